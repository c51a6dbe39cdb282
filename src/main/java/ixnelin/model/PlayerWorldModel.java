package ixnelin.model;

/**
 * A snapshot of one player's own world model in one cycle, in the server's frame so that it
 * compares with the monitor's scene.
 */
public class PlayerWorldModel extends SimplePlayer {
	private static final long serialVersionUID = 1L;
	/** 1..11 left, 12..22 right. */
	public int playerNumber;
	public int cycle;
	public double neckAngle;
	public double bodyAngle;
	public double ballPositionX, ballPositionY, ballSpeedX, ballSpeedY, ballInterceptX, ballInterceptY;
	public int oppNum;
	public double markAreaX, markAreaY, markAreaRad;
	public boolean shouldMark;
	public double oppInterceptX, oppInterceptY, offsideY;
	public boolean doneAPass;
	public int passToPlayer;
	public int holes;
	public boolean based_on_vi;
	public String stateInfos = "";
	public SimplePlayer[] teammates = new SimplePlayer[0];
	public SimplePlayer[] nextTeammates = new SimplePlayer[0];
	public SimplePlayer[] opponents = new SimplePlayer[0];
	public SimplePlayer[] nextOpponents = new SimplePlayer[0];

	/**
	 * Called by each player every cycle: makes the snapshot of its world model and hands it to the
	 * viewer in this process (guiConnect false) or sends it over UDP to the external viewer on
	 * host (guiConnect true). TODO(issue 7)
	 */
	public static void publish(mellerex.component.WorldModel world, boolean guiConnect, String host) {
	}
}
