package mellerex.component;

import java.util.List;
import java.util.Map;

import mellerex.component.infotypes.SExpr;

/**
 * The server parameters, read from the server's server_param message. One instance is shared by
 * all agents of the process; the values below are the server's defaults until the message comes.
 */
public class SConf {

	private static final SConf instance = new SConf();

	public double BALL_DECAY = 0.94;
	public double BALL_SIZE = 0.085;
	public double KICK_POWER_RATE = 0.027;
	public double STAMINA_MAX = 8000;
	public int PLAYER_TYPES = 7;

	public static SConf getInstance() {
		return instance;
	}

	/** Takes the parameters of a parsed (server_param ...) or (player_param ...) message. */
	public synchronized void update(List<?> msg) {
		Map<String, Double> p = SExpr.params(msg);
		BALL_DECAY = p.getOrDefault("ball_decay", BALL_DECAY);
		BALL_SIZE = p.getOrDefault("ball_size", BALL_SIZE);
		KICK_POWER_RATE = p.getOrDefault("kick_power_rate", KICK_POWER_RATE);
		STAMINA_MAX = p.getOrDefault("stamina_max", STAMINA_MAX);
		PLAYER_TYPES = p.getOrDefault("player_types", (double) PLAYER_TYPES).intValue();
	}
}
