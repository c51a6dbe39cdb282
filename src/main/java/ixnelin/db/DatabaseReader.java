package ixnelin.db;

import ixnelin.model.SceneSet;

/** The scene set that the database records. */
public class DatabaseReader {
	public static SceneSet sceneSet;
}
