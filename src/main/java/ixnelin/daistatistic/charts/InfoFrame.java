package ixnelin.daistatistic.charts;

import java.awt.Frame;

/** TODO(issue 8) */
public class InfoFrame extends Frame {
	private static final long serialVersionUID = 1L;

	public void setInfoLines(String[] lines) {
	}

	public void setFileName(String fileName) {
	}
}
