/*
 * Checks CLangModel, which keeps coach rules heard as clang and tells whether a switched-on rule's
 * condition holds. The World subclass of WorldModel returns a ball position, cycle, score and play
 * mode the test sets, and holds defines one rule, switches all rules on and evaluates it. The
 * tests cover rules reaching a real agent through online_coach hear messages, switching and
 * deleting by name and by all, each ball-region kind, logical connectives, play mode, and time and
 * score comparisons.
 */
package mellerex.component.worldmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import mellerex.component.ControllerNumbers;
import mellerex.component.MellerexAgent;
import mellerex.component.Sees;
import mellerex.component.WorldModel;
import mellerex.component.geometry.Vektor;
import mellerex.component.speechacts.coachlanguage.CLangParser;
import mellerex.component.worldobjects.Ball;

public class CLangModelTest {

	/** A test double: a world model whose ball, time, score and play mode the test sets. */
	static class World extends WorldModel {
		Vektor ball = new Vektor();
		/**
		 * Unset, these stay 0 and playMode null.
		 */
		int cycle, goalsTeam, goalsOther;
		ControllerNumbers.PLAY_MODE playMode;

		@Override
		public Ball getBallRef() {
			// A new Ball per call whose position is the ball field, so a test moves the ball by
			// assigning it.
			return new Ball() {
				@Override
				public Vektor getPosition() {
					return ball;
				}
			};
		}

		@Override
		public int getCycle() {
			return cycle;
		}

		@Override
		public int getGoalsTeam() {
			return goalsTeam;
		}

		@Override
		public int getGoalsOther() {
			return goalsOther;
		}

		@Override
		public ControllerNumbers.PLAY_MODE getPlayMode() {
			return playMode;
		}
	}

	private static void hear(World world, String clang) {
		// The world's update reaches the model that getCLangModel returns.
		world.update(CLangParser.parse(clang));
	}

	private static String rule(String name, String condition) {
		// Every rule sends our players 2 and 3 to (-30, 0); only its condition varies.
		return "(define (definerule " + name + " direc (" + condition + " (do our {2 3} (pos (pt -30 0))))))";
	}

	/** Whether a rule of this condition holds, with the ball at own (x, y). */
	private static boolean holds(World world, String condition, double x, double y) {
		world.ball = new Vektor(Vektor.CARTESIAN, x, y);
		// A fresh model per call, so rules of an earlier call do not carry over.
		CLangModel model = new CLangModel(world);
		model.update(CLangParser.parse(rule("r", condition)));
		model.update(CLangParser.parse("(rule (on all))"));
		// True when at least one switched-on rule's condition holds; a defined rule starts
		// switched off.
		return model.evaluateRuleCondition();
	}

	@Test
	public void heardRuleHoldsWhileTheBallIsInTheOwnHalf() {
		MellerexAgent agent = Sees.agent("player.conf", "(init l 5 before_kick_off)");
		// The rectangle spans x -52.5 to 0; the ball seen at server x -20 lies in it, at x 20 it
		// does not.
		agent.handle("(hear 5 online_coach_left " + rule("r1", "(bpos (rec (pt -52.5 -34) (pt 0 34)))") + ")");
		agent.handle("(hear 6 online_coach_left (rule (on r1)))");
		agent.handle(Sees.see(-10, 0, 0, "b", -20.0, 5.0));
		assertTrue(agent.getWorld().getCLangModel().evaluateRuleCondition());
		agent.handle(Sees.see(-10, 0, 0, "b", 20.0, 5.0));
		assertFalse(agent.getWorld().getCLangModel().evaluateRuleCondition());
	}

