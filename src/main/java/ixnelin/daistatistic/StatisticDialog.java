/*
 * Builds a window for picking a player, a teammate/opponent number, value filters and a cell in a
 * chart table, then draws the matching statistic. A mouse press on the table turns the cell's row
 * and column into a chart type number and calls action at once, as does the Refresh button. action
 * asks DataHistory for per-cycle values, trims outliers through cleanToMaxAbsValue, and hands a
 * chart plus summary text to a shared OutputFrame, or text lines to an InfoFrame. Nearly all state
 * is static, so the static methods depend on the constructor having run first: it sets
 * selectedEnemyPlayer, menuBar and ixneLin. Output frames are created lazily, and the
 * closed-callbacks reset them to null so the next action builds new ones.
 */
package ixnelin.daistatistic;

import java.awt.Button;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.JTable;

import ixnelin.IxneLin;
import ixnelin.IxneLinMenuBar;
import ixnelin.daistatistic.charts.ChartCreator;
import ixnelin.daistatistic.charts.DataHistory;
import ixnelin.daistatistic.charts.InfoFrame;
import ixnelin.daistatistic.charts.OutputFrame;
import ixnelin.daistatistic.charts.XYDataset11SeriesImpl;

/**
 * Dialog for the statistic selection. It creates the selected charts.
 */
