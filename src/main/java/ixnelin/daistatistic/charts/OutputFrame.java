package ixnelin.daistatistic.charts;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;

import ixnelin.daistatistic.StatisticDialog;
import ixnelin.daistatistic.tools.JPGWriter;

/** The chart window: the chart, its average, two info lines and a button saving it as JPG. */
public class OutputFrame extends Frame {
	private static final long serialVersionUID = 1L;
	private final ChartPanel chartPanel = new ChartPanel(null);
	private final Label average = new Label();
	private final Label info1 = new Label();
	private final Label info2 = new Label();
	private String fileName = "chart";
	private int cycles;

	public OutputFrame() {
		super("Statistic");
		Panel south = new Panel(new GridLayout(4, 1));
		Button save = new Button("Save as JPG");
		save.addActionListener(e -> save());
		south.add(average);
		south.add(info1);
		south.add(info2);
		south.add(save);
		add(chartPanel, BorderLayout.CENTER);
		add(south, BorderLayout.SOUTH);
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				dispose();
				StatisticDialog.chartFrameClosed();
			}
		});
		setSize(700, 550);
		setVisible(true);
	}

	/** Shows the chart, drawn over the given number of cycles. */
	public void setFreeChart(JFreeChart chart, int cycles) {
		chartPanel.setChart(chart);
		this.cycles = cycles;
		setTitle(chart.getTitle().getText());
	}

	/** The name, without extension, that the chart is saved under. */
	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public void setAverage(double average) {
		this.average.setText("Average over " + cycles + " cycles: " + average);
	}

	public void setInfo1(String info) {
		info1.setText(info);
	}

	public void setInfo2(String info) {
		info2.setText(info);
	}

	/** Some names hold a '/', which a file name cannot. */
	private void save() {
		try {
			JPGWriter.save(chartPanel.getChart().createBufferedImage(chartPanel.getWidth(),
					chartPanel.getHeight()), fileName.replace('/', '-'));
			setTitle("Saved " + fileName.replace('/', '-') + ".jpg");
		} catch (Exception e) {
			setTitle("Not saved: " + e);
		}
	}
}
