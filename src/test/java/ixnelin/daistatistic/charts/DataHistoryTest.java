/*
 * Checks DataHistory's per-cycle series for right player 2, which the Register knows as number 13,
 * and its plain statistics helpers. Each scene puts that player at (x, 0) with stamina 8000 and
 * left player 4 at (0, 5), while world models exist only for some cycles. Series are read through
 * perform with numeric chart codes, and a cycle with no world model yields 0.
 */
package ixnelin.daistatistic.charts;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Test;

import ixnelin.daistatistic.Register;
import ixnelin.model.ClientScene;
import ixnelin.model.Player;
import ixnelin.model.PlayerWorldModel;
import ixnelin.model.SimplePlayer;
import ixnelin.model.WorldModel;

public class DataHistoryTest {

	@Before
	public void clear() {
		WorldModel.getSceneSet().clear();
		Register.clear();
	}

	/** Player 2 right (number 13) at (x, 0) with stamina 8000, player 4 left at (0, 5). */
	private static void scene(int time, double x, double ballX) {
		ClientScene s = new ClientScene();
		s.time = time;
		s.ball.pos.setLocation(ballX, 0);
		s.player = new Player[] { player(time, -1, 2, x, 0), player(time, 1, 4, 0, 5) };
		WorldModel.getSceneSet().add(s);
	}

	private static Player player(int time, int side, int unum, double x, double y) {
		Player p = new Player();
		p.time = time;
		p.side = side;
		p.unum = unum;
		p.pos.setLocation(x, y);
		p.stamina = 8000;
		return p;
	}

	private static PlayerWorldModel worldModel(int cycle) {
		PlayerWorldModel wm = new PlayerWorldModel();
		wm.playerNumber = 13;
		wm.cycle = cycle;
		Register.register(wm);
		return wm;
	}

	private static SimplePlayer seen(int unum, double x, double y) {
		SimplePlayer p = new SimplePlayer();
		p.unum = unum;
		p.positionX = x;
		p.positionY = y;
		return p;
	}

	@Test
	public void monitorValuesAndWorldModelDifferencesWithZeroWithoutWorldModel() {
		scene(10, -20, 0);
		scene(11, -20, 0);
		scene(12, -20, 0);
		worldModel(10).positionX = -23;
		worldModel(11).positionX = -20.5;
		// One entry per scene, in the order the scenes were added.
		assertArrayEquals(new double[] { 10, 11, 12 }, DataHistory.getCycleArray(), 0);
		assertArrayEquals(new double[] { 8000, 8000, 8000 }, DataHistory.perform(13, 101), 0);
		// Each difference is the model's x minus the true x: -23 - (-20) = -3 and -20.5 - (-20) =
		// -0.5, while cycle 12 has no model and gives 0.
		assertArrayEquals(new double[] { -3, -0.5, 0 }, DataHistory.perform(13, 202), 0);
		// Number 5 has no world model, so every cycle gives 0.
		assertArrayEquals(new double[] { 0, 0, 0 }, DataHistory.perform(5, 202), 0);
	}

	@Test
	public void interceptionPointChangeNeedsThePreviousCycle() {
		scene(1, -20, 0);
		scene(2, -20, 0);
		worldModel(1).ballInterceptX = 3;
		PlayerWorldModel wm = worldModel(2);
		wm.ballInterceptX = 6;
		wm.ballInterceptY = 4;
		// Cycle 1 has no earlier interception point and gives 0; in cycle 2 the point moves from
		// (3, 0) to (6, 4), a distance of 5 for code 256 and an x change of 3 for code 257.
		assertArrayEquals(new double[] { 0, 5 }, DataHistory.perform(13, 256), 1e-9);
		assertArrayEquals(new double[] { 0, 3 }, DataHistory.perform(13, 257), 1e-9);
	}

	@Test
	public void ballDifferencesOnlyWithinTheMaximumBallDistance() {
		scene(1, -50, 56);
		scene(2, -20, 10);
		worldModel(1).ballPositionX = 58;
		worldModel(2).ballPositionX = 12;
		// In cycle 1 the ball at 56 is 106 from the player at -50, beyond the maximum distance, so
		// 0 results; in cycle 2 the ball at 10 is 30 away, and 12 - 10 gives 2.
		assertArrayEquals(new double[] { 0, 2 }, DataHistory.perform(13, 251), 1e-9);
	}

	@Test
	public void nearestPlayersLeaveOutTheOwnNumber() {
		scene(1, -20, 0);
		PlayerWorldModel wm = worldModel(1);
		wm.positionX = -20;
		wm.teammates = new SimplePlayer[] { seen(2, -20, 0), seen(5, -20, 6), seen(7, -20, 9) };
		wm.opponents = new SimplePlayer[] { seen(4, 0, 8), seen(9, -24, 3) };
		// From (-20, 0), opponent 9 at (-24, 3) is 5 away; own number 2 is skipped, so teammate 5
		// at distance 6 is the nearest; the model puts opponent 4 at (0, 8) against its scene
		// position (0, 5), a difference of 3.
		assertArrayEquals(new double[] { 5 }, DataHistory.perform(13, 303), 1e-9);
		assertArrayEquals(new double[] { 6 }, DataHistory.perform(13, 304), 1e-9);
		assertArrayEquals(new double[] { 3 }, DataHistory.performWithSecondPlayer(13, 500, 4), 1e-9);
		assertArrayEquals(new double[] { 0 }, DataHistory.performWithSecondPlayer(13, 501, 4), 1e-9);
	}

	@Test
	public void statistics() {
		double[] data = { 1, 2, 3, 0 };
		assertEquals(1.5, DataHistory.calculateAverage(data), 1e-9);
		// The 0 counts toward the average, so the average is 6 / 4 = 1.5; the variance divides by
		// n, (0.25 + 0.25 + 2.25 + 2.25) / 4 = 1.25; and 3 of 4 nonzero values give 75 percent
		// filled.
		assertEquals(1.25, DataHistory.calculateVarianz(data), 1e-9);
		assertEquals(Math.sqrt(1.25), DataHistory.calculateStandardDeviation(data), 1e-9);
		assertEquals(75, DataHistory.calculateFilledValues(data), 1e-9);
	}
}
