package mellerex.component.infotypes;

import mellerex.component.ControllerNumbers;

/** The play mode seen from the own team, told by the referee or by the init message. */
public class PlayModeInfo {
	public int cycle;
	public ControllerNumbers.PLAY_MODE playMode;
}
