/*
 * A named rule; model is true for model and false for direc.
 */
package mellerex.component.speechacts.coachlanguage;

/** (definerule NAME direc|model RULE) */
public class DefineRule {
	String ruleName;
	boolean model;
	Rule rule;

	public String getRuleName() {
		return ruleName;
	}

	public Rule getRule() {
		return rule;
	}
}
