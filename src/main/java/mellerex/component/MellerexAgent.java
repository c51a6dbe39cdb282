/*
 * Runs one player against the soccer server over UDP. initialize() must come first: it sends init,
 * keeps the address the reply came from and handles the reply, and run() returns at once if that
 * failed. run() receives datagrams until five seconds pass without one, and handle() parses each
 * into a list and routes it by its head to the WorldModel. Each see updates the model, then sends
 * the actions StateEvaluation.act() returns and publishes the model.
 */
package mellerex.component;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Properties;

import ixnelin.model.PlayerWorldModel;
import mellerex.component.actionfactories.Action;
import mellerex.component.actionfactories.BasicActionFactory;
import mellerex.component.infotypes.CoachSayInfo;
import mellerex.component.infotypes.PlayModeInfo;
import mellerex.component.infotypes.PlayerSayInfo;
import mellerex.component.infotypes.RefereeInfo;
import mellerex.component.infotypes.SExpr;
import mellerex.component.infotypes.SenseBodyInfo;
import mellerex.component.infotypes.VisualInfo;
import mellerex.component.speechacts.coachlanguage.CLangParser;
import mellerex.component.tactics.StateEvaluation;
import mellerex.component.worldobjects.Player;
import sk.mellerex.dvanastyhrac.tactics.FormationData12;

/**
 * A player: connects to the soccer server, keeps its WorldModel from what the server sends and
 * after each see sends the actions of the state that StateEvaluation picks. Runs on its own thread.
 */
public class MellerexAgent extends Thread {

	/** Milliseconds without a message after which the server counts as gone. */
	private static final int TIMEOUT = 5000;

	protected final Properties props;
	protected final WorldModel world = new WorldModel();
	private final StateEvaluation evaluation = new StateEvaluation(world);
	private DatagramSocket socket;
	/** Where the server answered from; commands go there. */
	private SocketAddress server;

	public MellerexAgent(Properties props) {
		this.props = props;
		// An absent states property gives createStates an empty string.
		evaluation.createStates(props.getProperty("states", ""));
	}

	public WorldModel getWorld() {
		return world;
	}

	/** Opens the socket, sends init and waits (a few seconds at most) for the server's answer. */
	public void initialize() {
		try {
			socket = new DatagramSocket();
			// One second per try and three tries, so initialize waits about three seconds at most
			// before giving up.
			socket.setSoTimeout(1000);
			SocketAddress address = new InetSocketAddress(props.getProperty("hostname", "localhost"),
					Integer.parseInt(props.getProperty("port", "6000").trim()));
			// A goalie asks for the goalie role in the same init message.
			byte[] init = ("(init " + props.getProperty("teamname") + " (version 15)" + (isGoalie() ? " (goalie)" : "")
					+ ")").getBytes(StandardCharsets.UTF_8);
			for (int i = 0; i < 3 && server == null; i++) {
				socket.send(new DatagramPacket(init, init.length, address));
				try {
					DatagramPacket reply = receive();
					String msg = text(reply);
					// A reply that is not an init answer, such as an error, ends initialize
					// without another try.
					if (!msg.startsWith("(init")) {
						System.err.println("Server: " + msg);
						return;
					}
					// Later commands go to the address this reply came from, which can differ from
					// the init port.
					server = reply.getSocketAddress();
					// The init answer goes through handle like any other message, so the model
					// learns side, number and play mode here.
					handle(msg);
				} catch (SocketTimeoutException e) {
					// send init again
				}
			}
			if (server == null) {
				System.err.println("No soccer server answers at " + address);
			}
		} catch (IOException e) {
			System.err.println("Cannot connect: " + e);
		}
	}

	private boolean isGoalie() {
		return Boolean.parseBoolean(props.getProperty("goalie", "false").trim());
	}

	private DatagramPacket receive() throws IOException {
		// Datagrams longer than 16384 bytes are cut to the buffer's size.
		DatagramPacket packet = new DatagramPacket(new byte[16384], 16384);
		socket.receive(packet);
		return packet;
	}

	private static String text(DatagramPacket packet) {
		return new String(packet.getData(), 0, packet.getLength(), StandardCharsets.UTF_8).trim();
	}

	/** Receives and handles the server's messages until the server is gone. */
	@Override
	public void run() {
		// Without a server address initialize failed, so nothing is received.
		if (server == null) {
			return;
		}
		try {
			// A SocketTimeoutException is an IOException, so five silent seconds end the loop
			// below and close the socket.
			socket.setSoTimeout(TIMEOUT);
			while (true) {
				String msg = text(receive());
				try {
					handle(msg);
				} catch (RuntimeException e) {
					e.printStackTrace();
				}
			}
		} catch (IOException e) {
			System.err.println("Player " + world.getSelfRef().getNumber() + " stops: " + e);
		} finally {
			socket.close();
		}
	}

