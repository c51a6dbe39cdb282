/*
 * Feeds see and referee messages to left player 9, builds a StateEvaluation on its world with the
 * states listed in player.conf, and checks the state chosen and the commands act returns: dribble
 * with the ball at the feet, intercept with the ball far off, the dummy state at the opponent's
 * kick-off, and a turn once the ball is lost.
 */
package mellerex.component.tactics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import mellerex.component.MellerexAgent;
import mellerex.component.Sees;
import mellerex.component.tactics.AbstractState.STATES;
import sk.mellerex.dvanastyhrac.run.Run12hrac;

public class StateEvaluationTest {

	/**
	 * One agent for the whole test, so each see adds to what its world model already holds.
	 */
	private final MellerexAgent agent = Sees.agent("player.conf", "(init l 9 play_on)");

	private String act(String see) {
		agent.handle(see);
		// A fresh evaluation per call, with the states list read from player.conf again.
		StateEvaluation evaluation = new StateEvaluation(agent.getWorld());
		evaluation.createStates(Run12hrac.loadProperties("player.conf").getProperty("states"));
		return evaluation.act().toString();
	}

	@Test
	public void dribblesWhenItCanKickInterceptsWhenFastestAndLooksForALostBall() {
		String dribble = act(Sees.see(0, 0, 0, "b", 0.5, 0.0, "p \"Mellerex\" 10", -20.0, 0.0));
		assertEquals(STATES.DRIBBLE, agent.getWorld().getLastState());
		// A kick with direction 0 and a say starting d1 with the number 9 twice and two
		// coordinates.
		assertTrue(dribble, dribble.matches("\\[\\(kick [0-9.]+ -?0\\.0\\), \\(say \"d1 9 9 -?0\\.0 0\\.5\"\\)\\]"));

		String intercept = act(Sees.see(0, 0, 0, "b", 20.0, 0.0));
		assertEquals(STATES.INTERCEPT_BALL, agent.getWorld().getLastState());
		assertTrue(intercept, intercept.startsWith("[(dash 100)"));

		// At the opponent's kick-off the player takes DUMMY_STATE even with a far ball it
		// intercepted before.
		agent.handle("(hear 1 referee kick_off_r)");
		act(Sees.see(0, 0, 0, "b", 20.0, 0.0));
		assertEquals(STATES.DUMMY_STATE, agent.getWorld().getLastState());

		agent.handle("(hear 1 referee play_on)");
		// With the see inside act these make eleven sees without the ball, so it is no longer
		// reliable and the only command is a turn of 60.
		for (int i = 0; i < 10; i++) {
			agent.handle(Sees.see(0, 0, 0));
		}
		assertEquals("[(turn 60)]", act(Sees.see(0, 0, 0)));
	}
}
