package ixnelin.model;

import java.util.Vector;

/** The scenes of a run, in the order the monitor showed them. */
public class SceneSet extends Vector<ClientScene> {
	private static final long serialVersionUID = 1L;

	/** The newest scene, or null while there is none. */
	public synchronized ClientScene lastScene() {
		return isEmpty() ? null : lastElement();
	}
}