public class StatisticDialog extends Frame implements MouseListener,
		ActionListener, WindowListener {

	private static final long serialVersionUID = 3904956452224120630L;
	/**
	 * Dialog size in pixels; the width also sizes the chart table, and the height is used to keep
	 * the dialog's bottom edge on screen.
	 */
	private static int dialogWidth = 500;
	private static int dialogHeight = 350;
	// containing all players of the left and the right team
	private Choice selectedPlayer;
	// teammate/opponent number selection
	private static Choice selectedEnemyPlayer;
	// current selected Player. Initialized to 1 which represents player 1 from left team
	private static int playerNumber = 1;
	/**
	 * Chart type read by action; set from table clicks. Types 35 and 50 never use chartFrame, and
	 * every other handled type draws into it.
	 */
	private static int chartType = 1;
	/**
	 * Shared chart window: null means none is open, and action creates one lazily.
	 * chartFrameClosed sets it back to null.
	 */
	private static OutputFrame chartFrame;
	/**
	 * Text window used only by chart type 35; it is created lazily and cleared by infoFrameClosed.
	 */
	private static InfoFrame infoFrame;
	/**
	 * Assigned only in the constructor, so every static method sees the most recently constructed
	 * dialog's parent.
	 */
	private static IxneLin ixneLin;
	/**
	 * Told through statisticDialogToNull when this dialog is stopped or closed; it is set only in
	 * the constructor.
	 */
	private static IxneLinMenuBar menuBar;
	private static int maximumWindowsHeight;
	/**
	 * The filter fields are static, so their text is shared by every dialog instance and survives
	 * closing and reopening the window.
	 */
	private static Label absoluteValueLabel = new Label(
			"Maximum absolute value");
	/**
	 * The default "0" means no outlier trimming in cleanToMaxAbsValue.
	 */
	private static TextField absoluteValueTextField = new TextField("0");
	private static Label minMaxLabel = new Label("Min/Max Ball distance");
	/**
	 * Default maximum and minimum ball distances, read through the two public getters below.
	 */
	private static TextField maxTextField = new TextField("105");
	private static TextField minTextField = new TextField("0");
	/**
	 * Read by mousePressed for the selected row and column; its preferred height allows thirteen
	 * rows, matching rows 0 to 12 there.
	 */
	private static JTable chartSelectionTable;

	/**
	 * Constructor of StatisticDialog
	 * 
	 * @param menuBar,
	 *            notified when StatisticDialog is closed
	 * @param parent
	 *            the top IxneLin frame. Used to get the current position and
	 *            window size.
	 */
	public StatisticDialog(IxneLinMenuBar menuBar, IxneLin parent) {
		// Centred flow layout with no gaps: the panels line up in the order they are added and
		// wrap when the width is used up.
		setLayout(new FlowLayout(FlowLayout.CENTER, 0, 0));
		Panel absoluteValuePanel = new Panel();
		absoluteValuePanel.setLayout(new FlowLayout(FlowLayout.CENTER));
		absoluteValueTextField.setPreferredSize(new Dimension(40, 20));
		// Under a FlowLayout the name strings such as "West" and "East" don't place anything; the
		// order of adding decides where each part goes.
		absoluteValuePanel.add("West", absoluteValueLabel);
		absoluteValuePanel.add("East", absoluteValueTextField);
		Panel selectPanel = new Panel();
		selectedPlayer = new Choice();
		selectedPlayer.addItemListener(new StatisticItemListener(1, 0));
		// left team
		selectedPlayer.addItem("Player 1 (left)");
		selectedPlayer.addItem("Player 2 (left)");
		selectedPlayer.addItem("Player 3 (left)");
		selectedPlayer.addItem("Player 4 (left)");
		selectedPlayer.addItem("Player 5 (left)");
		selectedPlayer.addItem("Player 6 (left)");
		selectedPlayer.addItem("Player 7 (left)");
		selectedPlayer.addItem("Player 8 (left)");
		selectedPlayer.addItem("Player 9 (left)");
		selectedPlayer.addItem("Player 10 (left)");
		selectedPlayer.addItem("Player 11 (left)");
		// right team
		selectedPlayer.addItem("Player 1 (right)");
		selectedPlayer.addItem("Player 2 (right)");
		selectedPlayer.addItem("Player 3 (right)");
		selectedPlayer.addItem("Player 4 (right)");
		selectedPlayer.addItem("Player 5 (right)");
		selectedPlayer.addItem("Player 6 (right)");
		selectedPlayer.addItem("Player 7 (right)");
		selectedPlayer.addItem("Player 8 (right)");
		selectedPlayer.addItem("Player 9 (right)");
		selectedPlayer.addItem("Player 10 (right)");
		selectedPlayer.addItem("Player 11 (right)");
		selectPanel.add("West", selectedPlayer);
		Panel minMaxPanel = new Panel();
		maxTextField.setPreferredSize(new Dimension(40, 20));
		minTextField.setPreferredSize(new Dimension(40, 20));
		minMaxPanel.add("West", minMaxLabel);
		minMaxPanel.add("Center", minTextField);
		minMaxPanel.add("East", maxTextField);
		Panel enemyPlayerPanel = new Panel(new FlowLayout(FlowLayout.CENTER));
		// Reassigned by every construction because it is static; action reads its selected index
		// plus one as the second player's number, from 1 to 11.
		selectedEnemyPlayer = new Choice();
		selectedEnemyPlayer.addItemListener(new StatisticItemListener(2, 0));
		selectedEnemyPlayer.addItem("Player 1");
		selectedEnemyPlayer.addItem("Player 2");
		selectedEnemyPlayer.addItem("Player 3");
		selectedEnemyPlayer.addItem("Player 4");
		selectedEnemyPlayer.addItem("Player 5");
		selectedEnemyPlayer.addItem("Player 6");
		selectedEnemyPlayer.addItem("Player 7");
		selectedEnemyPlayer.addItem("Player 8");
		selectedEnemyPlayer.addItem("Player 9");
		selectedEnemyPlayer.addItem("Player 10");
		selectedEnemyPlayer.addItem("Player 11");
		enemyPlayerPanel.add(new Label("Teammate/Opponent: ", Label.RIGHT));
		// FlowLayout ignores this constraint object, so the choice simply follows the label.
		enemyPlayerPanel.add(selectedEnemyPlayer, new Float(0));
		chartSelectionTable = new JTable();
		chartSelectionTable.setRowSelectionAllowed(false);
		chartSelectionTable.setColumnSelectionAllowed(false);
		// The width leaves a 10-pixel margin inside the dialog. The height is thirteen times the
		// row height, one row per row case in mousePressed.
		chartSelectionTable
				.setPreferredSize(new Dimension(
						dialogWidth - 10,
						13 * chartSelectionTable.getRowHeight()));
		// Each press on the table goes to mousePressed, which picks the chart type and redraws
		// straight away.
		chartSelectionTable.addMouseListener(this);
		chartSelectionTable.setModel(new StatisticDialogSelectionTableModel());
		Panel refreshPanel = new Panel();
		Button refreshButton = new Button("Refresh");
		refreshButton.addActionListener(this);
		refreshButton.setActionCommand("Refresh");
		refreshPanel.add("Center", refreshButton);
		// These calls fix the vertical order of the sections: player, distance range,
		// teammate/opponent, absolute limit, table, and Refresh.
		add(selectPanel);
		add(minMaxPanel);
		add(enemyPlayerPanel);
		add(absoluteValuePanel);
		add(chartSelectionTable);
		add(refreshPanel);
		StatisticDialog.ixneLin = parent;
		StatisticDialog.menuBar = menuBar;
		// Usable screen height, for example without a taskbar, used below to keep the dialog from
		// running off the bottom of the screen.
		maximumWindowsHeight = GraphicsEnvironment
				.getLocalGraphicsEnvironment().getMaximumWindowBounds().height;
		setTitle("Statistic selection Window");
		setSize(dialogWidth, dialogHeight);
		// The dialog starts just below the parent window. The loop pulls y up one pixel at a time
		// until the dialog fits, which equals min(y, maxHeight - 350); for example, parent y 100
		// and height 700 on a 1040-pixel screen moves y from 800 to 690.
		int y = ixneLin.getY() + ixneLin.getHeight();
		while (y > maximumWindowsHeight - StatisticDialog.dialogHeight) {
			y--;
		}
		// Left edge is aligned with the parent window.
		setLocation(ixneLin.getX(), y);
		setBackground(Color.LIGHT_GRAY);
		addWindowListener(this);
		setVisible(true);
	}
	
	/**
	 * Any parse failure, such as empty or non-numeric text, yields 0, which makes
	 * cleanToMaxAbsValue leave the data unchanged.
	 */
	static double getMaxAbsoluteValue() {
		double d = 0;
		try {
			d = Double.parseDouble(absoluteValueTextField.getText());
		} catch (Exception e) {
			d = 0;
		}
		return d;
	}

	/**
	 * Not read anywhere in this class. Unparsable text reads as 0, so the maximum distance then
	 * falls back to 0 rather than the default 105.
	 */
	static public double getMaxDistanceTextField() {
		double d = 0;
		try {
			d = Double.parseDouble(maxTextField.getText());
		} catch (Exception e) {
			d = 0;
		}
		return d;
	}

	/**
	 * Same parsing as the maximum: unparsable text gives 0, which is also the field's default.
	 */
	static public double getMinDistanceTextField() {
		double d = 0;
		try {
			d = Double.parseDouble(minTextField.getText());
		} catch (Exception e) {
			d = 0;
		}
		return d;
	}

	/**
	 * @param data,
	 *            containing values of the cycles for a specific
	 *            player
	 * @return Values filtered to the maxValue read from StatisticDialog
	 */
	static double[] cleanToMaxAbsValue(double[] data) {
		// Read once per call, so the limit stays the same for every element of one series.
		final double maxAbs = getMaxAbsoluteValue();
		// A limit of 0 means no filtering, and the caller gets the same array back untouched.
		if (maxAbs == 0) {
			return data;
		}
		// Filters in place, so the caller's array itself is changed. A value beyond ±maxAbs takes
		// the previous, already cleaned value, and an out-of-range first value becomes 0. With
		// maxAbs 10, [12, 3, -15, 20, 4] becomes [0, 3, 3, 3, 4]. Values exactly at ±maxAbs are
		// kept.
		for (int i = 0; i < data.length; i++) {
			if (i > 0) {
				if (data[i] > maxAbs || data[i] < -maxAbs) {
					data[i] = data[i - 1];
				}
			} else {
				if (data[i] > maxAbs || data[i] < -maxAbs) {
					data[i] = 0;
				}
			}
		}
		return data;
	}

	/**
	 * Sets player in class StatisticDialog; beeps if no data is registered
	 * for this player
	 * 
	 * @param i,
	 *            index of player
	 */
	public static void setPlayerOfSelector(final int i) {
		// The number is stored even when no data exists for it; the beep is only a warning.
		StatisticDialog.playerNumber = i;
		if (Register.getPlayerBeanWithPlayerNumber(i) == null) {
			Toolkit.getDefaultToolkit().beep();
		}
	}

	/**
	 * Sets chart variable in class StatisticDialog corresponding to the read
	 * chartType
	 * 
	 * @param s chart type
	 */
	public static void setChartOfSelector(final int s) {
		// No range check. action has branches only for the numbers mousePressed sets, and any
		// other number skips every chart branch yet still reaches the statistics step with an
		// empty array.
		StatisticDialog.chartType = s;
	}

	public static void chartFrameClosed() {
		// Once cleared, the next action builds a new OutputFrame instead of drawing into the
		// closed one.
		chartFrame = null;
	}

	public static void infoFrameClosed() {
		// Once cleared, the next chart type 35 request builds a new InfoFrame.
		infoFrame = null;
	}

	/**
	 * Creates all charts
	 */
	static public void action() {
		// info1 and info2 keep these defaults unless a branch overwrites them. info2 is set only
		// by chart type 30, so it stays empty for every other type.
		double[] data = new double[0];
		String info1 = "Error: ";
		String info2 = "";
		// The frame is created before the type-50 check, but both 35 and 50 are excluded, so
		// neither ever opens a chart window.
		if (chartFrame == null && chartType != 35 && chartType != 50) {
			chartFrame = new OutputFrame();
		}
		// Chart type 50 has no output at all; action returns before any data is fetched.
		if (chartType == 50) {
			return;
		}
		// playerNr is the number within the team, used in titles; playerNumber (1 to 22) is used
		// for data lookups and file names. For example, 15 gives playerNr 4 and " (right)".
		String part = " (left)";
		int playerNr = playerNumber;
		if (playerNumber > 11) {
			part = " (right)";
			playerNr -= 11;
		}
		// Pattern for the single-series branches: fetch with a fixed code, trim with
		// cleanToMaxAbsValue, chart against the cycle array, pass the sample count, and set the
		// save file name. Later branches differ only in the code and the labels.
		if (chartType == 1) {
			data = cleanToMaxAbsValue(DataHistory.perform(
					playerNumber, 101));
			chartFrame.setFreeChart(ChartCreator.createXYFreeChart(
					"Stamina Analyzer Player " + playerNr + part, "Cycles",
					"Stamina", "Stamnina", DataHistory.getCycleArray(), data),
					data.length);
			chartFrame.setFileName("Stamina Player " + playerNumber);
		}
		if (chartType == 2) {
			data = cleanToMaxAbsValue(DataHistory.perform(
					playerNumber, 102));
			chartFrame.setFreeChart(ChartCreator.createXYFreeChart(
					"View Angle Analyzer Player " + playerNr + part, "Cycles",
					"Angle", "View Angle", DataHistory.getCycleArray(), data),
					data.length);
			chartFrame.setFileName("View Angle Player " + playerNumber);
			// Share of cycles whose value is exactly 45, exactly 90, or anything else. For
			// example, 4 of 10 cycles at 45 gives "45 degree: 40.0%". An empty series divides 0 by
			// 0 and prints NaN.
			double v45 = 0;
			double v90 = 0;
			double vOther = 0;
			for (int i = 0; i < data.length; i++) {
				if (data[i] == 45) {
					v45++;
				} else if (data[i] == 90) {
					v90++;
				} else {
					vOther++;
				}
			}
			v45 = 100 * v45 / data.length;
			v90 = 100 * v90 / data.length;
			vOther = 100 * vOther / data.length;
			info1 = ("45 degree: " + v45 + "%"
					+ " 90 degree: " + v90 + "%"
					+ " other: " + vOther + "%");
		}
		if (chartType == 3) {
			data = cleanToMaxAbsValue(DataHistory.perform(
					playerNumber, 103));
			chartFrame.setFreeChart(ChartCreator.createXYFreeChart(
					"Body Angle Player " + playerNr + part, "Cycles", "Angle",
					"Body Angle", DataHistory.getCycleArray(), data),
					data.length);
			chartFrame.setFileName("Body Angle Player " + playerNumber);
		}
		if (chartType == 4) {
			data = cleanToMaxAbsValue(DataHistory.perform(
					playerNumber, 104));
			chartFrame.setFreeChart(ChartCreator.createXYFreeChart(
					"Neck Angle Analyzer Player " + playerNr + part, "Cycles",
					"Angle", "Neck Angle", DataHistory.getCycleArray(), data),
					data.length);
			chartFrame.setFileName("Neck Angle Player " + playerNumber);
		}
		if (chartType == 5) {
			data = cleanToMaxAbsValue(DataHistory.perform(
					playerNumber, 105));
			chartFrame.setFreeChart(ChartCreator.createXYFreeChart(
					"View Quality Analyzer Player " + playerNr + part,
					"Cycles", "Quality", "View Quality",
					DataHistory.getCycleArray(), data), data.length);
			chartFrame.setFileName("View Quality Player " + playerNumber);
		}
		if (chartType == 6) {
			data = cleanToMaxAbsValue(DataHistory.perform(
					playerNumber, 201));
			chartFrame.setFreeChart(ChartCreator.createXYFreeChart(
					"Abs Position Difference Player " + playerNr + part,
					"Cycles", "Difference", "difference in meter",
					DataHistory.getCycleArray(), data), data.length);
			chartFrame.setFileName("Abs Position Difference Player "
					+ playerNumber);
		}
		if (chartType == 7) {
			data = cleanToMaxAbsValue(DataHistory.perform(
					playerNumber, 202));
			chartFrame.setFreeChart(ChartCreator.createXYFreeChart(
					"X Position Difference Player " + playerNr + part,
					"Cycles", "Difference", "difference in meter",
					DataHistory.getCycleArray(), data), data.length);
			chartFrame
					.setFileName("X Position Difference Player " + playerNumber);
		}
		if (chartType == 8) {
			data = cleanToMaxAbsValue(DataHistory.perform(
					playerNumber, 203));
			chartFrame.setFreeChart(ChartCreator.createXYFreeChart(
					"Y Position Difference Player " + playerNr + part,
					"Cycles", "Difference", "difference in meter",
					DataHistory.getCycleArray(), data), data.length);
			chartFrame
					.setFileName("Y Position Difference Player " + playerNumber);
		}
		if (chartType == 9) {
			data = cleanToMaxAbsValue(DataHistory.perform(
					playerNumber, 204));
			chartFrame.setFreeChart(ChartCreator.createXYFreeChart(
					"Speed difference Player " + playerNr + part, "Cycles",
					"Difference", "difference in meter", DataHistory.getCycleArray(),
					data), data.length);
			chartFrame.setFileName("Speed difference Player " + playerNumber);
		}
		if (chartType == 10) {
			data = cleanToMaxAbsValue(DataHistory.perform(
					playerNumber, 205));
			chartFrame.setFreeChart(ChartCreator.createXYFreeChart(
					"Speed X difference Player " + playerNr + part, "Cycles",
					"Difference", "difference in meter", DataHistory.getCycleArray(),
					data), data.length);
			chartFrame.setFileName("Speed X diff. Player " + playerNumber);
		}
		if (chartType == 11) {
			data = cleanToMaxAbsValue(DataHistory.perform(
					playerNumber, 206));
			chartFrame.setFreeChart(ChartCreator.createXYFreeChart(
					"Speed Y difference Player" + playerNr + part, "Cycles",
					"Difference", "difference in meter", DataHistory.getCycleArray(),
					data), data.length);
			chartFrame.setFileName("Speed Y diff. Player " + playerNumber);
		}
		if (chartType == 12) {
			data = cleanToMaxAbsValue(DataHistory.perform(
					playerNumber, 220));
			chartFrame.setFreeChart(ChartCreator.createXYFreeChart(
					"Neck angle difference Player " + playerNr + part,
					"Cycles", "Difference", "difference in meter",
					DataHistory.getCycleArray(), data), data.length);
			chartFrame
					.setFileName("Neck angle difference Player " + playerNumber);
		}
		if (chartType == 13) {
			data = cleanToMaxAbsValue(DataHistory.perform(
					playerNumber, 221));
			chartFrame.setFreeChart(ChartCreator.createXYFreeChart(
					"Body angle difference Player " + playerNr + part,
					"Cycles", "Difference", "difference in meter",
					DataHistory.getCycleArray(), data), data.length);
			chartFrame.setFileName("Body angle difference Player "
					+ playerNumber);
		}
		if (chartType == 14) {
			data = cleanToMaxAbsValue(DataHistory.perform(
					playerNumber, 250));
			chartFrame.setFreeChart(ChartCreator.createXYFreeChart(
					"Ball Position difference Player " + playerNr + part,
					"Cycles", "Difference", "difference in meter",
					DataHistory.getCycleArray(), data), data.length);
			chartFrame.setFileName("Ball Position diff. Player " + playerNumber);
		}
		if (chartType == 15) {
			data = cleanToMaxAbsValue(DataHistory.perform(
					playerNumber, 251));
			chartFrame.setFreeChart(ChartCreator.createXYFreeChart(
					"Ball X Pos. difference Player " + playerNr + part,
					"Cycles", "Difference", "difference in meter",
					DataHistory.getCycleArray(), data), data.length);
			chartFrame
					.setFileName("Ball X Pos. diff. Player " + playerNumber);
		}
		if (chartType == 16) {
			data = cleanToMaxAbsValue(DataHistory.perform(
					playerNumber, 252));
			chartFrame.setFreeChart(ChartCreator.createXYFreeChart(
					"Ball Y Pos. diff. Player " + playerNr + part, "Cycles",
					"Difference", "difference in meter", DataHistory.getCycleArray(),
					data), data.length);
			chartFrame.setFileName("Ball Y Pos. diff. Player " + playerNumber);
		}
		if (chartType == 17) {
			data = cleanToMaxAbsValue(DataHistory
					.perform(playerNumber, 253));
			chartFrame.setFreeChart(ChartCreator.createXYFreeChart(
					"Ball Speed difference Player " + playerNr + part, "Cycles",
					"Difference", "difference in meter", DataHistory.getCycleArray(),
					data), data.length);
			chartFrame
					.setFileName("Ball Speed difference Player " + playerNumber);
		}
		if (chartType == 18) {
			data = cleanToMaxAbsValue(DataHistory.perform(
					playerNumber, 254));
			chartFrame.setFreeChart(ChartCreator.createXYFreeChart(
					"Ball Speed X diff. Player " + playerNr + part, "Cycles",
					"Difference", "difference in meter", DataHistory.getCycleArray(),
					data), data.length);
			chartFrame
					.setFileName("Ball Speed X diff. Player " + playerNumber);
		}
		if (chartType == 19) {
			data = cleanToMaxAbsValue(DataHistory.perform(
					playerNumber, 255));
			chartFrame.setFreeChart(ChartCreator.createXYFreeChart(
					"Ball Speed Y diff. Player " + playerNr + part, "Cycles",
					"Difference", "difference in meter", DataHistory.getCycleArray(),
					data), data.length);
			chartFrame
					.setFileName("Ball Speed Y diff. Player " + playerNumber);
		}
		if (chartType == 20) {
			data = cleanToMaxAbsValue(DataHistory
					.perform(playerNumber, 256));
			chartFrame.setFreeChart(ChartCreator.createXYFreeChart(
					"Ball Interception diff. (IP(t) - IP(t-1)) of Player "
							+ playerNr + part, "Cycles", "Difference",
					"difference in meter", DataHistory.getCycleArray(), data),
					data.length);
			chartFrame
					.setFileName("Ball Interception diff. (IP(t) - IP(t-1)) of Player "
							+ playerNumber);
		}
		if (chartType == 21) {
			data = cleanToMaxAbsValue(DataHistory.perform(
					playerNumber, 257));
			chartFrame.setFreeChart(ChartCreator.createXYFreeChart(
					"Ball Interception X diff. (IP(t) - IP(t-1)) of Player "
							+ playerNr + part, "Cycles", "Difference",
					"difference in meter", DataHistory.getCycleArray(), data),
					data.length);
			chartFrame
					.setFileName("Ball Interception X diff. (IP(t) - IP(t-1)) of Player "
							+ playerNumber);
		}
		if (chartType == 22) {
			data = cleanToMaxAbsValue(DataHistory.perform(
					playerNumber, 258));
			chartFrame.setFreeChart(ChartCreator.createXYFreeChart(
					"Ball Interception Y diff. (IP(t) - IP(t-1)) of Player "
							+ playerNr + part, "Cycles", "Difference",
					"difference in meter", DataHistory.getCycleArray(), data),
					data.length);
			chartFrame
					.setFileName("Ball Interception Y diff. (IP(t) - IP(t-1)) of Player "
							+ playerNumber);
		}
		// Types 23 and 24 share one fetch; 24 rewrites the values in place before charting, and 23
		// only extends the title.
		if (chartType == 23 || chartType == 24) {
			data = cleanToMaxAbsValue(DataHistory.perform(
					playerNumber, 110));
			String name = "Ball Possession ";
			if (chartType == 24) {
				// Fills runs of zeros with the last team value reached through a change.
				// teamBuffer is set when the value switches to a new non-zero value, and a zero
				// right after a differing value is overwritten with teamBuffer. Traced, [0, 1, 0,
				// 0, -1, 0] becomes [0, 1, 1, 1, -1, -1]. A non-zero value at index 0 is not
				// carried forward, because teamBuffer only changes on a switch.
				int proceed = 0;
				double teamBuffer = 0;
				for (int i = 0; i < data.length; i++) {
					if (i < proceed) {
						data[i] = teamBuffer;
					} else {
						if (i + 1 < data.length) {
							if (data[i + 1] != data[i]) {
								for (int h = i + 1; h < data.length; h++) {
									if (data[h] != data[i]
											& data[h] != 0) {
										i = h - 1;
										teamBuffer = data[h];
										break;
									} else if (data[h] == teamBuffer
											|| data[h] == 0) {
										proceed = h;
										data[h] = teamBuffer;
										break;
									}
								}
							}
						}
					}
				}
			} else {
				name += "(radius)";
			}
			chartFrame.setFreeChart(ChartCreator.createXYFreeChart(
					name, "Cycles", "Team",
					"Team (+1 left team, -1 right team, 0 free)",
					DataHistory.getCycleArray(), data), data.length);
			chartFrame.setFileName(name);
			// Counts start at index 1 and divide by length minus one, so the first cycle is left
			// out. With [x, 1, 1, -1, 0] the result is Dai 50, Enemy 25, Free 25. Values other
			// than 1, -1 and 0 fall into no bucket, and a one-cycle series divides by zero, which
			// gives NaN.
			double dai = 0;
			double enemy = 0;
			double free = 0;
			int z = data.length;
			for (int i = 1; i < z; i++) {
				if (data[i] == 1) {
					dai++;
				}
				if (data[i] == -1) {
					enemy++;
				}
				if (data[i] == 0) {
					free++;
				}
			}
			--z;
			info1 = ("Ball Possession: Dai: "
					+ Double.toString((100 * dai / z)) + " Enemy: "
					+ Double.toString(100 * enemy / z) + " Free: "
					+ Double.toString(100 * free / z));
		}
		if (chartType == 25) {
			data = cleanToMaxAbsValue(DataHistory.perform(playerNumber,
					302));
			chartFrame.setFreeChart(ChartCreator.createXYFreeChart(
					"Pass of Player " + playerNr + part, "Cycles",
					"Player number", "player", DataHistory.getCycleArray(), data),
					data.length);
			chartFrame.setFileName("Pass of Player " + playerNumber);
			int pass = 0;
			int completePass = 0;
			int passFail = 0;
			double passToPlayer = 0;
			// A pass opens at a non-zero value while none is open. It closes when the value
			// changes: a change to 0 counts as complete, any other value counts as failed. [0, 7,
			// 7, 0, 5, 3, 0] gives 2 passes, 1 complete and 1 failed; the 3 that ends the second
			// pass does not open a new one. A pass still open at the end counts only toward the
			// total.
			for (int i = 0; i < data.length; i++) {
				if (data[i] != 0 & passToPlayer == 0) {
					passToPlayer = data[i];
					pass++;
				}
				if (passToPlayer != 0 & data[i] != passToPlayer) {
					if (data[i] == 0) {
						completePass++;
					} else {
						passFail++;
					}
					passToPlayer = 0;
				}
			}
			info1 = ("Pass quota: count " + pass + " successful: "
					+ completePass);
			if (pass != 0) {
				// Integer division truncates the percentage, so 2 complete out of 3 prints 66%.
				// The guard skips the percentage when there are no passes.
				info1 += (" (" + completePass * 100 / pass + "%)");
			}
			info1 += (" failed: " + passFail);
		}
		if (chartType == 26) {
			data = cleanToMaxAbsValue(DataHistory.perform(
					playerNumber, 401));
			chartFrame.setFreeChart(ChartCreator.createXYFreeChart(
					"Holes of Player " + playerNr + part, "Cycles", "Holes",
					"number of Holes", DataHistory.getCycleArray(), data), data.length);
			chartFrame.setFileName("Holes of Player " + playerNumber);
			// Sum of the per-cycle hole counts after trimming, shown alongside the series length.
			double counter = 0;
			for (int i = 0; i < data.length; i++) {
				counter += data[i];
			}
			info1 = ("Number of holes: " + counter + " within " + data.length + " cycles.");
		}
		if (chartType == 27) {
			data = cleanToMaxAbsValue(DataHistory.perform(playerNumber,
					259));
			chartFrame.setFreeChart(ChartCreator.createXYFreeChart(
					"Ball Speed(t)-(t-1) of Player " + playerNr + part,
					"Cycles", "Difference", "difference in meter",
					DataHistory.getCycleArray(), data), data.length);
			chartFrame.setFileName("Ball Speed(t)-(t-1) of Player "
					+ playerNumber);
		}
		if (chartType == 28) {
			data = cleanToMaxAbsValue(DataHistory.perform(
					playerNumber, 260));
			double[] data2 =  cleanToMaxAbsValue(DataHistory.perform(
					playerNumber, 261));
			chartFrame.setFreeChart(ChartCreator.createXYFreeChartWith2Series(
					"Distance Ball to Goal of Player " + playerNr + part,
					"Cycles", "Distence in meter", "WM distance",
					"Monitor distance", DataHistory.getCycleArray(), data, data2),
					data.length);
			chartFrame.setFileName("Distance Ball to Goal of Player "
					+ playerNumber);
		}
		if (chartType == 29) {
			data = cleanToMaxAbsValue(DataHistory
					.perform(playerNumber, 303));
			double[] data2 = cleanToMaxAbsValue(DataHistory.perform(
					playerNumber, 304));
			chartFrame.setFreeChart(ChartCreator.createXYFreeChartWith2Series(
					"Distance to Enemy/Teammate of Player " + playerNr + part,
					"Cycles", "Distance in meter", "distance to enemy",
					"distance to teammate", DataHistory.getCycleArray(), data, data2),
					data.length);
			chartFrame.setFileName("Distance to Enemy/Teammate of Player "
					+ playerNumber);
		}
		// Goes through all eleven players of the selected player's team, numbers 1 to 11 or 12 to
		// 22. Totals are taken before each series is lifted by shift (0, 2, ... 20) so the lines
		// stack without overlap. inCycles counts cycles with any hole; for example, 50 such cycles
		// out of 1000 in total prints 5.0%.
		if (chartType == 30) {
			final XYDataset11SeriesImpl dataset = new XYDataset11SeriesImpl();
			int shift = 0;
			double totalNumberOfCycles = 0;
			double holeCount = 0;
			double inCycles = 0;
			int offset = 0;
			String side = "(Team left)";
			if (playerNumber > 11) {
				offset = 11;
				side = "(Team right)";
			}
			for (int i = 1 + offset; i < 12 + offset; i++) {
				data = cleanToMaxAbsValue(DataHistory.perform(i,
						401));
				totalNumberOfCycles += data.length;
				for (int j = 0; j < data.length; j++) {
					holeCount += data[j];
					if (data[j] != 0) {
						inCycles++;
					}
					data[j] += shift;
				}
				// Series slots run from 0 to 10 whatever the team, because the offset is
				// subtracted.
				dataset.setYValues(data, i-1-offset);
				shift = shift + 2;
			}
			info1 = "Total number of holes: " + holeCount + " in "
					+ totalNumberOfCycles + " cycles. Holes in " + inCycles
					+ " cycles";
			info2 = "Holes in " + (inCycles / totalNumberOfCycles) * 100 + "% of overall cycles.";
			dataset.setXValues(DataHistory.getCycleArray());
			// The length passed here is the last player's series length, because data holds that
			// series after the loop.
			chartFrame.setFreeChart(ChartCreator.createXYFreeChartWith11Series(
					"Holes of all Players " + side, "Cycles", "Holes", dataset),
					data.length);
			chartFrame.setFileName("Holes of all Players");
		}
		if (chartType == 31) {
			// Types 31 to 34 pair the selected player with the teammate/opponent choice (index
			// plus one, 1 to 11) through performWithSecondPlayer. The titles for 31 and 32 name
			// only the second player.
			data = cleanToMaxAbsValue(DataHistory.performWithSecondPlayer(
					playerNumber, 500,
					selectedEnemyPlayer.getSelectedIndex() + 1));
			chartFrame.setFreeChart(ChartCreator.createXYFreeChart(
					"Position difference of Opponent "
							+ (selectedEnemyPlayer.getSelectedIndex() + 1), "Cycles",
					"Difference", "difference to real Position", DataHistory.getCycleArray(),
					data), data.length);
			chartFrame.setFileName("Position difference of Opponent "
					+ (selectedEnemyPlayer.getSelectedIndex() + 1));
		}
		if (chartType == 32) {
			data = cleanToMaxAbsValue(DataHistory.performWithSecondPlayer(
					playerNumber, 501,
					selectedEnemyPlayer.getSelectedIndex() + 1));
			chartFrame.setFreeChart(ChartCreator.createXYFreeChart(
					"Position difference of Teammate "
							+ (selectedEnemyPlayer.getSelectedIndex() + 1), "Cycles",
					"Difference", "difference to real Position", DataHistory.getCycleArray(),
					data), data.length);
			chartFrame.setFileName("Position difference of Teammate "
					+ (selectedEnemyPlayer.getSelectedIndex() + 1));
		}
		if (chartType == 33) {
			data = cleanToMaxAbsValue(DataHistory.performWithSecondPlayer(
					playerNumber, 502,
					selectedEnemyPlayer.getSelectedIndex() + 1));
			chartFrame.setFreeChart(ChartCreator.createXYFreeChart(
					"Speed difference of  Player" + playerNr + part + " to Opponent " 
							+ (selectedEnemyPlayer.getSelectedIndex() + 1), "Cycles",
					"Difference", "difference to real speed", DataHistory.getCycleArray(),
					data), data.length);
			chartFrame.setFileName("Speed difference of Player" + playerNumber + " to Opponent " 
					+ (selectedEnemyPlayer.getSelectedIndex() + 1));
		}
		if (chartType == 34) {
			data = cleanToMaxAbsValue(DataHistory.performWithSecondPlayer(playerNumber, 503,
					selectedEnemyPlayer.getSelectedIndex() + 1));
			chartFrame.setFreeChart(ChartCreator.createXYFreeChart(
					"Speed difference of Player" + playerNr + part + " to Teammate " 
							+ (selectedEnemyPlayer.getSelectedIndex() + 1), "Cycles",
					"Difference", "difference to real speed", DataHistory.getCycleArray(),
					data), data.length);
			chartFrame.setFileName("Speed difference of Player" + playerNumber + " to Teammate " 
					+ (selectedEnemyPlayer.getSelectedIndex() + 1));
		}
		if (chartType == 35) {
			// Only the first two of the 33 slots are filled. The return below skips the statistics
			// step, so chartFrame is left as it was.
			final String[] s = new String[33];
			int a = 0;
			s[a] = "Position average difference statistics of players seen by player " + playerNr + part;
			s[++a] = "This statistic in currently not available" 
				+ " (ixnelin.daistatistic.StatisticDialog, Line 1047)";
			if (infoFrame == null) {
	            infoFrame = new InfoFrame();
	        }
	        infoFrame.setInfoLines(s);
	        infoFrame.setFileName("Positions Statistics of Player" + playerNumber + " to other " 
						+ (selectedEnemyPlayer.getSelectedIndex() + 1));
			return;
		}
		// Type 30 gets 0, since data then holds only the last player's shifted series. Type 50
		// already returned above, so it never reaches this test.
		if (chartType != 30 && chartType != 50) {
			chartFrame.setAverage(DataHistory.calculateAverage(data));
		} else {
			chartFrame.setAverage(0);
		}
		// Types that build their own summary show info1 and info2; every other type gets variance,
		// standard deviation and the filled-cycle percentage computed by DataHistory from the
		// trimmed data.
		if (chartType == 23 || chartType == 24 || chartType == 25
				|| chartType == 26 || chartType == 2 || chartType == 30 || chartType == 50) {
			if (chartType != 50) {
				chartFrame.setInfo1(info1);
				chartFrame.setInfo2(info2);				
			}
		} else {
			chartFrame.setInfo1("Varianz: "
					+ Double.toString(DataHistory.calculateVarianz(data))
					+ " Standard deviation: "
					+ Double.toString(DataHistory.calculateStandardDeviation(data)));
			chartFrame.setInfo2("Filled Cycles "
					+ Double.toString(DataHistory.calculateFilledValues(data))
					+ "%");
		}
	}

	public void actionPerformed(final ActionEvent event) {
		final String command = event.getActionCommand();
		// Refresh is the only command this class sets; it redraws with the current player, chart
		// type and filter values, for example after the absolute limit has been edited.
		if (command.equals("Refresh")) {
			action();
		}
	}

	public void stop() {
		// Same steps as windowClosing: the menu bar is told before the window is disposed.
		menuBar.statisticDialogToNull();
		dispose();
	}

	public void mouseClicked(final MouseEvent e) {

	}

	/**
	 * Turns the table cell into a chart type: 13 rows with up to three columns each. A cell with
	 * no mapping, such as row 0 column 2, or no selection at all, leaves chartType unchanged, and
	 * action then redraws the previous chart.
	 */
	public void mousePressed(final MouseEvent e) {
		final int row = chartSelectionTable.getSelectedRow();
		final int col = chartSelectionTable.getSelectedColumn();
		if (row == 0) { // stamina, view quality
			if (col == 0) {
				setChartOfSelector(1);
			}
			if (col == 1) {
				setChartOfSelector(5);
			}
		} else if (row == 1) { // view, body and neck angle
			if (col == 0) {
				setChartOfSelector(2);
			}
			if (col == 1) {
				setChartOfSelector(3);
			}
			if (col == 2) {
				setChartOfSelector(4);
			}
		} else if (row == 2) { // own positions (absolute + component differences)

			if (col == 0) {
				setChartOfSelector(6);
			}
			if (col == 1) {
				setChartOfSelector(7);
			}
			if (col == 2) {
				setChartOfSelector(8);
			}
		} else if (row == 3) { // own velocity (abs + component differences)

			if (col == 0) {
				setChartOfSelector(9);
			}
			if (col == 1) {
				setChartOfSelector(10);
			}
			if (col == 2) {
				setChartOfSelector(11);
			}
		} else if (row == 4) { // own neck+body angle, ball relative speed

			if (col == 0) {
				setChartOfSelector(12);
			}
			if (col == 1) {
				setChartOfSelector(13);
			}
			if (col == 2) {
				setChartOfSelector(27);
			}
		} else if (row == 5) { // (absolute) ball positions (abs+component diffs)

			if (col == 0) {
				setChartOfSelector(14);
			}
			if (col == 1) {
				setChartOfSelector(15);
			}
			if (col == 2) {
				setChartOfSelector(16);
			}
		} else if (row == 6) { // ball speed (abs + component differences)

			if (col == 0) {
				setChartOfSelector(17);
			}
			if (col == 1) {
				setChartOfSelector(18);
			}
			if (col == 2) {
				setChartOfSelector(19);
			}
		} else if (row == 7) { // ball interception (abs + component differences)

			if (col == 0) {
				setChartOfSelector(20);
			}
			if (col == 1) {
				setChartOfSelector(21);
			}
			if (col == 2) {
				setChartOfSelector(22);
			}
		} else if (row == 8) { // ball possession (radius / smoothed), passes

			if (col == 0) {
				setChartOfSelector(23);
			}
			if (col == 1) {
				setChartOfSelector(24);
			}
			if (col == 2) {
				setChartOfSelector(25);
			}
		} else if (row == 9) { // holes, holes all 

			if (col == 0) {
				setChartOfSelector(26);
			}
			if (col == 1) {
				setChartOfSelector(30);
			}
		} else if (row == 10) { // distance ball to goal, distance to enemy/teammate

			if (col == 0) {
				setChartOfSelector(28);
			}
			if (col == 1) {
				setChartOfSelector(29);
			}
		} else if (row == 11) { // teammate/opponent position differences, position statistics

			if (col == 0) {
				setChartOfSelector(31);
			}
			if (col == 1) {
				setChartOfSelector(32);
			}
			if (col == 2) {
				setChartOfSelector(35);
			}
		} else if (row == 12) { // teammate/opponent speed differences

			if (col == 0) {
				setChartOfSelector(33);
			}
			if (col == 1) {
				setChartOfSelector(34);
			}
			if (col == 2) {
				// Chart type 50 makes action return before drawing anything, so this cell has no
				// output.
				setChartOfSelector(50);
			}
		}
		// Runs after every press, so changing the chart selection redraws at once, without
		// Refresh.
		action();

	}

	public void mouseReleased(final MouseEvent e) {

	}

	public void mouseEntered(final MouseEvent e) {

	}

	public void mouseExited(final MouseEvent e) {

	}

	public void windowOpened(final WindowEvent e) {
	}

	public void windowClosing(final WindowEvent e) {
		// The menu bar is notified before dispose so its reference to this dialog is cleared; the
		// chart and info windows are separate frames and are not closed here.
		menuBar.statisticDialogToNull();
		dispose();
	}

	public void windowClosed(final WindowEvent e) {

	}

	public void windowIconified(final WindowEvent e) {
	}

	public void windowDeiconified(final WindowEvent e) {
	}

	public void windowActivated(final WindowEvent e) {
	}

	public void windowDeactivated(final WindowEvent e) {
	}
}// end StatisticDialog
