package mellerex.component.coach;

import java.util.Comparator;
import java.util.function.ToDoubleFunction;
import java.util.stream.IntStream;

import mellerex.component.PConf;

/**
 * Ranks the heterogeneous player types. Each part (DP: the speed a dash reaches, St: the stamina
 * recovered each cycle, KM: the kickable margin) is normalised over the types to 0..1; a ranking
 * orders every type id by the weighted sum of its parts, best first.
 */
public class PlayerTypeAnalyzer {

	private final PConf[] allPConf;
	private int[] ptypeIsAv;

	public PlayerTypeAnalyzer(PConf[] allPConf) {
		this.allPConf = allPConf;
		this.ptypeIsAv = new int[allPConf.length];
	}

	public PConf[] getAllPConf() {
		return allPConf;
	}

	public int getPcSize() {
		return allPConf.length;
	}

	public int[] getPtypeIsAv() {
		return ptypeIsAv;
	}

	public void setPtypeIsAv(int[] ptypeIsAv) {
		this.ptypeIsAv = ptypeIsAv;
	}

	public int[] getRanked_DP() {
		return rank(1, 0, 0);
	}

	public int[] getRanked_St() {
		return rank(0, 1, 0);
	}

	public int[] getRanked_DP_St() {
		return rank(1, 1, 0);
	}

	public int[] getRanked_1DP_2St() {
		return rank(1, 2, 0);
	}

	public int[] getRanked_2DP_1St() {
		return rank(2, 1, 0);
	}

	public int[] getRanked_KM_DP_St() {
		return rank(1, 1, 1);
	}

	/** Every type id by dp * DP + st * St + km * KM, best first; ties keep the id order. */
	private int[] rank(double dp, double st, double km) {
		return IntStream.range(0, allPConf.length).boxed()
				.sorted(Comparator.<Integer> comparingDouble(t -> dp * part(t, c -> c.PLAYER_SPEED_MAX)
						+ st * part(t, c -> c.STAMINA_INC_MAX) + km * part(t, c -> c.KICKABLE_MARGIN)).reversed())
				.mapToInt(Integer::intValue).toArray();
	}

	/** The parameter of type t, normalised over all types: 0 for the lowest, 1 for the highest. */
	private double part(int t, ToDoubleFunction<PConf> param) {
		double min = Double.MAX_VALUE, max = -Double.MAX_VALUE;
		for (PConf c : allPConf) {
			min = Math.min(min, param.applyAsDouble(c));
			max = Math.max(max, param.applyAsDouble(c));
		}
		return max > min ? (param.applyAsDouble(allPConf[t]) - min) / (max - min) : 0;
	}
}
