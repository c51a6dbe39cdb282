package mellerex.component.speechacts.coachlanguage;

import java.util.LinkedList;

/** A rule's condition with the directives that hold while it is true. */
public class Rule {
	Condition condition;
	LinkedList<Directive> directiveList = new LinkedList<Directive>();

	public Condition getCondition() {
		return condition;
	}

	public LinkedList<Directive> getDirectiveList() {
		return directiveList;
	}
}
