package mellerex.component.tactics;

import mellerex.component.ControllerNumbers;
import mellerex.component.WorldModel;
import mellerex.component.worldobjects.Player;

/** Predicts who reaches the ball first, from the world model. */
public class Prophet {

	private final WorldModel world;

	public Prophet(WorldModel world) {
		this.world = world;
	}

	// TODO(issue 4)
	public Player getFastestTeammateToBall() {
		return null;
	}

	public boolean iAmFastestToBall() {
		return false;
	}

	public ControllerNumbers.TEAM inPossessionOfBall() {
		return ControllerNumbers.TEAM.NONE;
	}
}
