package mellerex.component.speechacts.coachlanguage;

import java.util.LinkedList;

/** A set of shirt numbers, {2 3}; 0 stands for all. */
public class UnumSet {
	LinkedList<Integer> unumIntList = new LinkedList<Integer>();

	public LinkedList<Integer> getUnumIntList() {
		return unumIntList;
	}
}
