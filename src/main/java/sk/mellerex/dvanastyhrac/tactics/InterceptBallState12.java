/*
 * A ball interception state that changes only where the player looks: AttentionToActionFactory12
 * picks the attention action, and the inherited choice is used only when it returns null.
 */
package sk.mellerex.dvanastyhrac.tactics;

import mellerex.component.tactics.AbstractState;
import mellerex.component.tactics.InterceptBallState;
import mellerex.component.tactics.StateEvaluation;

import sk.mellerex.dvanastyhrac.actionfactories.AttentionToActionFactory12;

public class InterceptBallState12  extends InterceptBallState {
	public InterceptBallState12(StateEvaluation parent) {
		super(parent);
		state = AbstractState.STATES.INTERCEPT_BALL;
	}

	@Override
	public void calculateAttentionToAction() {
		attentionToAction = AttentionToActionFactory12.getAttentionToAction(this);
		if (attentionToAction==null)
			super.calculateAttentionToAction();
	}
}
