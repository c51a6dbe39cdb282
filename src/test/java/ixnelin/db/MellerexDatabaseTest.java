/*
 * Runs MellerexDatabase against the database configured in DatabaseConfig and checks the written
 * rows over a separate JDBC connection. Each scene holds right player 3, optionally with a world
 * model registered for number 14 that lists two teammates around a null and one opponent. The ROWS
 * query sums up one game as five counts, for scenes, teams, players, world models and simple
 * players, so each test compares one string. Recording is switched by static calls, so teardown
 * always disables it before disposing the database.
 */
package ixnelin.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.geom.Point2D;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import ixnelin.daistatistic.Register;
import ixnelin.model.ClientScene;
import ixnelin.model.Player;
import ixnelin.model.PlayerWorldModel;
import ixnelin.model.SceneSet;
import ixnelin.model.SimplePlayer;

/** Needs the database of db-setup.sh. */
public class MellerexDatabaseTest {

	/** The game's scenes, teams, players, world models and simple players, each row under its parent. */
	private static final String ROWS = "SELECT concat_ws(' ', count(DISTINCT c.id), count(DISTINCT t.scene_id, t.name),"
			+ " count(DISTINCT p.id), count(DISTINCT w.id), count(DISTINCT s.id)) FROM client_scene c"
			+ " LEFT JOIN team t ON t.scene_id = c.id LEFT JOIN player p ON p.scene_id = c.id"
			+ " LEFT JOIN player_world_model w ON w.player_id = p.id"
			+ " LEFT JOIN simple_player s ON s.pwm_id = w.id WHERE c.game_id = ?";

	private final SceneSet sceneSet = new SceneSet();
	private Connection check;
	private MellerexDatabase database;

	@Before
	public void connect() throws Exception {
		DatabaseConfig config = DatabaseConfig.getInstance();
		config.load();
		check = DriverManager.getConnection("jdbc:mysql://" + config.getSqlHost() + "/" + config.getSqlDB(),
				config.getSqlUser(), config.getSqlPassword());
		Register.clear();
	}

	@After
	public void disconnect() throws Exception {
		MellerexDatabase.recordDisable();
		if (database != null) {
			database.dispose();
		}
		check.close();
	}

	/** A scene with right player 3, with a world model knowing one teammate and one opponent if withModel. */
	private ClientScene scene(boolean withModel) {
		ClientScene scene = new ClientScene();
		// The time is one more than the scene set's current size, so scenes added straight after
		// creation get times 1, 2, 3 and so on.
		scene.time = sceneSet.size() + 1;
		scene.left.name = "L";
		scene.right.name = "R";
		scene.left.score = 2;
		Player player = new Player();
		player.time = scene.time;
		player.unum = 3;
		// Right player 3 corresponds to number 14, the world model's player number, which ties the
		// model to this player.
		player.side = -1;
		scene.player = new Player[] { player };
		if (withModel) {
			PlayerWorldModel pwm = new PlayerWorldModel();
			pwm.playerNumber = 14;
			pwm.cycle = scene.time;
			// With these three non-null entries and the null entry, the tests below expect two
			// simple player rows for each stored world model.
			pwm.teammates = new SimplePlayer[] { new SimplePlayer(), null, new SimplePlayer() };
			pwm.opponents = new SimplePlayer[] { new SimplePlayer() };
			Register.register(pwm);
		}
		return scene;
	}

	private String query(String sql, Object... values) throws Exception {
		PreparedStatement stm = check.prepareStatement(sql);
		for (int i = 0; i < values.length; i++) {
			stm.setObject(i + 1, values[i]);
		}
		ResultSet rs = stm.executeQuery();
		// Only the first column of the first row is read; every query here returns a single row.
		rs.next();
		return rs.getString(1);
	}

	private int lastGame() throws Exception {
		// The highest game id is taken as the game just opened, which holds only while no other
		// writer opens games during the run.
		return Integer.parseInt(query("SELECT max(id) FROM game"));
	}

