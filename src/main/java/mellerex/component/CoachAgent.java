package mellerex.component;

import java.util.Properties;

/**
 * The online coach: connects to the server's coach port, reads the player types and gives the
 * players the types FormationData12 picks. TODO(issue 5)
 */
public class CoachAgent extends Thread {

	protected final Properties props;

	public CoachAgent(Properties props) {
		this.props = props;
	}

	public void initialize() {
	}
}
