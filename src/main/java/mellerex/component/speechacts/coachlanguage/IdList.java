package mellerex.component.speechacts.coachlanguage;

import java.util.LinkedList;

/** Rule names, or the single name "all". */
public class IdList {
	LinkedList<String> idList = new LinkedList<String>();

	public LinkedList<String> getIdList() {
		return idList;
	}
}
