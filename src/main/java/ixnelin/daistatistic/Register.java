/*
 * Keeps one PlayerBean per player number, created on the first world model that player sends;
 * every method is synchronized because the listener thread and player threads may call at once.
 */
package ixnelin.daistatistic;

import java.util.HashMap;
import java.util.Map;

import ixnelin.model.PlayerWorldModel;

/** The players whose world models reached the viewer: 1..11 left, 12..22 right. */
public class Register {

	private static final Map<Integer, PlayerBean> beans = new HashMap<Integer, PlayerBean>();

	public static synchronized PlayerBean getPlayerBeanWithPlayerNumber(int playerNumber) {
		return beans.get(playerNumber);
	}

	public static synchronized void register(PlayerWorldModel pwm) {
		beans.computeIfAbsent(pwm.playerNumber, PlayerBean::new).add(pwm);
	}

	public static synchronized void clear() {
		beans.clear();
	}
}
