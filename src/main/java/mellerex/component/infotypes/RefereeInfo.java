package mellerex.component.infotypes;

/** A referee message: the server's play mode name, e.g. goal_l_1. */
public class RefereeInfo {
	public int cycle;
	public String message;
}