	/** Handles one server message; after a see it acts. */
	public void handle(String msg) {
		Object parsed = SExpr.parse(msg);
		// Anything but a list of at least a head and a second item is ignored.
		if (!(parsed instanceof List) || ((List<?>) parsed).size() < 2) {
			return;
		}
		List<?> list = (List<?>) parsed;
		// The second item is read as the cycle; init and change_player_type read their items
		// themselves.
		int time = (int) SExpr.num(list.get(1), 0);
		switch (String.valueOf(list.get(0))) {
		case "init" -> {
			int unum = (int) SExpr.num(list.get(2), 0);
			world.init(props.getProperty("teamname"), String.valueOf(list.get(1)).charAt(0), unum, isGoalie(),
					String.valueOf(list.get(3)));
			// Before kick-off the player moves to its formation start; shirt number 1 takes the
			// first ROLE value.
			if (world.getPlayMode() == ControllerNumbers.PLAY_MODE.BEFORE_KICK_OFF) {
				send(BasicActionFactory.moveToPos(world, FormationData12.getStartPosition(
						Player.ROLE.values()[unum - 1], world.getSide() == 'l'), ControllerNumbers.STAMINA_LEVEL.MAX));
			}
		}
		case "server_param", "player_param" -> SConf.getInstance().update(list);
		case "player_type" -> world.addPlayerType(new PConf(list));
		case "change_player_type" -> world.changePlayerType((int) SExpr.num(list.get(1), 0), (int) SExpr.num(list.get(2), 0));
		case "sense_body" -> world.update(senseBody(list, time));
		case "see" -> {
			world.update(visual(list, time));
			// Acting after the update lets the chosen state work from this cycle's view.
			for (Action action : evaluation.act()) {
				send(action);
			}
			// A missing gui-connect property parses as false.
			PlayerWorldModel.publish(world, Boolean.parseBoolean(props.getProperty("gui-connect")),
					props.getProperty("hostname"));
		}
		case "hear" -> hear(msg, list, time);
		case "error", "warning" -> System.err.println("Server: " + msg);
		default -> {
		}
		}
	}

	private static SenseBodyInfo senseBody(List<?> list, int time) {
		SenseBodyInfo info = new SenseBodyInfo();
		info.cycle = time;
		// Items start at index 2, after the head and the cycle.
		for (Object item : list.subList(2, list.size())) {
			List<?> l = (List<?>) item;
			switch (String.valueOf(l.get(0))) {
			case "stamina" -> info.stamina = SExpr.num(l.get(1), 0);
			case "speed" -> {
				info.speed = SExpr.num(l.get(1), 0);
				info.speedDir = SExpr.num(l.get(2), 0);
			}
			case "head_angle" -> info.neckAngle = SExpr.num(l.get(1), 0);
			default -> {
			}
			}
		}
		return info;
	}

	private static VisualInfo visual(List<?> list, int time) {
		VisualInfo info = new VisualInfo();
		info.cycle = time;
		for (Object item : list.subList(2, list.size())) {
			List<?> l = (List<?>) item;
			VisualInfo.Seen seen = new VisualInfo.Seen();
			seen.name = (List<?>) l.get(0);
			double[] values = new double[4];
			for (int i = 0; i < values.length; i++) {
				// Missing values become NaN: a flag seen as (f c) 10 -20 gives distance 10,
				// direction -20 and NaN changes, which WorldModel.velocity turns into a default
				// Vektor.
				values[i] = l.size() > i + 1 ? SExpr.num(l.get(i + 1), Double.NaN) : Double.NaN;
			}
			seen.distance = values[0];
			seen.direction = values[1];
			seen.distChange = values[2];
			seen.dirChange = values[3];
			info.objects.add(seen);
		}
		return info;
	}

	private void hear(String msg, List<?> list, int time) {
		String from = String.valueOf(list.get(2));
		if (from.equals("referee")) {
			RefereeInfo referee = new RefereeInfo();
			referee.cycle = time;
			referee.message = String.valueOf(list.get(3));
			world.update(referee);
			PlayModeInfo mode = new PlayModeInfo();
			mode.cycle = time;
			// A name fromServer does not know gives null, and WorldModel then keeps the previous
			// play mode.
			mode.playMode = ControllerNumbers.PLAY_MODE.fromServer(referee.message, world.getSide());
			world.update(mode);
		} else if (from.equals(world.getSide() == 'l' ? "online_coach_left" : "online_coach_right")) {
			// The coach text is everything after the sender up to the last closing parenthesis; a
			// null parse is dropped.
			CoachSayInfo info = CLangParser.parse(msg.substring(msg.indexOf(from) + from.length(), msg.lastIndexOf(')')).trim());
			if (info != null) {
				info.cycle = time;
				world.update(info);
			}
		} else if (list.size() > 5 && "our".equals(list.get(3))) {
			PlayerSayInfo say = new PlayerSayInfo();
			say.cycle = time;
			say.direction = SExpr.num(from, 0);
			say.number = (int) SExpr.num(list.get(4), 0);
			say.message = String.valueOf(list.get(5)).replace("\"", "");
			world.update(say);
		}
	}

	private void send(Action action) {
		// Before a server address is known, actions are dropped without notice.
		if (server != null) {
			byte[] b = action.toString().getBytes(StandardCharsets.UTF_8);
			try {
				socket.send(new DatagramPacket(b, b.length, server));
			} catch (IOException e) {
				System.err.println("Cannot send " + action + ": " + e);
			}
		}
	}
}
