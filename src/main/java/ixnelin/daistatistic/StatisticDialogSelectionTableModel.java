/*
 * Serves the chart names as a fixed 13 by 3 grid; the inherited isCellEditable answers false, so
 * the table cannot edit them.
 */
package ixnelin.daistatistic;

import javax.swing.table.AbstractTableModel;

/** The chart names in the cells that StatisticDialog.mousePressed maps to chart types. */
public class StatisticDialogSelectionTableModel extends AbstractTableModel {
	private static final long serialVersionUID = 1L;
	/**
	 * An empty string leaves a cell blank where a row holds fewer than three charts.
	 */
	private static final String[][] NAMES = {
			{ "Stamina", "View Quality", "" },
			{ "View Angle", "Body Angle", "Neck Angle" },
			{ "Position Diff.", "X Position Diff.", "Y Position Diff." },
			{ "Speed Diff.", "Speed X Diff.", "Speed Y Diff." },
			{ "Neck Angle Diff.", "Body Angle Diff.", "Ball Speed (t)-(t-1)" },
			{ "Ball Position Diff.", "Ball X Pos. Diff.", "Ball Y Pos. Diff." },
			{ "Ball Speed Diff.", "Ball Speed X Diff.", "Ball Speed Y Diff." },
			{ "Ball Interception Diff.", "Ball Interc. X Diff.", "Ball Interc. Y Diff." },
			{ "Ball Possession", "Team Ball Possession", "Passes" },
			{ "Holes", "Holes of all Players", "" },
			{ "Distance Ball to Goal", "Dist. to Enemy/Teammate", "" },
			{ "Opponent Position Diff.", "Teammate Position Diff.", "Position Statistics" },
			{ "Opponent Speed Diff.", "Teammate Speed Diff.", "None" } };

	public int getRowCount() {
		return NAMES.length;
	}

	public int getColumnCount() {
		// Fixed at 3, which every row of NAMES must match or getValueAt throws.
		return 3;
	}

	public Object getValueAt(int row, int col) {
		return NAMES[row][col];
	}
}
