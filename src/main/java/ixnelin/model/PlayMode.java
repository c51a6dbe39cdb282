package ixnelin.model;

/** The server's play mode of a scene, by the monitor's number (pmode). */
public class PlayMode {

	/** In the order of the monitor's numbers: PLAY_MODE.values()[n] is number n. */
	public enum PLAY_MODE {
		NULL, BEFORE_KICK_OFF, TIME_OVER, PLAY_ON, KICK_OFF_L, KICK_OFF_R, KICK_IN_L, KICK_IN_R,
		FREE_KICK_L, FREE_KICK_R, CORNER_KICK_L, CORNER_KICK_R, GOAL_KICK_L, GOAL_KICK_R, GOAL_L,
		GOAL_R, DROP_BALL, OFFSIDE_L, OFFSIDE_R
	}

	public static final PLAY_MODE[] allPlayModes = PLAY_MODE.values();

	public int pmode;

	public PlayMode(int pmode) {
		this.pmode = pmode;
	}

	public static int getIndexFor(PLAY_MODE mode) {
		return mode.ordinal();
	}

	public PLAY_MODE getPlayMode() {
		return pmode >= 0 && pmode < allPlayModes.length ? allPlayModes[pmode] : PLAY_MODE.NULL;
	}

	@Override
	public String toString() {
		return getPlayMode().name().toLowerCase();
	}
}
