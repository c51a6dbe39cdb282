/*
 * Shows lines of text in a read-only area and can save them as a JPG image; closing the window
 * disposes it and tells StatisticDialog, and each save's outcome appears in the title.
 */
package ixnelin.daistatistic.charts;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.TextArea;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;

import ixnelin.daistatistic.StatisticDialog;
import ixnelin.daistatistic.tools.JPGWriter;

/** The info window: lines of text and a button saving them as JPG. */
public class InfoFrame extends Frame {
	private static final long serialVersionUID = 1L;
	private final TextArea text = new TextArea();
	private String[] lines = new String[0];
	/**
	 * Number of non-null lines, which sets the saved image's height.
	 */
	private int count;
	private String fileName = "info";

	public InfoFrame() {
		super("Statistic info");
		text.setEditable(false);
		Button save = new Button("Save as JPG");
		save.addActionListener(e -> save());
		add(text, BorderLayout.CENTER);
		add(save, BorderLayout.SOUTH);
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				dispose();
				StatisticDialog.infoFrameClosed();
			}
		});
		setSize(700, 400);
		setVisible(true);
	}

	/** Shows the lines; null entries are left out. */
	public void setInfoLines(String[] lines) {
		// The full array, nulls included, is kept for saving.
		this.lines = lines;
		StringBuilder b = new StringBuilder();
		count = 0;
		for (String line : lines) {
			if (line != null) {
				count++;
				b.append(line).append('\n');
			}
		}
		text.setText(b.toString());
	}

	/** The name, without extension, that the lines are saved under. */
	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	private void save() {
		// 20 pixels per shown line plus 20; for example 5 lines give an 800 by 120 image, filled
		// white before the text is written.
		BufferedImage image = new BufferedImage(800, 20 * count + 20, BufferedImage.TYPE_INT_RGB);
		Graphics g = image.getGraphics();
		g.setColor(Color.WHITE);
		g.fillRect(0, 0, image.getWidth(), image.getHeight());
		try {
			JPGWriter.save(JPGWriter.writeStringsToImage(lines, image), fileName);
			setTitle("Saved " + fileName + ".jpg");
		} catch (Exception e) {
			setTitle("Not saved: " + e);
		}
	}
}
