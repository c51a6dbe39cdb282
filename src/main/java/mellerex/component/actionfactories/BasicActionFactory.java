package mellerex.component.actionfactories;

import java.util.Locale;

import mellerex.component.ControllerNumbers;
import mellerex.component.ControllerNumbers.PLAY_MODE;
import mellerex.component.SConf;
import mellerex.component.WorldModel;
import mellerex.component.geometry.Vektor;

/** Builds the basic server commands. Positions are in the own frame. */
public class BasicActionFactory {

	/** A body turned less than this from its target dashes on. */
	private static final double TURN_TOLERANCE = 10;

	/**
	 * Before kick-off and after goals a (move x y): the server takes the own y along the pitch and
	 * the own x across, for both sides. Otherwise a turn towards the position, once the body faces
	 * it a dash at the power of the level.
	 */
	public static Action moveToPos(WorldModel world, Vektor position, ControllerNumbers.STAMINA_LEVEL level) {
		PLAY_MODE mode = world.getPlayMode();
		if (mode == PLAY_MODE.BEFORE_KICK_OFF || mode == PLAY_MODE.GOAL_OWN || mode == PLAY_MODE.GOAL_OTHER) {
			return new Action(String.format(Locale.ROOT, "(move %.2f %.2f)", position.getY(), position.getX()));
		}
		Action turn = turnTo(world, position);
		return turn != null ? turn : new Action(String.format(Locale.ROOT, "(dash %.0f)", level.power));
	}

	/** A turn of the body towards the position, or null when the body faces it already. */
	public static Action turnTo(WorldModel world, Vektor position) {
		double diff = relative(world, position.sub(world.getMyPosition()));
		if (Math.abs(diff) < TURN_TOLERANCE) {
			return null;
		}
		double inertia = 1 + world.getSelfRef().getPConf().INERTIA_MOMENT * world.getSelfRef().getVelocity().getLength();
		return new Action(String.format(Locale.ROOT, "(turn %.1f)", Math.max(-180, Math.min(180, diff * inertia))));
	}

	/** A kick that adds this velocity (own frame, metres a cycle) to the ball. */
	public static Action kick(WorldModel world, Vektor acceleration) {
		double power = Math.min(100, acceleration.getLength() / SConf.getInstance().KICK_POWER_RATE);
		return new Action(String.format(Locale.ROOT, "(kick %.1f %.1f)", power, relative(world, acceleration)));
	}

	/** The server's direction of an own-frame vector relative to the body, positive clockwise. */
	private static double relative(WorldModel world, Vektor direction) {
		return Math.IEEEremainder(world.getBodyAngle() - direction.getAngle(), 360);
	}
}
