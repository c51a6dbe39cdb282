package mellerex.component;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

import mellerex.component.coach.PlayerTypeAnalyzer;
import mellerex.component.infotypes.SExpr;
import sk.mellerex.dvanastyhrac.tactics.FormationData12;

/**
 * The online coach: connects to the server's coach port, reads the player types and gives the
 * players the types FormationData12 picks.
 */
public class CoachAgent extends Thread {

	/** How often a change the server refused (its player not connected yet) is sent again. */
	private static final int TRIES = 20;
	private static final int RETRY_MS = 250;

	protected final Properties props;
	private DatagramSocket socket;
	private SocketAddress server;

	public CoachAgent(Properties props) {
		this.props = props;
	}

	/** Connects as the online coach of the team and waits up to 5 s for the server's (init l|r ok). */
	public void initialize() {
		try {
			socket = new DatagramSocket();
			socket.setSoTimeout(5000);
			send(new InetSocketAddress(props.getProperty("hostname"), Integer.parseInt(props.getProperty("port"))),
					"(init " + props.getProperty("teamname") + " (version 15))");
			DatagramPacket packet = new DatagramPacket(new byte[8192], 8192);
			socket.receive(packet);
			String answer = new String(packet.getData(), 0, packet.getLength(), StandardCharsets.UTF_8);
			if (answer.startsWith("(init")) {
				server = packet.getSocketAddress();
			} else {
				System.err.println("Coach not connected: " + answer);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/** Reads the parameters and player types, then gives each player the type FormationData12 picks. */
	@Override
	public void run() {
		if (server == null) {
			return;
		}
		try {
			PConf[] pconfs = null;
			while (pconfs == null || Arrays.asList(pconfs).contains(null)) {
				List<?> msg = receive();
				if (msg.get(0).equals("server_param") || msg.get(0).equals("player_param")) {
					SConf.getInstance().update(msg);
					pconfs = msg.get(0).equals("player_param") ? new PConf[SConf.getInstance().PLAYER_TYPES] : pconfs;
				} else if (msg.get(0).equals("player_type") && pconfs != null) {
					PConf pc = new PConf(msg);
					pconfs[pc.ID] = pc;
				}
			}
			PConf[] chosen = FormationData12.getPConfForPlayers(new PlayerTypeAnalyzer(pconfs));
			List<Integer> open = new ArrayList<Integer>();
			for (int i = 0; i < chosen.length; i++) {
				if (chosen[i] != null) {
					open.add(i);
				}
			}
			for (int t = 0; t < TRIES && !open.isEmpty(); t++) {
				if (t > 0) {
					Thread.sleep(RETRY_MS);
				}
				for (Integer i : new ArrayList<Integer>(open)) {
					send(server, "(change_player_type " + (i + 1) + " " + chosen[i].ID + ")");
					if (answeredOk()) {
						open.remove(i);
					}
				}
			}
		} catch (IOException | InterruptedException e) {
			e.printStackTrace();
		} finally {
			socket.close();
		}
	}

	/** Waits for the server's answer to a command: true for (ok ...), false for (error ...). */
	private boolean answeredOk() throws IOException {
		while (true) {
			Object head = receive().get(0);
			if (head.equals("ok") || head.equals("error")) {
				return head.equals("ok");
			}
		}
	}

	private List<?> receive() throws IOException {
		DatagramPacket packet = new DatagramPacket(new byte[8192], 8192);
		socket.receive(packet);
		return (List<?>) SExpr.parse(new String(packet.getData(), 0, packet.getLength(), StandardCharsets.UTF_8));
	}

	private void send(SocketAddress to, String msg) throws IOException {
		byte[] data = msg.getBytes(StandardCharsets.UTF_8);
		socket.send(new DatagramPacket(data, data.length, to));
	}
}
