package mellerex.component.tactics;

import mellerex.component.ControllerNumbers;
import mellerex.component.SConf;
import mellerex.component.actionfactories.BasicActionFactory;
import mellerex.component.geometry.Vektor;

/** The player who can kick the ball kicks it a little ahead towards the opponent goal and follows it. */
public class DribbleState extends AbstractState {

	/** The speed the ball is given, metres a cycle. */
	private static final double DRIBBLE_SPEED = 0.6;

	public DribbleState(StateEvaluation parent) {
		super(parent);
	}

	/** A kick that gives the ball the dribble speed; once it rolls so, the player follows it. */
	@Override
	public void calculateMainAction() {
		Vektor toGoal = new Vektor(Vektor.CARTESIAN, 0, 52.5).sub(getBall().getPosition());
		Vektor push = toGoal.mult(DRIBBLE_SPEED / toGoal.getLength()).sub(getBall().getVelocity());
		mainAction = push.getLength() > 0.1 ? BasicActionFactory.kick(getWorld(), push)
				: BasicActionFactory.moveToPos(getWorld(), getBall().getFuturePos(1, SConf.getInstance().BALL_DECAY),
						ControllerNumbers.STAMINA_LEVEL.MAX);
	}

	@Override
	public boolean preCondition() {
		return checkPlayMode() && getBall().isReliable() && getPlayer().canKick(getBall());
	}

	@Override
	protected double successBenefit() {
		return 1;
	}

	@Override
	protected double successProbability() {
		return 1;
	}
}
