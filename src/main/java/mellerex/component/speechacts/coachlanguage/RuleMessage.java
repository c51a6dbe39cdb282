/*
 * Holds one entry per (on ...) or (off ...) item, in the order the message gives them.
 */
package mellerex.component.speechacts.coachlanguage;

import java.util.LinkedList;

/** (rule (on NAMES) (off NAMES) ...) */
public class RuleMessage {
	LinkedList<ActivationElement> activationList = new LinkedList<ActivationElement>();

	public LinkedList<ActivationElement> getActivationList() {
		return activationList;
	}
}
