package sk.mellerex.dvanastyhrac.tactics;

import mellerex.component.tactics.AbstractState;
import mellerex.component.tactics.StateEvaluation;

public class DefensiveInterceptOpponentState12 extends InterceptOpponentState12 {

	public DefensiveInterceptOpponentState12(StateEvaluation parent) {
		super(parent);
		state = AbstractState.STATES.INTERCEPT_OPPONENT;
	}

	/**
	 * pokryl pozíciu beźiaci na loptu
	 * nie len tu by to mali prejst
	 * k loptne pokiaľ ide o naše pozície by mali ísť dvaja
	 * @see mellerex.component.tactics.AbstractState#preCondition()
	 */
	@Override
	public boolean preCondition() {
		// Applies only if the ball is reliable, this player cannot kick it, and this player is not
		// the fastest teammate to it.
		if (checkPlayMode() && getBall().isReliable()
				&& !getPlayer().canKick(getWorld().getBallRef())
				&& (getProphet().getFastestTeammateToBall() == null || !getProphet()
						.getFastestTeammateToBall().isMe())) {
			//ak by v tomto cykle mala byt akcia abort niesom medzi najrychlejsimi
			if (getWorld()
					.getClosestPlayerTo(getWorld().getTeammates(),
							getWorld().getBallRef().getPosition(), true).isMe()) {

				// Runs at the opponent if this player is the closest teammate to the ball.
				return true;
			}else if(getWorld().getBallRef().getDistance(getWorld().getSelfRef()) < 10
					&& getWorld().inOwnDangerArea(getWorld().getBallRef())) {
			// Also runs if within 10 of the ball while the ball is in the own danger area.
			return true;
			}
			else if(getWorld().getBallRef().getDistance(getWorld().getSelfRef()) < 5) {
			// Also runs if within 5 of the ball anywhere on the pitch.
			return true;
			}
			else
				return false;

		}
		return false;
	}
	
}
