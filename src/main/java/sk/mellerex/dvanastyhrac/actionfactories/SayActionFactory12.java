package sk.mellerex.dvanastyhrac.actionfactories;

import java.util.Locale;

import mellerex.component.WorldModel;
import mellerex.component.actionfactories.Action;
import mellerex.component.geometry.Vektor;
import mellerex.component.worldobjects.Player;

/** The team's say messages. */
public class SayActionFactory12 {

	/**
	 * "dKIND DRIBBLER TARGET X Y": who dribbles, to whom, and the ball in the own frame, which
	 * teammates' world models take (WorldModel.update(PlayerSayInfo)).
	 */
	public static Action getDribbleSayAction(WorldModel world, Player dribbler, Player target, int kind) {
		Vektor ball = world.getBallRef().getPosition();
		return new Action(String.format(Locale.ROOT, "(say \"d%d %d %d %.1f %.1f\")", kind, dribbler.getNumber(),
				target.getNumber(), ball.getX(), ball.getY()));
	}
}