	@Test
	public void rulesAreSwitchedAndDeletedByNameAndByAll() {
		World world = new World();
		hear(world, rule("r1", "(true)"));
		hear(world, rule("r2", "(false)"));
		CLangModel model = world.getCLangModel();
		assertFalse(model.evaluateRuleCondition());
		hear(world, "(rule (on r2))");
		assertFalse(model.evaluateRuleCondition());
		hear(world, "(rule (on (r1 r2)))");
		assertTrue(model.evaluateRuleCondition());
		hear(world, "(rule (off all))");
		assertFalse(model.evaluateRuleCondition());
		hear(world, "(rule (on all))");
		assertTrue(model.evaluateRuleCondition());
		hear(world, "(rule (off r1))");
		assertFalse(model.evaluateRuleCondition());
		// After the delete, on all switches on only r2, whose condition is false.
		hear(world, "(delete r1)");
		hear(world, "(rule (on all))");
		assertFalse(model.evaluateRuleCondition());
		// An active rule is not deleted.
		hear(world, rule("r3", "(true)"));
		hear(world, "(rule (on r3))");
		hear(world, "(delete {r3})");
		assertTrue(model.evaluateRuleCondition());
	}

	@Test
	public void ballPositionInEachRegionKind() {
		World w = new World();
		// (pt 10 5) matches own ball (5, 10), the point with x and y swapped, not (10, 5).
		assertTrue(holds(w, "(bpos (pt 10 5))", 5, 10));
		assertFalse(holds(w, "(bpos (pt 10 5))", 10, 5));
		String tri = "(bpos (tri (pt 0 0) (pt 10 0) (pt 0 10)))";
		// (2, 2) lies inside the triangle and (8, 8), with x + y = 16, beyond its long side.
		assertTrue(holds(w, tri, 2, 2));
		assertFalse(holds(w, tri, 8, 8));
		String quad = "(bpos (quad (pt 0 0) (pt 10 0) (pt 10 10) (pt 0 10)))";
		assertTrue(holds(w, quad, 5, 5));
		assertFalse(holds(w, quad, 5, 15));
		// The sector ahead of the centre: the coach's angles -45 to 45 degrees, radius up to 10.
		String arc = "(bpos (arc (pt 0 0) 0 10 -45 45))";
		// (3, 4) lies 5 from the centre and (0, 0) on it; (0, 11) is past radius 10 and (5, -1)
		// outside the angles.
		assertTrue(holds(w, arc, 3, 4));
		assertTrue(holds(w, arc, 0, 0));
		assertFalse(holds(w, arc, 5, -1));
		assertFalse(holds(w, arc, 0, 11));
		String reg = "(bpos (reg (pt 1 2) (rec (pt 10 10) (pt 20 20))))";
		// reg is a union: the point matches own (2, 1), the rectangle holds (15, 15), and (0, 0)
		// is in neither.
		assertTrue(holds(w, reg, 2, 1));
		assertTrue(holds(w, reg, 15, 15));
		assertFalse(holds(w, reg, 0, 0));
	}

	@Test
	public void logicalConditionsAndPlayMode() {
		World w = new World();
		assertFalse(holds(w, "(and (true) (false))", 0, 0));
		assertTrue(holds(w, "(and (true) (not (false)))", 0, 0));
		assertTrue(holds(w, "(or (false) (true))", 0, 0));
		assertFalse(holds(w, "(or (false) (false))", 0, 0));
		// play_on matches the world's PLAY_ON; kick_off_l reads as KICK_OFF_OWN and does not.
		w.playMode = ControllerNumbers.PLAY_MODE.PLAY_ON;
		assertTrue(holds(w, "(playm play_on)", 0, 0));
		assertFalse(holds(w, "(playm kick_off_l)", 0, 0));
	}

	@Test
	public void comparisonsInEitherOrder() {
		World w = new World();
		w.cycle = 3000;
		w.goalsTeam = 2;
		w.goalsOther = 1;
		// The variable may stand on either side: at time 3000, 3000 < time is false; with a goal
		// difference of 1, 2 <= goal_diff is false; with one goal against, opp_goals != 1 is
		// false.
		String[] conditions = { "(time > 2999)", "(3000 < time)", "(3001 > time)", "(our_goals == 2)",
				"(opp_goals != 1)", "(goal_diff >= 1)", "(2 <= goal_diff)", "(1 >= goal_diff)" };
		boolean[] expected = { true, false, true, true, false, true, false, true };
		for (int i = 0; i < conditions.length; i++) {
			assertEquals(conditions[i], expected[i], holds(w, conditions[i], 0, 0));
		}
	}
}
