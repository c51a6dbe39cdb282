package ixnelin.daistatistic.charts;

import org.jfree.data.xy.AbstractXYDataset;

/** TODO(issue 8) */
public class XYDataset11SeriesImpl extends AbstractXYDataset {
	private static final long serialVersionUID = 1L;

	public void setYValues(double[] y, int series) {
	}

	public void setXValues(double[] x) {
	}

	@Override
	public int getSeriesCount() {
		return 0;
	}

	@Override
	public Comparable getSeriesKey(int series) {
		return "";
	}

	public int getItemCount(int series) {
		return 0;
	}

	public Number getX(int series, int item) {
		return 0;
	}

	public Number getY(int series, int item) {
		return 0;
	}
}
