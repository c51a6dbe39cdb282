/*
 * Starts a goalie and a defender through Run12hrac against a SoccerServer and watches the server's
 * view of the game: the defender's place before kick-off, then, once play starts, the ball moving
 * into the opponent half.
 */
package mellerex.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Properties;

import org.junit.After;
import org.junit.Test;

import rcssserver.SoccerServer;
import sk.mellerex.dvanastyhrac.run.Run12hrac;

/** Players against the soccer-server stand-in, as Run12hrac starts them. */
public class MellerexAgentTest {

	/**
	 * One server per test instance; stopServer stops it after each test, whether it passed or not.
	 */
	private final SoccerServer server = new SoccerServer(0, 0);

	@After
	public void stopServer() {
		server.stop();
	}

	private MellerexAgent start(String conf) {
		Properties props = Run12hrac.loadProperties(conf);
		props.put("teamname", "Mellerex");
		props.put("hostname", "localhost");
		// No GUI, and the agent connects to this server's player port.
		props.put("gui-connect", "false");
		props.put("port", String.valueOf(server.getPort()));
		MellerexAgent agent = new Run12hrac(props);
		// Daemon threads, so agents left running cannot keep the JVM alive after the test.
		agent.setDaemon(true);
		agent.initialize();
		agent.start();
		return agent;
	}

	/**
	 * Polls every 50 ms until the condition holds or the time runs out; it never fails by itself,
	 * so the asserts after each call do the checking.
	 */
	private static void waitFor(java.util.function.BooleanSupplier condition, long millis) throws InterruptedException {
		long end = System.currentTimeMillis() + millis;
		while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
			Thread.sleep(50);
		}
	}

	@Test
	public void takesItsPlaceThenInterceptsAndDribblesTowardsTheOpponentGoal() throws InterruptedException {
		server.setKickOffDelay(15);
		server.start();
		start("goalie.conf");
		MellerexAgent back = start("defender.conf");
		// The player from defender.conf gets uniform number 2.
		assertEquals(2, back.getWorld().getSelfRef().getNumber());
		// ATTACK1's left back before kick-off: own (-15, -16.5), the server's (-16.5, -15)
		waitFor(() -> server.playerPos('l', 2)[0] == -16.5, 1000);
		assertEquals(-16.5, server.playerPos('l', 2)[0], 1e-9);
		assertEquals(-15, server.playerPos('l', 2)[1], 1e-9);
		// Up to eight seconds for play to start and the ball to pass x = 3 in the server's frame.
		waitFor(() -> server.ballPos()[0] > 3, 8000);
		assertEquals("play_on", server.playMode());
		assertTrue(server.ballPos()[0] > 3);
	}
}
