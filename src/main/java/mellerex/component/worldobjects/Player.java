package mellerex.component.worldobjects;

/** A player as the world model knows it, in the team's own frame. */
public class Player {

	/** The roles by shirt number 1..11, in the order FormationData12.getStartPosition lists them. */
	public enum ROLE {
		GOALIE, LEFT_BACK_FOUR, INLE_BACK_FOUR, INRE_BACK_FOUR, RIGHT_BACK_FOUR, LEFT_MIDFIELD,
		CENTER_MIDFIELD, RIGHT_MIDFIELD, LEFT_ATTACKER, CENTER_ATTACKER, RIGHT_ATTACKER
	}

	// TODO(issue 4)
	public int getNumber() {
		return 0;
	}

	public boolean canKick(Ball ball) {
		return false;
	}

	public boolean isMe() {
		return false;
	}

	public boolean isGoalie() {
		return false;
	}

	/** Seen recently enough to trust its position. */
	public boolean isReliable() {
		return false;
	}

	/** In the own frame. */
	public mellerex.component.geometry.Vektor getPosition() {
		return null;
	}

	/** In the own frame. */
	public mellerex.component.geometry.Vektor getVelocity() {
		return null;
	}

	/** The player's type (its PConf). */
	public mellerex.component.PConf getPConf() {
		return null;
	}
}
