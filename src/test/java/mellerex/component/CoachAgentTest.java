/*
 * Starts a SoccerServer, a CoachAgent on its coach port and eleven raw UDP player sockets, then
 * checks which player type the server records for each left player once the coach thread has
 * finished.
 */
package mellerex.component;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.util.Properties;

import org.junit.Test;

import rcssserver.SoccerServer;

public class CoachAgentTest {

	@Test
	public void givesThePlayersTheTypesTheFormationPicks() throws Exception {
		SoccerServer server = new SoccerServer(0, 0);
		server.start();
		DatagramSocket[] players = new DatagramSocket[11];
		try {
			Properties props = new Properties();
			props.put("hostname", "localhost");
			props.put("port", String.valueOf(server.getCoachPort()));
			props.put("teamname", "Mellerex");
			CoachAgent coach = new CoachAgent(props);
			for (int i = 0; i < 11; i++) {
				if (i == 10) {
					// the last player comes after the coach's first changes: its change is refused, then sent again
					coach.initialize();
					coach.start();
					Thread.sleep(300);
				}
				players[i] = new DatagramSocket();
				// Player 1 inits as goalie; every init goes to the server's player port, not the
				// coach port.
				byte[] init = ("(init Mellerex (version 15)" + (i == 0 ? " (goalie))" : ")")).getBytes();
				players[i].send(new DatagramPacket(init, init.length, new InetSocketAddress("localhost", server.getPort())));
			}
			// The coach thread must end within five seconds for the test to go on.
			coach.join(5000);
			assertFalse(coach.isAlive());
			int[] types = new int[11];
			for (int n = 1; n <= 11; n++) {
				// Types are read per uniform number 1 to 11 on the left side, stored at index n -
				// 1.
				types[n - 1] = server.playerType('l', n);
			}
			// the stand-in's seven types as FormationData12 picks them: none more than three times
			assertArrayEquals(new int[] { 0, 0, 2, 4, 0, 3, 4, 3, 3, 4, 2 }, types);
		} finally {
			// Closed in finally so sockets and server are freed even when an assertion fails; the
			// null check covers sockets never created.
			for (DatagramSocket s : players) {
				if (s != null) {
					s.close();
				}
			}
			server.stop();
		}
	}
}
