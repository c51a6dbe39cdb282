package mellerex.component.tactics;

import mellerex.component.WorldModel;

/** Holds the player's states and picks the one to play. TODO(issue 4) */
public class StateEvaluation {

	private final WorldModel world;

	public StateEvaluation(WorldModel world) {
		this.world = world;
	}

	public WorldModel getWorld() {
		return world;
	}
}
