/*
 * Checks PlayerTypeAnalyzer's rankings of player types by normalised speed, stamina and kick
 * margin, and that FormationData12 gives the eleven players types with none used more than three
 * times and the analyzer's per-type counters in agreement.
 */
package mellerex.component.coach;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.stream.IntStream;

import org.junit.Test;

import mellerex.component.PConf;
import sk.mellerex.dvanastyhrac.tactics.FormationData12;

public class PlayerTypeAnalyzerTest {

	/**
	 * Sets id, maximum speed, stamina increase and kickable margin; other fields keep PConf's
	 * defaults.
	 */
	private static PConf type(int id, double speed, double stamina, double margin) {
		PConf c = new PConf();
		c.ID = id;
		c.PLAYER_SPEED_MAX = speed;
		c.STAMINA_INC_MAX = stamina;
		c.KICKABLE_MARGIN = margin;
		return c;
	}

	@Test
	public void ranksByTheWeightedNormalisedParts() {
		// normalised (DP, St, KM): 0 = (1, 0, 0), 1 = (0, 1, 1), 2 = (0.6, 0.6, 0)
		PlayerTypeAnalyzer pta = new PlayerTypeAnalyzer(
				new PConf[] { type(0, 1.2, 36, 0.7), type(1, 1.0, 50, 0.85), type(2, 1.12, 44.4, 0.7) });
		// Each array lists type ids from best to worst for one weighting; each value is scaled
		// over its min and max, so speed 1.12 between 1.0 and 1.2 gives 0.6, as does stamina 44.4
		// between 36 and 50.
		assertArrayEquals(new int[] { 0, 2, 1 }, pta.getRanked_DP());
		assertArrayEquals(new int[] { 1, 2, 0 }, pta.getRanked_St());
		// With equal weights type 2 sums to 1.2 against 1 for each of the others, so it comes
		// first.
		assertArrayEquals(new int[] { 2, 0, 1 }, pta.getRanked_DP_St());
		// Weighting stamina twice gives 1 a sum of 2, 2 a sum of 1.8 and 0 a sum of 1; weighting
		// speed twice gives 0 the 2 instead.
		assertArrayEquals(new int[] { 1, 2, 0 }, pta.getRanked_1DP_2St());
		assertArrayEquals(new int[] { 0, 2, 1 }, pta.getRanked_2DP_1St());
		assertArrayEquals(new int[] { 1, 2, 0 }, pta.getRanked_KM_DP_St());
	}

	@Test
	public void noTypeGoesToMoreThanThreePlayers() {
		PConf[] types = { type(0, 1.0, 40, 0.7), type(1, 1.05, 42, 0.75), type(2, 1.1, 44, 0.8),
				type(3, 1.2, 50, 0.9) };
		PlayerTypeAnalyzer pta = new PlayerTypeAnalyzer(types);
		PConf[] chosen = FormationData12.getPConfForPlayers(pta);
		for (int id = 0; id < types.length; id++) {
			final int t = id;
			long uses = IntStream.range(0, 11).filter(i -> chosen[i].ID == t).count();
			assertTrue("type " + t + " used " + uses + " times", uses <= 3);
			// getPtypeIsAv()[t] must equal how often type t was chosen.
			assertEquals(uses, pta.getPtypeIsAv()[t]);
		}
	}
}
