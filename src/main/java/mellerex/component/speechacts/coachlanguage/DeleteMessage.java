/*
 * Names of rules to delete, flattened from any {...} sets.
 */
package mellerex.component.speechacts.coachlanguage;

/** (delete NAMES) */
public class DeleteMessage {
	IdList deleteList = new IdList();

	public IdList getDeleteList() {
		return deleteList;
	}
}
