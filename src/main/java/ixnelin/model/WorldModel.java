package ixnelin.model;

/** The viewer's model: the scenes of the run and the training conditions. */
public class WorldModel {

	private static final WorldModel instance = new WorldModel();
	private static final SceneSet sceneSet = new SceneSet();

	public TrainModel trainModel = new TrainModel();

	public static WorldModel getInstance() {
		return instance;
	}

	public static SceneSet getSceneSet() {
		return sceneSet;
	}
}
