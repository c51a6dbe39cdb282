package mellerex.component.worldobjects;

import mellerex.component.geometry.Vektor;

/** The ball as the world model knows it, in the team's own frame. */
public class Ball {
	// TODO(issue 4)
	public boolean isReliable() {
		return false;
	}

	public Vektor getPosition() {
		return new Vektor();
	}

	/** In the own frame. */
	public Vektor getVelocity() {
		return new Vektor();
	}

	public Ball cloned() {
		return this;
	}

	public Vektor getFuturePos(int cycles, double decay) {
		return new Vektor();
	}

	public double getDistance(Player player) {
		return 0;
	}
}
