package ixnelin;

import java.awt.Frame;

/** The match viewer. TODO(issue 7) */
public class IxneLin extends Frame {
	private static final long serialVersionUID = 1L;
	private static IxneLin instance;

	public static synchronized IxneLin getInstance() {
		if (instance == null) {
			instance = new IxneLin();
		}
		return instance;
	}

	public static void main(String[] args) {
		getInstance();
	}
}
