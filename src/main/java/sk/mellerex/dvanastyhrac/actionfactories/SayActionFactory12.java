package sk.mellerex.dvanastyhrac.actionfactories;

import mellerex.component.WorldModel;
import mellerex.component.actionfactories.Action;
import mellerex.component.worldobjects.Player;

/** The team's say messages. TODO(issue 4) */
public class SayActionFactory12 {
	public static Action getDribbleSayAction(WorldModel world, Player dribbler, Player target, int kind) {
		return null;
	}
}
