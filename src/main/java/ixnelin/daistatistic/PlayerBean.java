package ixnelin.daistatistic;

import java.util.TreeMap;

import ixnelin.model.PlayerWorldModel;

/** The world models one player handed to the viewer, by cycle. */
public class PlayerBean {

	private final int playerNumber;
	private final TreeMap<Integer, PlayerWorldModel> worldModels = new TreeMap<Integer, PlayerWorldModel>();

	public PlayerBean(int playerNumber) {
		this.playerNumber = playerNumber;
	}

	public int getPlayerNumber() {
		return playerNumber;
	}

	public synchronized void add(PlayerWorldModel pwm) {
		worldModels.put(pwm.cycle, pwm);
	}

	/** The world model of the cycle, or null when the player sent none for it. */
	public synchronized PlayerWorldModel getWorldModel(int cycle) {
		return worldModels.get(cycle);
	}
}
