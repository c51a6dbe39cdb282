/*
 * Checks the viewer against a running SoccerServer and checks the parsing of one show message. The
 * first test connects a player named Alpha, waits for a scene that holds it, and then publishes
 * world models built from mellerex WorldModel. One model must attach to the scene's player and the
 * other, from the right side, must reach the Register as number 12. It ends by pinning the train
 * model's check to a single game condition and expecting the scene set's size to stay the same
 * over 300 ms.
 */
package ixnelin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.function.BooleanSupplier;

import org.junit.Test;

import ixnelin.daistatistic.Register;
import ixnelin.model.ClientScene;
import ixnelin.model.PlayMode.PLAY_MODE;
import ixnelin.model.Player;
import ixnelin.model.PlayerWorldModel;
import ixnelin.model.TrainModel;
import ixnelin.model.WorldModel;
import ixnelin.training.conditions.GameCondition;
import rcssserver.SoccerServer;

public class IxneLinTest {

	@Test
	public void showsTheGameAndTakesTheWorldModels() throws Exception {
		SoccerServer server = new SoccerServer(0, 0);
		server.start();
		try (DatagramSocket player = new DatagramSocket(); DatagramSocket free = new DatagramSocket()) {
			IxneLin.serverPort = server.getPort();
			// The free socket only yields a local port number; it is closed at once so that the
			// port is unbound when used as the viewer port.
			PlayerWorldModel.viewerPort = free.getLocalPort();
			free.close();
			byte[] init = "(init Alpha (version 15))".getBytes();
			player.send(new DatagramPacket(init, init.length, InetAddress.getLoopbackAddress(), server.getPort()));
			IxneLin.getInstance();
			// await gives up after 50 polls of 100 ms without failing, so a timeout shows only as
			// a failing assertion below it.
			await(() -> last() != null && last().player.length == 1);
			ClientScene scene = last();
			Player p = scene.player[0];
			assertEquals("Alpha", scene.left.name);
			assertEquals(1, p.getPlayerNumber());
			// The scene's x must match the server's own x for left player 1 to within 1e-3.
			assertEquals(server.playerPos('l', 1)[0], p.pos.x, 1e-3);
			assertEquals(scene.time, p.time);

			PlayerWorldModel.publish(world(scene.time, 'l'), false, null);
			assertEquals(scene.time, p.getWorldModel().cycle);
			// Right player 1 is looked up as number 12, eleven above its shirt number; its model
			// is stored under cycle -7, and because init gets side == 'r' it is the goalie.
			PlayerWorldModel.publish(world(-7, 'r'), true, "localhost");
			await(() -> Register.getPlayerBeanWithPlayerNumber(12) != null);
			assertTrue(Register.getPlayerBeanWithPlayerNumber(12).getWorldModel(-7).isGoalie);

			GameCondition condition = WorldModel.getInstance().trainModel.gameCondition[1];
			// With check always returning the same condition, two size readings 300 ms apart must
			// be equal.
			WorldModel.getInstance().trainModel = new TrainModel() {
				@Override
				public GameCondition check(ClientScene s) {
					return condition;
				}
			};
			Thread.sleep(300);
			int size = WorldModel.getSceneSet().size();
			Thread.sleep(300);
			assertEquals(size, WorldModel.getSceneSet().size());
		} finally {
			server.stop();
		}
	}

	@Test
	public void parsesShow() {
		// pm 15 must map to GOAL_R, and the team name null must leave left.name null.
		ClientScene scene = IxneLin.parse("(show 12 (pm 15) (tm null Beta 0 2) ((b) 1.5 -2 0.1 0) ((r 1) 3 0x9 40 -1"
				+ " 0.2 0 90 -30 (v l 60) (s 7000 0.8 1 120000) (c 1 2 3 4 5 6 7 8 0 0 0)))");
		assertEquals(PLAY_MODE.GOAL_R, scene.pmode.getPlayMode());
		assertNull(scene.left.name);
		assertEquals("Beta", scene.right.name);
		assertEquals(2, scene.right.score);
		assertEquals(-2, scene.ball.pos.y, 0);
		Player p = scene.player[0];
		assertEquals(12, p.getPlayerNumber());
		assertEquals(12, p.time);
		// 0x9 is 9, and 9 & 8 is 8, so only bit 8 of the mode is checked.
		assertEquals(8, p.mode & 8);
		assertEquals(3, p.type);
		assertEquals(-30, p.angleNeck);
		assertEquals(60, p.angleVisible);
		assertEquals(0, p.viewQuality);
		assertEquals(120000, p.capacity);
		assertEquals(0.8f, p.effort, 0);
		// From the list (c 1 2 3 4 5 6 7 8 0 0 0), the fourth value must become catchCount and the
		// eighth sayCount.
		assertEquals(4, p.catchCount);
		assertEquals(8, p.sayCount);
	}

	private static ClientScene last() {
		return WorldModel.getSceneSet().lastScene();
	}

	private static void await(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 50 && !done.getAsBoolean(); i++) {
			Thread.sleep(100);
		}
	}

	/** The world model of player 1 of a side in the given cycle. */
	private static mellerex.component.WorldModel world(int cycle, char side) {
		// getCycle is overridden so that the model reports the given cycle without a running game.
		mellerex.component.WorldModel world = new mellerex.component.WorldModel() {
			@Override
			public int getCycle() {
				return cycle;
			}
		};
		world.init("Alpha", side, 1, side == 'r', "before_kick_off");
		return world;
	}
}
