package mellerex.component;

/**
 * Numbers and enums shared by the agents. Play modes are seen from the own team: the server's
 * _l/_r modes become OWN or OTHER by the side the agent plays on.
 */
public interface ControllerNumbers {

	enum PLAY_MODE {
		BEFORE_KICK_OFF, PLAY_ON, TIME_OVER, GOAL_OWN, GOAL_OTHER, KICK_OFF_OWN, KICK_OFF_OTHER,
		FREE_KICK_OWN, FREE_KICK_OTHER, INDIRECT_FREE_KICK_OWN, INDIRECT_FREE_KICK_OTHER,
		KICK_IN_OWN, KICK_IN_OTHER, CORNER_KICK_OWN, CORNER_KICK_OTHER, GOAL_KICK_OWN,
		GOAL_KICK_OTHER, OFFSIDE_OWN, OFFSIDE_OTHER, DROP_BALL;

		/**
		 * The play mode for a server play mode name heard by a player of the given side ('l' or
		 * 'r'), e.g. "kick_off_l" heard on side 'l' gives KICK_OFF_OWN and "goal_r_2" gives
		 * GOAL_OTHER; null for a name this team does not know.
		 */
		public static PLAY_MODE fromServer(String name, char side) {
			if (name.startsWith("goal_l") || name.startsWith("goal_r")) {
				return name.charAt(5) == side ? GOAL_OWN : GOAL_OTHER;
			}
			if (name.endsWith("_l") || name.endsWith("_r")) {
				String own = name.charAt(name.length() - 1) == side ? "_OWN" : "_OTHER";
				try {
					return valueOf(name.substring(0, name.length() - 2).toUpperCase() + own);
				} catch (IllegalArgumentException e) {
					return null;
				}
			}
			try {
				return valueOf(name.toUpperCase());
			} catch (IllegalArgumentException e) {
				return null;
			}
		}
	}

	/** How hard a player may run: the dash power of each level. */
	enum STAMINA_LEVEL {
		MEDIUM_LOW(50), MAX(100);

		public final double power;

		STAMINA_LEVEL(double power) {
			this.power = power;
		}
	}

	enum TEAM {
		WE, OTHER, NONE
	}
}
