package mellerex.component.speechacts.coachlanguage;

/** The kinds of the coach-language objects. */
public interface TypeConstants {
	enum MESSAGETYPE {
		DEFINE, RULE, DELETE
	}

	enum DEFINETYPE {
		DEFINED, DEFINER, DEFINERULE
	}

	enum REGIONTYPE {
		POINT, REC, ARC, QUAD, REG, TRI, INIT, NULL
	}

	enum POINTTYPE {
		XY
	}

	enum CONDITIONTYPE {
		TRUE, FALSE, BOWNER, PLAYM, BPOS, CONDCOMP, NOT, AND, OR
	}

	/** What a comparison condition compares. */
	enum CONDCOMPTYPE {
		TIME, OPP_GOALS, OUR_GOALS, GOAL_DIFF
	}
}
