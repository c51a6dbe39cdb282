/*
 * Sends the player at the maximum stamina level to the ball's position after the number of cycles
 * the Prophet says this player needs to reach it, and applies only while this player is its team's
 * fastest to the ball.
 */
package mellerex.component.tactics;

import mellerex.component.ControllerNumbers;
import mellerex.component.SConf;
import mellerex.component.actionfactories.BasicActionFactory;

/** The teammate fastest to the ball runs to where it reaches the ball. */
public class InterceptBallState extends AbstractState {

	public InterceptBallState(StateEvaluation parent) {
		super(parent);
	}

	@Override
	public void calculateMainAction() {
		mainAction = BasicActionFactory.moveToPos(getWorld(), getBall().getFuturePos(
				getProphet().cyclesToBall(getPlayer()), SConf.getInstance().BALL_DECAY), ControllerNumbers.STAMINA_LEVEL.MAX);
	}

	@Override
	public boolean preCondition() {
		// The canKick test keeps this state and DribbleState, which needs canKick, from both
		// holding in the same cycle.
		return checkPlayMode() && getBall().isReliable() && !getPlayer().canKick(getBall())
				&& getProphet().iAmFastestToBall();
	}

	@Override
	protected double successBenefit() {
		return 0.8;
	}

	@Override
	protected double successProbability() {
		return 1;
	}
}
