package mellerex.component.actionfactories;

/** One command for the server, e.g. (dash 100). */
public class Action {

	private final String command;

	public Action(String command) {
		this.command = command;
	}

	@Override
	public String toString() {
		return command;
	}
}
