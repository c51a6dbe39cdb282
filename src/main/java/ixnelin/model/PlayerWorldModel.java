package ixnelin.model;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.List;

import ixnelin.IxneLin;
import ixnelin.daistatistic.Register;
import mellerex.component.SConf;
import mellerex.component.geometry.Vektor;
import mellerex.component.worldobjects.Ball;
import mellerex.component.worldobjects.Player;

/**
 * A snapshot of one player's own world model in one cycle, in the server's frame so that it
 * compares with the monitor's scene.
 */
public class PlayerWorldModel extends SimplePlayer {
	private static final long serialVersionUID = 1L;
	/** The UDP port on which the external viewer takes the world models. */
	public static int viewerPort = 6010;
	private static DatagramSocket out;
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
	 * host (guiConnect true).
	 */
	public static void publish(mellerex.component.WorldModel world, boolean guiConnect, String host) {
		if (!guiConnect && !IxneLin.hasInstance()) {
			return;
		}
		Player self = world.getSelfRef();
		PlayerWorldModel m = fill(new PlayerWorldModel(), world, self);
		m.playerNumber = self.getNumber() + (world.getSide() == 'r' ? 11 : 0);
		m.cycle = world.getCycle();
		m.simpleBody = m.bodyAngle = world.getBodyAngleServer();
		m.neckAngle = world.getNeckAngle();
		m.stamina = (int) world.getStamina();
		m.playerType = self.getPConf().ID;
		m.lastState = world.getLastState();
		m.roleNumber = self.getNumber();
		Ball ball = world.getBallRef();
		Vektor v = world.toServerFrame(ball.getPosition());
		m.ballPositionX = v.getX();
		m.ballPositionY = v.getY();
		v = world.toServerFrame(ball.getVelocity());
		m.ballSpeedX = v.getX();
		m.ballSpeedY = v.getY();
		v = world.toServerFrame(ball.getFuturePos(3, SConf.getInstance().BALL_DECAY));
		m.ballInterceptX = v.getX();
		m.ballInterceptY = v.getY();
		m.offsideY = world.toServerFrame(new Vektor(Vektor.CARTESIAN, 0, world.getOffsideY(true))).getX();
		m.teammates = simplePlayers(world, world.getTeammates());
		m.opponents = simplePlayers(world, world.getOpponents());
		if (!guiConnect) {
			Register.register(m);
			return;
		}
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			try (ObjectOutputStream stream = new ObjectOutputStream(bytes)) {
				stream.writeObject(m);
			}
			socket().send(new DatagramPacket(bytes.toByteArray(), bytes.size(), InetAddress.getByName(host), viewerPort));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private static synchronized DatagramSocket socket() throws IOException {
		if (out == null) {
			out = new DatagramSocket();
		}
		return out;
	}

	private static SimplePlayer[] simplePlayers(mellerex.component.WorldModel world, List<Player> players) {
		SimplePlayer[] result = new SimplePlayer[players.size()];
		for (int i = 0; i < result.length; i++) {
			result[i] = fill(new SimplePlayer(), world, players.get(i));
		}
		return result;
	}

	/** The player's number, position, speed (server frame), reliability and goalie flag. */
	private static <T extends SimplePlayer> T fill(T s, mellerex.component.WorldModel world, Player p) {
		s.unum = p.getNumber();
		Vektor v = world.toServerFrame(p.getPosition());
		s.positionX = v.getX();
		s.positionY = v.getY();
		v = world.toServerFrame(p.getVelocity());
		s.speedX = v.getX();
		s.speedY = v.getY();
		s.positionIsReliable = p.isReliable();
		s.isGoalie = p.isGoalie();
		return s;
	}
}
