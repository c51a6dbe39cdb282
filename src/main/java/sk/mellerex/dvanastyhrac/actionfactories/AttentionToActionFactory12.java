package sk.mellerex.dvanastyhrac.actionfactories;

import mellerex.component.WorldModel;
import mellerex.component.actionfactories.Action;
import mellerex.component.tactics.AbstractState;
import mellerex.component.worldobjects.Player;

/** The team's attentionto choice. */
public class AttentionToActionFactory12 {

	/** Listen to the teammate closest to the ball (not the player itself); null when none is known. */
	public static Action getAttentionToAction(AbstractState state) {
		WorldModel world = state.getWorld();
		Player closest = world.getBallRef().isReliable()
				? world.getClosestPlayerTo(world.getTeammates(), world.getBallRef().getPosition(), false) : null;
		return closest == null ? null : new Action("(attentionto our " + closest.getNumber() + ")");
	}
}
