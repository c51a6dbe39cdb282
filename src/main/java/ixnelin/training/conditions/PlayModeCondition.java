package ixnelin.training.conditions;

import java.util.Arrays;

import ixnelin.model.ClientScene;
import ixnelin.model.PlayMode;

/** Holds when the scene's play mode is one of those selected. */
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
		return playModes != null && Arrays.asList(playModes).contains(scene.pmode.getPlayMode());
	}
}
