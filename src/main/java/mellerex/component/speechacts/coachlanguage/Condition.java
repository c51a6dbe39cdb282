/*
 * Holds one node of a rule's condition tree; conditionType says which fields CLangParser filled,
 * and the rest keep their defaults of null, zero or false.
 */
package mellerex.component.speechacts.coachlanguage;

import java.util.LinkedList;

import mellerex.component.ControllerNumbers;

/** A condition of a coach-language rule. */
public class Condition {
	/**
	 * Defaults to TRUE, which the parser relies on for (true).
	 */
	TypeConstants.CONDITIONTYPE conditionType = TypeConstants.CONDITIONTYPE.TRUE;
	TypeConstants.CONDCOMPTYPE condCompType;
	int condCompInt;
	/**
	 * The operator, already turned to read variable first, e.g. > for (3000 < time).
	 */
	String condComp;
	boolean teamOur;
	UnumSet unumSet;
	ControllerNumbers.PLAY_MODE playMode;
	Region region;
	Condition not;
	/** The sub-conditions of an and or of an or. */
	LinkedList<Condition> and = new LinkedList<Condition>();

	public TypeConstants.CONDITIONTYPE getConditionType() {
		return conditionType;
	}

	public TypeConstants.CONDCOMPTYPE getCondCompType() {
		return condCompType;
	}

	public int getCondCompInt() {
		return condCompInt;
	}

	public String getCondComp() {
		return condComp;
	}

	public boolean isTeamOur() {
		return teamOur;
	}

	public ControllerNumbers.PLAY_MODE getPlayMode() {
		return playMode;
	}

	public Region getRegion() {
		return region;
	}

	public Condition getNot() {
		return not;
	}

	public LinkedList<Condition> getAnd() {
		return and;
	}
}
