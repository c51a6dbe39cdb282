package sk.mellerex.dvanastyhrac.actionfactories;

import mellerex.component.actionfactories.Action;
import mellerex.component.tactics.AbstractState;

/** The team's attentionto choice. TODO(issue 4) */
public class AttentionToActionFactory12 {
	public static Action getAttentionToAction(AbstractState state) {
		return null;
	}
}
