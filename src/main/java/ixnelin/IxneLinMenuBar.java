package ixnelin;

import java.awt.MenuBar;

/** The viewer's menu. TODO(issue 7) */
public class IxneLinMenuBar extends MenuBar {
	private static final long serialVersionUID = 1L;

	public void statisticDialogToNull() {
	}
}
