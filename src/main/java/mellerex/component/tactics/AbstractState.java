package mellerex.component.tactics;

import mellerex.component.ControllerNumbers.PLAY_MODE;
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

	/**
	 * Whether the play mode lets this state play: taking position (DUMMY_STATE) in every mode but
	 * time over, going for the ball only while the ball is in play or the set play is the own.
	 */
	public boolean checkPlayMode() {
		PLAY_MODE mode = getWorld().getPlayMode();
		if (mode == null || mode == PLAY_MODE.TIME_OVER) {
			return false;
		}
		return state == STATES.DUMMY_STATE || !(mode == PLAY_MODE.BEFORE_KICK_OFF || mode == PLAY_MODE.GOAL_OWN
				|| mode == PLAY_MODE.GOAL_OTHER || mode.name().endsWith("_OTHER"));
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
