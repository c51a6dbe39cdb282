package ixnelin.training.conditions;

import ixnelin.model.ClientScene;

/** "Stop After": holds once a scene's time reaches the cycles. */
public class CycleCondition extends GameCondition {

	/** A whole game, two halves of 3000 cycles, until the user types another number. */
	private int cycles = 6000;

	public int getCycles() {
		return cycles;
	}

	public void setCycles(int cycles) {
		this.cycles = cycles;
	}

	@Override
	public boolean holds(ClientScene scene) {
		return scene.time >= cycles;
	}
}
