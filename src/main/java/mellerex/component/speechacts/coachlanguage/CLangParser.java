package mellerex.component.speechacts.coachlanguage;

import mellerex.component.infotypes.CoachSayInfo;

/**
 * Turns the coach language of a heard (hear T online_coach_left|right CLANG) into a CoachSayInfo.
 * The coach's points (x towards the opponent goal, y across) are put into the team's own frame.
 */
public class CLangParser {
	// TODO(issue 6)
	public static CoachSayInfo parse(String clang) {
		return null;
	}
}
