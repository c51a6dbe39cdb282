/*
 * Feeds players built by Sees with init, see, hear and player-type messages and checks the world
 * model that results: the position found from flags in the team's own frame, referee play modes
 * and score, how long seen objects stay reliable, and the kickable distance after a type change.
 */
package mellerex.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import mellerex.component.geometry.Vektor;

public class WorldModelTest {

	/**
	 * Compares both coordinates to within 1e-6.
	 */
	private static void assertAt(double x, double y, Vektor v) {
		assertEquals(x, v.getX(), 1e-6);
		assertEquals(y, v.getY(), 1e-6);
	}

	@Test
	public void localisesFromFlagsInTheOwnFrameOnBothSides() {
		MellerexAgent l = Sees.agent("player.conf", "(init l 7 play_on)");
		l.handle(Sees.see(-10, 5, 30, "b", 0.0, 5.0));
		// For the left side own x is the server's y and own y the server's x: server (-10, 5)
		// gives own (5, -10), and the ball at (0, 5) gives (5, 0).
		assertAt(5, -10, l.getWorld().getMyPosition());
		assertAt(5, 0, l.getWorld().getBallRef().getPosition());
		// The body angle stays in the server's frame, 30 as sent.
		assertEquals(30, l.getWorld().getBodyAngleServer(), 1e-6);
		assertAt(-10, 5, l.getWorld().toServerFrame(l.getWorld().getMyPosition()));

		MellerexAgent r = Sees.agent("player.conf", "(init r 7 play_on)");
		r.handle(Sees.see(-10, 5, 150, "b", 0.0, 5.0));
		// For the right side both are also negated: server (-10, 5) gives own (-5, 10) and the
		// ball (-5, 0); toServerFrame maps back to (-10, 5).
		assertAt(-5, 10, r.getWorld().getMyPosition());
		assertAt(-5, 0, r.getWorld().getBallRef().getPosition());
		assertEquals(150, r.getWorld().getBodyAngleServer(), 1e-6);
		assertAt(-10, 5, r.getWorld().toServerFrame(r.getWorld().getMyPosition()));
	}

	@Test
	public void refereeGivesPlayModeAndScoreSeenFromTheOwnSide() {
		MellerexAgent r = Sees.agent("player.conf", "(init r 7 before_kick_off)");
		// goal_r is a goal by the right team, so this right player reads it as GOAL_OWN.
		r.handle("(hear 30 referee goal_r_2)");
		assertEquals(ControllerNumbers.PLAY_MODE.GOAL_OWN, r.getWorld().getPlayMode());
		r.handle("(hear 40 referee kick_off_l)");
		r.handle("(hear 50 referee goal_l_1)");
		assertEquals(ControllerNumbers.PLAY_MODE.GOAL_OTHER, r.getWorld().getPlayMode());
		// The number after goal_r or goal_l is that side's score: 2 for the own right team, 1 for
		// the left opponents.
		assertEquals(2, r.getWorld().getGoalsTeam());
		assertEquals(1, r.getWorld().getGoalsOther());
	}

	@Test
	public void ballAndPlayersStayReliableForTenSeesAfterTheyWereSeen() {
		MellerexAgent a = Sees.agent("player.conf", "(init l 7 play_on)");
		a.handle(Sees.see(0, 0, 0, "b", 5.0, 0.0, "p \"Other\" 3", 9.0, 0.0));
		// Ten sees without the ball or the opponent keep both reliable; the eleventh makes both
		// unreliable.
		for (int i = 0; i < 10; i++) {
			a.handle(Sees.see(0, 0, 0));
		}
		assertTrue(a.getWorld().getBallRef().isReliable() && a.getWorld().getOpponents().get(0).isReliable());
		a.handle(Sees.see(0, 0, 0));
		assertFalse(a.getWorld().getBallRef().isReliable() || a.getWorld().getOpponents().get(0).isReliable());
	}

	@Test
	public void changedPlayerTypeGivesTheTeammateItsKickableDistance() {
		MellerexAgent a = Sees.agent("player.conf", "(init l 7 play_on)");
		// Type 4 is defined first, then player 7, this agent, is changed to it; the ball seen 1.2
		// away then counts as kickable and the player's speed maximum is the type's.
		a.handle("(player_type (id 4) (player_speed_max 1.2) (kickable_margin 0.85))");
		a.handle("(change_player_type 7 4)");
		a.handle(Sees.see(0, 0, 0, "b", 1.2, 0.0));
		assertTrue(a.getWorld().getSelfRef().canKick(a.getWorld().getBallRef()));
		assertEquals(1.2, a.getWorld().getSelfRef().getPConf().PLAYER_SPEED_MAX, 0);
	}
}
