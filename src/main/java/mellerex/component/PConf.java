package mellerex.component;

import java.util.List;
import java.util.Map;

import mellerex.component.infotypes.SExpr;

/**
 * One heterogeneous player type, read from a (player_type (id N) ...) message. A new PConf holds
 * the default type 0.
 */
public class PConf implements Cloneable {

	public int ID = 0;
	public double PLAYER_SPEED_MAX = 1.05;
	public double STAMINA_INC_MAX = 45;
	public double PLAYER_DECAY = 0.4;
	public double INERTIA_MOMENT = 5;
	public double DASH_POWER_RATE = 0.006;
	public double PLAYER_SIZE = 0.3;
	public double KICKABLE_MARGIN = 0.7;
	public double KICK_RAND = 0.1;
	public double EXTRA_STAMINA = 0;
	public double EFFORT_MAX = 1;
	public double EFFORT_MIN = 0.6;

	public PConf() {
	}

	/** The type that a parsed player_type message describes. */
	public PConf(List<?> msg) {
		Map<String, Double> p = SExpr.params(msg);
		ID = p.getOrDefault("id", 0.0).intValue();
		PLAYER_SPEED_MAX = p.getOrDefault("player_speed_max", PLAYER_SPEED_MAX);
		STAMINA_INC_MAX = p.getOrDefault("stamina_inc_max", STAMINA_INC_MAX);
		PLAYER_DECAY = p.getOrDefault("player_decay", PLAYER_DECAY);
		INERTIA_MOMENT = p.getOrDefault("inertia_moment", INERTIA_MOMENT);
		DASH_POWER_RATE = p.getOrDefault("dash_power_rate", DASH_POWER_RATE);
		PLAYER_SIZE = p.getOrDefault("player_size", PLAYER_SIZE);
		KICKABLE_MARGIN = p.getOrDefault("kickable_margin", KICKABLE_MARGIN);
		KICK_RAND = p.getOrDefault("kick_rand", KICK_RAND);
		EXTRA_STAMINA = p.getOrDefault("extra_stamina", EXTRA_STAMINA);
		EFFORT_MAX = p.getOrDefault("effort_max", EFFORT_MAX);
		EFFORT_MIN = p.getOrDefault("effort_min", EFFORT_MIN);
	}

	/** How far from the player's centre it can kick the ball. */
	public double getKickableDistance() {
		return PLAYER_SIZE + SConf.getInstance().BALL_SIZE + KICKABLE_MARGIN;
	}

	public PConf cloned() {
		try {
			return (PConf) super.clone();
		} catch (CloneNotSupportedException e) {
			throw new IllegalStateException(e);
		}
	}
}
