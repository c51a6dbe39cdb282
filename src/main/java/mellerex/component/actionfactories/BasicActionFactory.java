package mellerex.component.actionfactories;

import mellerex.component.ControllerNumbers;
import mellerex.component.WorldModel;
import mellerex.component.geometry.Vektor;

/** Builds the basic server commands. */
public class BasicActionFactory {
	// TODO(issue 4)
	public static Action moveToPos(WorldModel world, Vektor position, ControllerNumbers.STAMINA_LEVEL level) {
		return null;
	}
}
