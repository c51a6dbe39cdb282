package ixnelin.training.conditions;

import ixnelin.model.ClientScene;

/** A condition that stops the run when it is active and holds for a scene. */
public abstract class GameCondition {

	private boolean active;

	public boolean isActive() {
		return active;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	/** Whether the condition holds for the scene, active or not. */
	public abstract boolean holds(ClientScene scene);
}
