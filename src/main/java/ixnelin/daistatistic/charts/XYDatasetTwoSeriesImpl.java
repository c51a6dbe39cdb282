package ixnelin.daistatistic.charts;

/** Two series over one array of x values. */
public class XYDatasetTwoSeriesImpl extends XYDatasetImpl {
	private static final long serialVersionUID = 1L;

	public XYDatasetTwoSeriesImpl() {
		super(2);
	}
}
