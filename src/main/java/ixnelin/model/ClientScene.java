package ixnelin.model;

/** One cycle of the game as the monitor shows it, in the server's frame. */
public class ClientScene {
	/** How near the ball a player can kick it: player size + ball size + kickable margin. */
	public static final double KICKABLE_DISTANCE = 0.3 + 0.085 + 0.7;

	public int time;
	public PlayMode pmode = new PlayMode(0);
	public Ball ball = new Ball();
	public Team left = new Team();
	public Team right = new Team();
	public Player[] player = new Player[0];

	/**
	 * Who has the ball: +1 when a left player is within kickable distance of it, -1 when a right
	 * player is, 0 when it is free (or both are that near, the nearer one counts).
	 */
	public int ballPossession() {
		double best = KICKABLE_DISTANCE;
		int side = 0;
		for (Player p : player) {
			double d = p.pos.distance(ball.pos);
			if (d <= best) {
				best = d;
				side = p.side;
			}
		}
		return side;
	}
}
