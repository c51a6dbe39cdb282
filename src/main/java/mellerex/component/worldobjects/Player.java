package mellerex.component.worldobjects;

import mellerex.component.PConf;
import mellerex.component.geometry.Vektor;

/** A player as the world model knows it, in the team's own frame. */
public class Player {

	/** The roles by shirt number 1..11, in the order FormationData12.getStartPosition lists them. */
	public enum ROLE {
		GOALIE, LEFT_BACK_FOUR, INLE_BACK_FOUR, INRE_BACK_FOUR, RIGHT_BACK_FOUR, LEFT_MIDFIELD,
		CENTER_MIDFIELD, RIGHT_MIDFIELD, LEFT_ATTACKER, CENTER_ATTACKER, RIGHT_ATTACKER
	}

	private final int number;
	private final boolean me;
	private boolean goalie;
	private PConf pconf = new PConf();
	private Vektor position = new Vektor();
	private Vektor velocity = new Vektor();
	private int age = Integer.MAX_VALUE / 2;

	public Player(int number, boolean me) {
		this.number = number;
		this.me = me;
	}

	public int getNumber() {
		return number;
	}

	public boolean canKick(Ball ball) {
		return ball.getDistance(this) <= pconf.getKickableDistance();
	}

	public boolean isMe() {
		return me;
	}

	public boolean isGoalie() {
		return goalie;
	}

	/** Seen recently enough to trust its position. */
	public boolean isReliable() {
		return age <= Ball.RELIABLE_SEES;
	}

	/** In the own frame. */
	public Vektor getPosition() {
		return position;
	}

	/** In the own frame. */
	public Vektor getVelocity() {
		return velocity;
	}

	/** The player's type (its PConf). */
	public PConf getPConf() {
		return pconf;
	}

	public void setPConf(PConf pconf) {
		this.pconf = pconf;
	}

	/** The player is seen (or told of) now at this place and speed. */
	public void seen(Vektor position, Vektor velocity, boolean goalie) {
		this.position = position;
		this.velocity = velocity;
		this.goalie = goalie;
		age = 0;
	}

	/** A see has come. */
	public void age() {
		age++;
	}
}
