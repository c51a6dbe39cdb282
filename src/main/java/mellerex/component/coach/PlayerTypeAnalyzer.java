package mellerex.component.coach;

import mellerex.component.PConf;

/** Ranks the heterogeneous player types. TODO(issue 5) */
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
		return new int[allPConf.length];
	}

	public int[] getRanked_St() {
		return new int[allPConf.length];
	}

	public int[] getRanked_DP_St() {
		return new int[allPConf.length];
	}

	public int[] getRanked_1DP_2St() {
		return new int[allPConf.length];
	}

	public int[] getRanked_2DP_1St() {
		return new int[allPConf.length];
	}

	public int[] getRanked_KM_DP_St() {
		return new int[allPConf.length];
	}
}
