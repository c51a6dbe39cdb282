package mellerex.component.infotypes;

import java.util.ArrayList;
import java.util.List;

/**
 * What a (see ...) message shows: every object as its parsed name list (e.g. [f, c] or
 * [p, "TEAM", 2]) and its numbers, relative to the player's head.
 */
public class VisualInfo {

	/** One seen object. */
	public static class Seen {
		public List<?> name;
		public double distance;
		public double direction;
		public double distChange = Double.NaN;
		public double dirChange = Double.NaN;
	}

	public int cycle;
	public List<Seen> objects = new ArrayList<Seen>();
}
