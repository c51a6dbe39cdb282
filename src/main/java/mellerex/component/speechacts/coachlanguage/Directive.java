package mellerex.component.speechacts.coachlanguage;

/** (do|dont our|opp {UNUMS} ACTION): the action is kept as its text. */
public class Directive {
	boolean positive = true;
	boolean teamOur = true;
	UnumSet unumSet = new UnumSet();
	String action;

	public UnumSet getUnumSet() {
		return unumSet;
	}
}
