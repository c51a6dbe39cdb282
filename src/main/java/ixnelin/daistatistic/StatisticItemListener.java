package ixnelin.daistatistic;

import java.awt.Choice;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Listens to a choice of the StatisticDialog: selector 1 is the player choice, whose index plus
 * 1 plus offset becomes the chart's player; selector 2 is the teammate/opponent choice, which the
 * dialog reads itself. Either redraws the chart.
 */
public class StatisticItemListener implements ItemListener {

	private final int selector;
	private final int offset;

	public StatisticItemListener(int selector, int offset) {
		this.selector = selector;
		this.offset = offset;
	}

	public void itemStateChanged(ItemEvent e) {
		if (selector == 1) {
			StatisticDialog.setPlayerOfSelector(((Choice) e.getSource()).getSelectedIndex() + 1 + offset);
		}
		StatisticDialog.action();
	}
}
