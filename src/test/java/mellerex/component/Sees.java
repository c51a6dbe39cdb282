package mellerex.component;

import java.util.Properties;

import sk.mellerex.dvanastyhrac.run.Run12hrac;

/** Builds players without a server and the see messages the server would send them. */
public class Sees {

	private static final String[] FLAGS = { "f c", "f l t", "f l b", "f r t", "f r b" };
	private static final double[][] XY = { { 0, 0 }, { -52.5, -34 }, { -52.5, 34 }, { 52.5, -34 }, { 52.5, 34 } };

	/** A player of team Mellerex from its .conf, after the server's init answer. */
	public static MellerexAgent agent(String conf, String init) {
		Properties props = Run12hrac.loadProperties(conf);
		props.put("teamname", "Mellerex");
		MellerexAgent agent = new Run12hrac(props);
		agent.handle(init);
		return agent;
	}

	/**
	 * The see of a player at (x, y) of the server's frame with body direction body and neck 0: the
	 * flags, then each object as a name and its server x and y.
	 */
	public static String see(double x, double y, double body, Object... objects) {
		StringBuilder b = new StringBuilder("(see 1");
		for (int i = 0; i < FLAGS.length; i++) {
			b.append(seen(FLAGS[i], XY[i][0], XY[i][1], x, y, body));
		}
		for (int i = 0; i < objects.length; i += 3) {
			b.append(seen((String) objects[i], (Double) objects[i + 1], (Double) objects[i + 2], x, y, body));
		}
		return b.append(')').toString();
	}

	private static String seen(String name, double ox, double oy, double x, double y, double body) {
		double dir = Math.IEEEremainder(Math.toDegrees(Math.atan2(oy - y, ox - x)) - body, 360);
		return " ((" + name + ") " + Math.hypot(ox - x, oy - y) + " " + dir + ")";
	}
}
