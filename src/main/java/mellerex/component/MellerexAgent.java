package mellerex.component;

import java.util.Properties;

/**
 * A player: connects to the soccer server, keeps its WorldModel from what the server sends and
 * each cycle sends the actions of the state that StateEvaluation picks. Runs on its own thread.
 * TODO(issue 4)
 */
public class MellerexAgent extends Thread {

	protected final Properties props;

	public MellerexAgent(Properties props) {
		this.props = props;
	}

	public void initialize() {
	}
}
