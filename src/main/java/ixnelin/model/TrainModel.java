package ixnelin.model;

import ixnelin.training.conditions.BallPossessionCondition;
import ixnelin.training.conditions.CycleCondition;
import ixnelin.training.conditions.GameCondition;
import ixnelin.training.conditions.PlayModeCondition;

/** The training conditions that stop a run; all inactive at first. */
public class TrainModel {
	public GameCondition[] gameCondition = { new PlayModeCondition(), new CycleCondition(),
			new BallPossessionCondition() };

	/** The first active condition that holds for the scene, or null. */
	public GameCondition check(ClientScene scene) {
		for (GameCondition condition : gameCondition) {
			if (condition.isActive() && condition.holds(scene)) {
				return condition;
			}
		}
		return null;
	}
}
