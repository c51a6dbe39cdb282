/*
 * Holds when the scene's ball possession matches the side leftTeam picks, which is left by
 * default.
 */
package ixnelin.training.conditions;

import ixnelin.model.ClientScene;

/** Holds when the chosen team has the ball. */
public class BallPossessionCondition extends GameCondition {

	private boolean leftTeam = true;

	public boolean isLeftTeam() {
		return leftTeam;
	}

	public void setLeftTeam(boolean leftTeam) {
		this.leftTeam = leftTeam;
	}

	@Override
	public boolean holds(ClientScene scene) {
		// Left must read 1 and right -1; any other value never holds.
		return scene.ballPossession() == (leftTeam ? 1 : -1);
	}
}
