package ixnelin.daistatistic.charts;

import org.jfree.data.xy.AbstractXYDataset;

/** Series of y values over one array of x values; this one holds a single series. */
public class XYDatasetImpl extends AbstractXYDataset {
	private static final long serialVersionUID = 1L;
	private final String[] names;
	private final double[][] yValues;
	private double[] xValues = new double[0];

	public XYDatasetImpl() {
		this(1);
	}

	protected XYDatasetImpl(int seriesCount) {
		names = new String[seriesCount];
		yValues = new double[seriesCount][0];
	}

	public void setSeriesName(String name) {
		setSeriesName(name, 0);
	}

	public void setSeriesName(String name, int series) {
		names[series] = name;
	}

	public void setYValues(double[] y) {
		setYValues(y, 0);
	}

	public void setYValues(double[] y, int series) {
		yValues[series] = y;
	}

	public void setXValues(double[] x) {
		xValues = x;
	}

	@Override
	public int getSeriesCount() {
		return names.length;
	}

	@Override
	public Comparable getSeriesKey(int series) {
		return names[series];
	}

	/** The scene set may grow between reading x and y, so only the pairs that both hold count. */
	public int getItemCount(int series) {
		return Math.min(xValues.length, yValues[series].length);
	}

	public Number getX(int series, int item) {
		return xValues[item];
	}

	public Number getY(int series, int item) {
		return yValues[series][item];
	}
}
