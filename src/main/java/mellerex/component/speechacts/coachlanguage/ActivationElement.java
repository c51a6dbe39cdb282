package mellerex.component.speechacts.coachlanguage;

/** (on NAMES) or (off NAMES) of a (rule ...) message. */
public class ActivationElement {
	boolean ruleOn;
	IdList ruleList = new IdList();

	public IdList getRuleList() {
		return ruleList;
	}

	public boolean isRuleOn() {
		return ruleOn;
	}
}