	@Test
	public void recordsScenesInBatchesAndFinalizesTheGame() throws Exception {
		database = MellerexDatabase.getInstance(sceneSet);
		sceneSet.add(scene(true));
		// This first scene is added before recording is enabled.
		assertTrue(MellerexDatabase.saveGame());
		int game = lastGame();
		MellerexDatabase.recordEnable();
		for (int i = 0; i < 15; i++) {
			sceneSet.add(scene(true));
		}
		assertTrue(database.saveSceneBatch());
		// A batch called directly after a successful one returns false; after one more scene is
		// added, the next batch succeeds again.
		assertFalse("scene delay", database.saveSceneBatch());
		sceneSet.add(scene(true));
		assertTrue(database.saveSceneBatch());
		database.finalizeGame();

		assertEquals("2", query("SELECT count(*) FROM client_scene WHERE game_id = ? AND time IN (2, 3)", game));
		// The game ends with the scenes at times 2 and 3, each with two team rows, one player, one
		// world model and two simple players; scene_number 2 and the left score 2 come from those
		// scenes.
		assertEquals("2 4 2 2 4", query(ROWS, game));
		assertEquals("1", query("SELECT count(*) FROM game WHERE id = ? AND team_left = 'L' AND team_right = 'R'"
				+ " AND score_left = 2 AND score_right = 0 AND scene_number = 2", game));
	}

	@Test
	public void fourArgumentConstructorOpensAGameAndSavesAScene() throws Exception {
		DatabaseConfig config = DatabaseConfig.getInstance();
		database = new MellerexDatabase(config.getSqlHost(), config.getSqlDB(), config.getSqlUser(),
				config.getSqlPassword());
		int game = lastGame();
		// saveScene returns false until recordEnable is called, so ROWS afterwards counts only the
		// second scene.
		assertFalse("recording off", database.saveScene(scene(true)));
		MellerexDatabase.recordEnable();
		assertTrue(database.saveScene(scene(true)));
		assertEquals("1 2 1 1 2", query(ROWS, game));
	}

	@Test
	public void aSceneThatFailsIsRolledBackAndSavedAgain() throws Exception {
		database = MellerexDatabase.getInstance(sceneSet);
		MellerexDatabase.saveGame();
		int game = lastGame();
		// Another writer has taken the id of the next player row.
		check.createStatement().executeUpdate("INSERT INTO player (id) SELECT coalesce(max(id), 0) + 1 FROM player");
		String taken = query("SELECT max(id) FROM player");
		MellerexDatabase.recordEnable();
		for (int i = 0; i < 15; i++) {
			sceneSet.add(scene(true));
		}
		assertFalse("failed", database.saveSceneBatch());
		assertTrue(database.saveSceneBatch());

		// Exactly one scene with time 1 exists, so the retried scene is not stored twice, and no
		// world model hangs on the taken player id.
		assertEquals("1", query("SELECT count(*) FROM client_scene WHERE game_id = ? AND time = 1", game));
		assertEquals("1 2 1 1 2", query(ROWS, game));
		assertEquals("0", query("SELECT count(*) FROM player_world_model WHERE player_id = ?", taken));
	}

	@Test
	public void savesNullsWithoutBestPosAndNoWorldModelRow() throws Exception {
		database = MellerexDatabase.getInstance(sceneSet);
		MellerexDatabase.saveGame();
		int game = lastGame();
		MellerexDatabase.recordEnable();
		// With an empty scene set, the batch returns false.
		assertFalse(database.saveSceneBatch());
		ClientScene withBestPos = scene(false);
		// Only this scene has a bestPos; the second stored scene must keep both bestPos columns
		// NULL.
		withBestPos.ball.bestPos = new Point2D.Double(4, -3);
		sceneSet.add(withBestPos);
		for (int i = 0; i < 15; i++) {
			sceneSet.add(scene(false));
		}
		assertTrue(database.saveSceneBatch());
		assertTrue(database.saveSceneBatch());
		MellerexDatabase.recordDisable();
		assertFalse("recording off", database.saveSceneBatch());

		assertEquals("1", query("SELECT count(*) FROM client_scene WHERE game_id = ? AND ball_bestPosX = 4"
				+ " AND ball_bestPosY = -3", game));
		assertEquals("1", query("SELECT count(*) FROM client_scene WHERE game_id = ? AND ball_bestPosX IS NULL", game));
		// Scenes without world models give zero world model rows and zero simple player rows.
		assertEquals("2 4 2 0 0", query(ROWS, game));
	}
}
