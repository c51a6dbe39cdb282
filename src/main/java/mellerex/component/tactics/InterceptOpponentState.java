/*
 * Runs at the maximum stamina level at the opponent nearest the ball whenever the world model says
 * an opponent can kick it. With a benefit of 0.5, StateEvaluation prefers InterceptBallState (0.8)
 * or DribbleState (1) when their preconditions also hold.
 */
package mellerex.component.tactics;

import mellerex.component.ControllerNumbers;
import mellerex.component.actionfactories.BasicActionFactory;
import mellerex.component.worldobjects.Player;

/** Runs at the opponent who can kick the ball (the one closest to it), or at the ball. */
public class InterceptOpponentState extends AbstractState {

	public InterceptOpponentState(StateEvaluation parent) {
		super(parent);
	}

	@Override
	public void calculateMainAction() {
		Player opponent = getWorld().getClosestPlayerTo(getWorld().getOpponents(), getBall().getPosition(), false);
		// When getClosestPlayerTo returns no opponent, the ball's own position is the target.
		mainAction = BasicActionFactory.moveToPos(getWorld(),
				opponent == null ? getBall().getPosition() : opponent.getPosition(), ControllerNumbers.STAMINA_LEVEL.MAX);
	}

	@Override
	public boolean preCondition() {
		return checkPlayMode() && getBall().isReliable() && getWorld().ballCanBeKickedByOpponent();
	}

	@Override
	protected double successBenefit() {
		return 0.5;
	}

	@Override
	protected double successProbability() {
		return 1;
	}
}
