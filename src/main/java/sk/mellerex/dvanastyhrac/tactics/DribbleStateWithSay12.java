/*
 * A dribble state that changes only what the player says: the say action comes from
 * SayActionFactory12, with the player's own reference passed as both player arguments and 1 as the
 * last.
 */
package sk.mellerex.dvanastyhrac.tactics;

import mellerex.component.tactics.AbstractState;
import mellerex.component.tactics.DribbleState;
import mellerex.component.tactics.StateEvaluation;

import sk.mellerex.dvanastyhrac.actionfactories.SayActionFactory12;

public class DribbleStateWithSay12 extends DribbleState {
	public DribbleStateWithSay12(StateEvaluation parent) {
		super(parent);
		state = AbstractState.STATES.DRIBBLE;
	}

	@Override
	public void calculateSayAction() {
		sayAction = SayActionFactory12.getDribbleSayAction(getWorld(), getWorld().getSelfRef(), getWorld().getSelfRef(), 1);
	}
}
