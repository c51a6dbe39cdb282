package mellerex.component.tactics;

import mellerex.component.WorldModel;
import mellerex.component.actionfactories.Action;
import mellerex.component.worldobjects.Ball;
import mellerex.component.worldobjects.Player;

/**
 * A state of the player's behaviour. StateEvaluation asks every state for its preCondition and
 * picks the one with the best successBenefit() * successProbability(); the chosen state then
 * calculates its main, say and attention actions.
 */
public abstract class AbstractState {

	public enum STATES {
		DUMMY_STATE, INTERCEPT_OPPONENT, INTERCEPT_BALL, DRIBBLE
	}

	protected STATES state = STATES.DUMMY_STATE;
	protected Action mainAction;
	protected Action sayAction;
	protected Action attentionToAction;
	private final StateEvaluation parent;

	protected AbstractState(StateEvaluation parent) {
		this.parent = parent;
	}

	// TODO(issue 4)
	public WorldModel getWorld() {
		return parent.getWorld();
	}

	public Prophet getProphet() {
		return getWorld().getProphet();
	}

	public Player getPlayer() {
		return getWorld().getSelfRef();
	}

	public Ball getBall() {
		return getWorld().getBallRef();
	}

	public boolean checkPlayMode() {
		return true;
	}

	public abstract void calculateMainAction();

	public abstract boolean preCondition();

	protected abstract double successBenefit();

	protected abstract double successProbability();

	public void calculateAttentionToAction() {
	}

	public void calculateSayAction() {
	}
}
