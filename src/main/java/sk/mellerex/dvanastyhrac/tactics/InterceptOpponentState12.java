package sk.mellerex.dvanastyhrac.tactics;

import mellerex.component.tactics.AbstractState;
import mellerex.component.tactics.InterceptOpponentState;
import mellerex.component.tactics.StateEvaluation;

import sk.mellerex.dvanastyhrac.actionfactories.AttentionToActionFactory12;

/**
 * Lets several players press the ball: the closest teammate, plus anyone within 5 of the ball.
 */
public class InterceptOpponentState12 extends InterceptOpponentState {

	public InterceptOpponentState12(StateEvaluation parent) {
		super(parent);
		state = AbstractState.STATES.INTERCEPT_OPPONENT;
	}

	/**
	 * pokryl pozíciu beźiaci na loptu
	 * loptne pokiaľ ide o naše pozície by mali ísť dvaja
	 * @see mellerex.component.tactics.AbstractState#preCondition()
	 */
	@Override
	public boolean preCondition() {
		if (checkPlayMode() && getBall().isReliable()
				&& !getPlayer().canKick(getWorld().getBallRef())
				&& (getProphet().getFastestTeammateToBall() == null || !getProphet()
						.getFastestTeammateToBall().isMe())) {
			//ak by v tomto cykle mala byt akcia abort niesom medzi najrychlejsimi
			if (getWorld().getClosestPlayerTo(getWorld().getTeammates(), getWorld().getBallRef().getPosition(), true).isMe()
					|| getWorld().getBallRef().getDistance(getWorld().getSelfRef()) < 5)
				return true;
			
			return false;
		}
		return false;
	}

	@Override
	public void calculateAttentionToAction() {
		attentionToAction = AttentionToActionFactory12.getAttentionToAction(this);
		if (attentionToAction==null)
			super.calculateAttentionToAction();
	}
}
