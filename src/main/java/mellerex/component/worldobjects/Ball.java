package mellerex.component.worldobjects;

import mellerex.component.SConf;
import mellerex.component.geometry.Vektor;

/** The ball as the world model knows it, in the team's own frame. */
public class Ball {

	/** How many sees the ball stays reliable after it was last seen or heard of. */
	public static final int RELIABLE_SEES = 10;

	private Vektor position = new Vektor();
	private Vektor velocity = new Vektor();
	private int age = Integer.MAX_VALUE / 2;

	public boolean isReliable() {
		return age <= RELIABLE_SEES;
	}

	/** Sees since the ball was last seen or heard of. */
	public int getAge() {
		return age;
	}

	public Vektor getPosition() {
		return position;
	}

	/** In the own frame. */
	public Vektor getVelocity() {
		return velocity;
	}

	/** The ball is seen (or told of) now at this place and speed. */
	public void seen(Vektor position, Vektor velocity) {
		this.position = position;
		this.velocity = velocity;
		age = 0;
	}

	/** A see has come: the ball rolls on as far as the world model can tell. */
	public void age() {
		position = position.add(velocity);
		velocity = velocity.mult(SConf.getInstance().BALL_DECAY);
		age++;
	}

	public Ball cloned() {
		Ball ball = new Ball();
		ball.position = position.cloned();
		ball.velocity = velocity.cloned();
		ball.age = age;
		return ball;
	}

	public Vektor getFuturePos(int cycles, double decay) {
		return position.add(velocity.mult((1 - Math.pow(decay, cycles)) / (1 - decay)));
	}

	public double getDistance(Player player) {
		return position.getDistance(player.getPosition());
	}
}
