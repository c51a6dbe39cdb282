package ixnelin.daistatistic.charts;

/** One series for each of the 11 players of a team, named "Player 1".."Player 11". */
public class XYDataset11SeriesImpl extends XYDatasetImpl {
	private static final long serialVersionUID = 1L;

	public XYDataset11SeriesImpl() {
		super(11);
		for (int i = 0; i < 11; i++) {
			setSeriesName("Player " + (i + 1), i);
		}
	}
}
