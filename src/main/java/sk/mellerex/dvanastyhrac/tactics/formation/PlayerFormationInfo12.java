package sk.mellerex.dvanastyhrac.tactics.formation;

import mellerex.component.geometry.Vektor;

/**
 * One player's row of a formation table: the home position, whether the player stays behind the
 * ball, the band of y it keeps to and how strongly the ball's x and y draw it.
 */
public class PlayerFormationInfo12 {

	public enum FORMATION {
		ATTACK, DEFENSE, ATTACK_EVO, DEFENSE_EVO, MAX_OFFENSIVE, MAX_DEFENSIVE, ATTACK1, DEFENSE1, UNKNOWN
	}

	private final Vektor homePosition;
	private final boolean behindBall;
	private final double maxY;
	private final double minY;
	private final double attractionX;
	private final double attractionY;

	public PlayerFormationInfo12(Vektor homePosition, boolean behindBall, double maxY, double minY,
			double attractionX, double attractionY) {
		this.homePosition = homePosition;
		this.behindBall = behindBall;
		this.maxY = maxY;
		this.minY = minY;
		this.attractionX = attractionX;
		this.attractionY = attractionY;
	}

	public Vektor getHomePosition() {
		return homePosition;
	}

	public boolean isBehindBall() {
		return behindBall;
	}

	public double getMaxY() {
		return maxY;
	}

	public double getMinY() {
		return minY;
	}

	public double getAttractionX() {
		return attractionX;
	}

	public double getAttractionY() {
		return attractionY;
	}
}
