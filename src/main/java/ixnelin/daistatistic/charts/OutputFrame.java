package ixnelin.daistatistic.charts;

import java.awt.Frame;

import org.jfree.chart.JFreeChart;

/** TODO(issue 8) */
public class OutputFrame extends Frame {
	private static final long serialVersionUID = 1L;

	public void setFreeChart(JFreeChart chart, int cycles) {
	}

	public void setFileName(String fileName) {
	}

	public void setAverage(double average) {
	}

	public void setInfo1(String info) {
	}

	public void setInfo2(String info) {
	}
}
