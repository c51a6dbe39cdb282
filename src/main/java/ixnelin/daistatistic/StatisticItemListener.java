package ixnelin.daistatistic;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/** TODO(issue 8) */
public class StatisticItemListener implements ItemListener {

	private final int selector;
	private final int offset;

	public StatisticItemListener(int selector, int offset) {
		this.selector = selector;
		this.offset = offset;
	}

	public void itemStateChanged(ItemEvent e) {
	}
}
