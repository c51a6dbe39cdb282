package mellerex.component.tactics;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import mellerex.component.WorldModel;
import mellerex.component.actionfactories.Action;
import mellerex.component.actionfactories.BasicActionFactory;

/** Holds the player's states and picks the one to play. */
public class StateEvaluation {

	private final WorldModel world;
	private final List<AbstractState> states = new ArrayList<AbstractState>();

	public StateEvaluation(WorldModel world) {
		this.world = world;
	}

	public WorldModel getWorld() {
		return world;
	}

	/** Creates the states whose class names the comma-separated list gives. */
	public void createStates(String classNames) {
		for (String name : classNames.split(",")) {
			if (!name.isBlank()) {
				try {
					states.add((AbstractState) Class.forName(name.trim()).getConstructor(StateEvaluation.class)
							.newInstance(this));
				} catch (ReflectiveOperationException e) {
					throw new IllegalArgumentException("no state " + name, e);
				}
			}
		}
	}

	/** Among the states whose preCondition holds, the best successBenefit * successProbability. */
	public AbstractState evaluate() {
		AbstractState best = null;
		double bestValue = 0;
		for (AbstractState s : states) {
			if (s.preCondition() && (best == null || s.successBenefit() * s.successProbability() > bestValue)) {
				best = s;
				bestValue = s.successBenefit() * s.successProbability();
			}
		}
		return best;
	}

	/**
	 * This cycle's commands: the chosen state's main, say and attention actions; with no state,
	 * a turn towards the ball or, when the ball is lost, looking around for it.
	 */
	public List<Action> act() {
		AbstractState chosen = evaluate();
		List<Action> actions = new ArrayList<Action>();
		if (chosen == null) {
			world.setLastState(AbstractState.STATES.DUMMY_STATE);
			actions.add(world.getBallRef().isReliable() ? BasicActionFactory.turnTo(world, world.getBallRef().getPosition())
					: new Action("(turn 60)"));
		} else {
			world.setLastState(chosen.state);
			chosen.calculateMainAction();
			chosen.calculateSayAction();
			chosen.calculateAttentionToAction();
			actions.add(chosen.mainAction);
			actions.add(chosen.sayAction);
			actions.add(chosen.attentionToAction);
		}
		actions.removeIf(Objects::isNull);
		return actions;
	}
}
