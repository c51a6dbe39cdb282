package ixnelin.daistatistic;

import javax.swing.table.AbstractTableModel;

/** TODO(issue 8) */
public class StatisticDialogSelectionTableModel extends AbstractTableModel {
	private static final long serialVersionUID = 1L;

	public int getRowCount() {
		return 13;
	}

	public int getColumnCount() {
		return 3;
	}

	public Object getValueAt(int row, int col) {
		return "";
	}
}
