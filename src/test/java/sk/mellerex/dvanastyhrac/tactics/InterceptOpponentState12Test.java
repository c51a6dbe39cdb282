package sk.mellerex.dvanastyhrac.tactics;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import mellerex.component.MellerexAgent;
import mellerex.component.Sees;
import mellerex.component.tactics.StateEvaluation;

/** Who presses the opponent at the ball and who intercepts it. */
public class InterceptOpponentState12Test {

	/** IOS12, DIOS12 and InterceptBallState12 preconditions of a player at x with the ball at bx. */
	private static String preconditions(double x, double bx, boolean teammateAtBall) {
		MellerexAgent agent = Sees.agent("defender.conf", "(init l 3 play_on)");
		agent.handle(Sees.see(x, 0, 0, "b", bx, 0.0, "p \"Other\" 5", bx + 0.5, 0.0, "p \"Mellerex\" 4",
				teammateAtBall ? bx - 1 : -40.0, teammateAtBall ? 0.0 : 30.0));
		StateEvaluation evaluation = new StateEvaluation(agent.getWorld());
		return "" + new InterceptOpponentState12(evaluation).preCondition()
				+ new DefensiveInterceptOpponentState12(evaluation).preCondition()
				+ new InterceptBallState12(evaluation).preCondition();
	}

	@Test
	public void theClosestAndThoseNearThePressedBallPressTheFastestIntercepts() {
		assertEquals("truetruefalse", preconditions(-4, 0, true));
		assertEquals("falsefalsefalse", preconditions(-8, 0, true));
		assertEquals("falsetruefalse", preconditions(-37, -45, true));
		assertEquals("falsefalsetrue", preconditions(-8, 0, false));
	}
}
