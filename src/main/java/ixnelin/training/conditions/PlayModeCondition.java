package ixnelin.training.conditions;

import ixnelin.model.ClientScene;
import ixnelin.model.PlayMode;

/** Holds when the scene's play mode is one of those selected. TODO(issue 9) */
public class PlayModeCondition extends GameCondition {

	private PlayMode.PLAY_MODE[] playModes;

	public PlayMode.PLAY_MODE[] getPlayModes() {
		return playModes;
	}

	public void setPlayModes(PlayMode.PLAY_MODE[] playModes) {
		this.playModes = playModes;
	}

	@Override
	public boolean holds(ClientScene scene) {
		return false;
	}
}
