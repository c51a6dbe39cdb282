/*
 * Records a running match into a relational database over JDBC: one game row, then for each scene
 * a client_scene row, two team rows, one player row per player, a player_world_model row per
 * player that has a model, and simple_player rows for the teammate and opponent arrays of that
 * model. Ids for client_scene, player and player_world_model are not returned by the database.
 * They come from static counters that start at max(id)+1 when the object is built and advance
 * after each insert, so child rows point at parents through those counters. The direct save*
 * methods prepare a new statement on each call. The thread path (run, saveSceneBatch and the
 * private *Batch helpers) reuses five prepared statements and commits one scene per transaction.
 * The connection, scene set, counters and recording flag are static and shared by every instance;
 * getInstance, restartInstance and dispose manage the one held instance.
 */
package ixnelin.db;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.sql.Types;

import ixnelin.model.ClientScene;
import ixnelin.model.Player;
import ixnelin.model.PlayerWorldModel;
import ixnelin.model.SceneSet;
import ixnelin.model.SimplePlayer;
import ixnelin.model.Team;
import ixnelin.model.WorldModel;

/**
 * Runs as a thread whose run loop writes buffered scenes; callers must call start() themselves,
 * since nothing shown here starts it.
 */
public class MellerexDatabase extends Thread {

	/**
	 * Leaves the settings and the five prepared statements unset and opens no connection; the
	 * static connection and counters keep whatever an earlier instance set.
	 */
	public MellerexDatabase() {
	}

	// database configuration
	public static Connection connection = null;
	private String sqlHost;
	private String sqlDB;
	private String sqlUser;
	private String sqlPassword;

	// statements and query strings
	private String squery = "insert into client_scene "
			+ "(game_id, play_mode, ball_pos_x, ball_pos_y, "
			+ "ball_vel_x, ball_vel_y, time, ball_mode, ball_bestPosX, "
			+ "ball_bestPosY, ball_accX, ball_accY, id) "
			+ "values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
	/**
	 * Prepared once per connection from squery; only saveSceneBatch uses it, and it runs
	 * executeUpdate at once instead of batching.
	 */
	private PreparedStatement sstm = null; // Scene statement

	/**
	 * Five parameters, bound by saveTeamBatch in this same order.
	 */
	private String tquery = "insert into team "
			+ "(scene_id, name, score, offside_line, offside) "
			+ "values (?, ?, ?, ?, ?)";
	/**
	 * Collects two rows per scene as a batch; saveSceneBatch runs the batch and then commits.
	 */
	private PreparedStatement tstm = null; // Team statement

	/**
	 * Thirty-four placeholders in column order; the last one is the explicit id taken from
	 * playerID.
	 */
	private String pquery = "INSERT INTO player (scene_id, unum, pos_x, pos_y, "
			+ "vel_x, vel_y, acc_x, acc_y, side, "
			+ "stamina, angle, angle_neck, angle_visible, "
			+ "view_quality, say_message, catch_dir, offside, mode, type, "
			+ "player_type, interception_time, role_number, kick_count, "
			+ "dash_count, turn_count, say_count, turn_neck_count, "
			+ "catch_count, move_count, change_view_count, hear_message, state, "
			+ "reliable, id) "
			+ "VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
	/**
	 * Batched by savePlayerBatch, one row per player in the scene.
	 */
	private PreparedStatement pstm = null;

	/**
	 * Thirty-seven placeholders; player_id is the owning player's id and the last one is the
	 * explicit id taken from pwmID.
	 */
	private String pwmquery = "INSERT INTO player_world_model ( "
			+ "player_id , positionX , positionY , positionIsReliable , isGoalie ,"
			+ " simpleBody , speedX , speedY , ballInterceptionTime , stamina ,"
			+ " playerType , lastState , roleNumber , bestPosX , bestPosY , neckAngle , bodyAngle ,"
			+ " ballPositionX , ballPositionY , ballSpeedX , ballSpeedY , ballInterceptX ,"
			+ " ballInterceptY , oppNum , markAreaX , markAreaY , markAreaRad , shouldMark , oppInterceptX , oppInterceptY , offsideY ,"
			+ " doneAPass , passToPlayer , holes , based_on_vi , stateInfos, id ) "
			+ "VALUES (? , ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
	/**
	 * Batched by savePlayerWorldModelBatch, at most one row per player.
	 */
	private PreparedStatement pwmstm = null;

	/**
	 * The id column gets a literal NULL, so the database supplies it; the sixteen placeholders
	 * start at pwm_id.
	 */
	private String spquery = "INSERT INTO simple_player ( "
			+ "id , pwm_id , type , positionX , "
			+ "positionY , positionIsReliable , isGoalie , simpleBody , "
			+ "speedX , speedY , ballInterceptionTime , stamina , "
			+ "playerType , lastState , roleNumber , bestPosX , bestPosY ) "
			+ "VALUES (NULL , ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
	/**
	 * Batched by saveSimplePlayersBatch, which adds rows for up to four arrays per world model.
	 */
	private PreparedStatement spstm = null;

	// used to save additional information about the scene
	private static int gameID = -1; // current game id
	/**
	 * These hold the next ids to write. getNextID sets them at construction, and they stay -1
	 * before that or if the query fails. Each successful row advances the matching counter. They
	 * match the tables only while rows are added through these counters.
	 */
	private static int clientSceneID = -1; // current scene fragment
	private static int playerID = -1; // current player fragment
	private static int pwmID = -1; // current player world model fragment
	
	/**
	 * Scene buffer that is read and never changed here; the SceneSet constructor also hands it to
	 * DatabaseReader. Any method that finds it null fills it from WorldModel.getSceneSet().
	 */
	public static SceneSet sceneSet = null;
	/**
	 * Index in sceneSet of the next scene saveSceneBatch writes; it advances only after a commit
	 * succeeds.
	 */
	private static int currentRecordedScene = 0;
	/**
	 * Counts scenes committed by saveSceneBatch since the last saveGame; finalizeGame stores it as
	 * scene_number, and saveScene leaves it alone.
	 */
	private static int sceneCounter = 0;
	
	// Save 15 scenes ahead of current scene for stabilizing database save
	private final int SCENE_DELAY = 15; 
	// Every 100 ms lets save a scene in the database
	private final int CPU_SAVING_DELAY = 100; 

	/**
	 * The instance handed out by getInstance; it is null until a connection succeeds, and again
	 * after dispose.
	 */
	private static MellerexDatabase rcDatabase = null; // blueprint for
														// singleton-pattern

	/**
	 * Saves new game information
	 * 
	 * @return true if it was successful
	 */
	public static boolean saveGame() {
		// Inserts a game row stamped with the current time and makes its generated key the gameID
		// for every later scene. The commit is needed because the constructors turn auto-commit
		// off. Returns false when the insert fails or no key comes back.
		try {
			String query = "insert into game (date) values (?)";
			// RETURN_GENERATED_KEYS is what lets getGeneratedKeys below return the new game id.
			PreparedStatement stm = connection.prepareStatement(query, Statement.RETURN_GENERATED_KEYS);
			stm.setTimestamp(1, new Timestamp(System.currentTimeMillis()));
			stm.executeUpdate();
			connection.commit();

			int autoIncKeyFromApi = -1;

			ResultSet rs = stm.getGeneratedKeys();

			// A result set with no row means the driver gave no key, so gameID keeps its previous
			// value.
			if (rs.next()) {
				autoIncKeyFromApi = rs.getInt(1);
			} else {
				rs.close();
				stm.close();
				return false;
			}
			gameID = autoIncKeyFromApi;
			System.out.format("[MellerexDatabase] New game %d started!\n", gameID);
			// Resetting here keeps finalizeGame's scene_number per game and not per connection.
			sceneCounter = 0; // new game new scene counter
			rs.close();
			stm.close();

		} catch (SQLException ex) {
			ex.printStackTrace();
			return false;
		}

		return true;
	}

	/**
	 * Return the next ID for a table or -1
	 * 
	 * @param tableName
	 * @return
	 */
	private static int getNextID(String tableName) {
		// Stays -1 when the query throws, and the caller then stores -1 as its counter.
		int id = -1;
		try {
			// tableName is concatenated into the SQL; the callers shown pass only fixed table
			// names.
			Statement stm = connection.createStatement();
			ResultSet rs = stm.executeQuery("SELECT max( id ) FROM "
					+ tableName);
			if (rs.next()) {
				// max(id) of an empty table is SQL NULL, which getInt reads as 0, so the first id
				// is 1; with max 41 the result is 42.
				id = rs.getInt(1) + 1;
			}
			rs.close();
			stm.close();
		} catch (SQLException ex) {
			ex.printStackTrace();
		}
		return id;
	}

	/**
	 * @param scene
	 *            a representation of the current scene
	 * @return
	 */
	public boolean saveScene(ClientScene scene) {

		// Returns false only while recording is off; once past this check the result is true even
		// when an insert fails.
		if (!recorded) {
			return false;
		}

		final long tstart = System.currentTimeMillis();
		try {

			// Builds its own statement rather than reusing sstm, so this path does not touch the
			// thread's batches.
			String query = "insert into client_scene "
					+ "(game_id, play_mode, ball_pos_x, ball_pos_y, "
					+ "ball_vel_x, ball_vel_y, time, ball_mode, ball_bestPosX, "
					+ "ball_bestPosY, ball_accX, ball_accY, id) "
					+ "values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";

			// Auto-commit is off after construction, so these rows wait in the open transaction
			// until some later commit, such as the one in saveSimplePlayers.
			PreparedStatement stm = connection.prepareStatement(query);
			stm.setInt(1, gameID);
			stm.setInt(2, scene.pmode.pmode);
			stm.setDouble(3, scene.ball.pos.getX());
			stm.setDouble(4, scene.ball.pos.getY());
			stm.setDouble(5, scene.ball.vel.getX());
			stm.setDouble(6, scene.ball.vel.getY());
			stm.setInt(7, scene.time);
			stm.setInt(8, scene.ball.mode);
			if (scene.ball.bestPos != null) {
				stm.setDouble(9, scene.ball.bestPos.getX());
				stm.setDouble(10, scene.ball.bestPos.getY());
			} else {
				stm.setNull(9, Types.FLOAT);
				stm.setNull(10, Types.FLOAT);
			}
			stm.setDouble(11, scene.ball.acc.getX());
			stm.setDouble(12, scene.ball.acc.getY());
			// The explicit id is the current counter; both team rows and every player row of this
			// scene reuse it before it advances below.
			stm.setInt(13, clientSceneID);
			stm.executeUpdate();
			stm.close();

			// save the teams for the scene
			saveTeam(clientSceneID, scene.left);
			// Passes the same scene id to both teams, left first and then right.
			saveTeam(clientSceneID, scene.right);

			// save all players in the player table
			for (Player player : scene.player) {
				// savePlayer reads the static clientSceneID itself rather than taking it as an
				// argument.
				savePlayer(player);
			}
			// increment
			System.out.format(
					"[MellerexDatabase] saveScene %d in %f seconds!\n",
					clientSceneID++, (float) (System.currentTimeMillis() - tstart) / 1000.0);
		} catch (SQLException ex) {
			// A failure here skips the increment in the print call, so the next scene reuses the
			// same id.
			ex.printStackTrace();
		}
		return true;
	}

	/**
	 * Adds additional information about this team and the scene
	 * 
	 * @param clientsceneID
	 * @param team
	 * 
	 * @return
	 */
	public boolean saveTeam(long clientsceneID, Team team) {

		// scene_id comes from the parameter, unlike savePlayer, which reads the static counter.
		try {
			String query = "insert into team "
					+ "(scene_id, name, score, offside_line, offside) "
					+ "values (?, ?, ?, ?, ?)";
			PreparedStatement stm = connection.prepareStatement(query);
			stm.setLong(1, clientsceneID);
			stm.setString(2, team.name);
			stm.setInt(3, team.score);
			stm.setDouble(4, team.offsideline);
			stm.setBoolean(5, team.offside);
			stm.executeUpdate();
			stm.close();
		} catch (SQLException ex) {
			ex.printStackTrace();
		}
		return true;
	}

	/**
	 * Each call first writes the player row and then its world model, then advances playerID. The
	 * model row must see the id before the increment so that its player_id matches.
	 */
	public boolean savePlayer(Player player) {
		try {
			String query = "INSERT INTO player (scene_id, unum, pos_x, pos_y, "
					+ "vel_x, vel_y, acc_x, acc_y, side, "
					+ "stamina, angle, angle_neck, angle_visible, "
					+ "view_quality, say_message, catch_dir, offside, mode, type, "
					+ "player_type, interception_time, role_number, kick_count, "
					+ "dash_count, turn_count, say_count, turn_neck_count, "
					+ "catch_count, move_count, change_view_count, hear_message, state, "
					+ "reliable, id) "
					+ "VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";

			PreparedStatement stm = connection.prepareStatement(query);

			// The static clientSceneID, so this row joins whatever scene saveScene is writing at
			// that moment.
			stm.setLong(1, clientSceneID);
			stm.setInt(2, player.unum);
			stm.setDouble(3, player.pos.getX());
			stm.setDouble(4, player.pos.getY());
			stm.setDouble(5, player.vel.getX());
			stm.setDouble(6, player.vel.getY());
			stm.setDouble(7, player.acc.getX());
			stm.setDouble(8, player.acc.getY());
			stm.setInt(9, player.side);
			stm.setInt(10, player.stamina);
			stm.setFloat(11, player.angle);
			stm.setFloat(12, player.angleNeck);
			stm.setFloat(13, player.angleVisible);
			stm.setInt(14, player.viewQuality);
			stm.setString(15, player.sayMessage);
			stm.setDouble(16, player.catchDir);
			stm.setBoolean(17, player.offside);
			stm.setInt(18, player.mode);
			stm.setInt(19, player.type);
			stm.setInt(20, player.playerType);
			stm.setInt(21, player.interceptionTime);
			stm.setInt(22, player.roleNumber);
			stm.setInt(23, player.kickCount);
			stm.setInt(24, player.dashCount);
			stm.setInt(25, player.turnCount);
			stm.setInt(26, player.sayCount);
			stm.setInt(27, player.turnNeckCount);
			stm.setInt(28, player.catchCount);
			stm.setInt(29, player.moveCount);
			stm.setInt(30, player.changeViewCount);
			// hearMessage must be non-null. A NullPointerException is not a SQLException, so it
			// escapes this catch.
			stm.setString(31, player.hearMessage.toString());
			stm.setString(32, player.state);
			stm.setBoolean(33, player.reliable);
			stm.setInt(34, playerID);

			stm.executeUpdate();
			stm.close();
			// Runs before playerID++ so that the model's player_id equals this player's id.
			savePlayerWorldModel(player.getWorldModel());
			playerID++;
		} catch (SQLException ex) {
			ex.printStackTrace();
		}
		return true;
	}

	/**
	 * This method stores the given player world model for the current player
	 * 
	 * @param pwm
	 * @return
	 */
	public boolean savePlayerWorldModel(PlayerWorldModel pwm) {

		// A null model writes nothing and leaves pwmID unchanged. The batch version advances pwmID
		// in this case.
		if (pwm == null) {
			return false;
		}
		try {
			String query = "INSERT INTO player_world_model ( "
					+ "player_id , positionX , positionY , positionIsReliable , "
					+ "isGoalie , simpleBody , speedX , speedY , ballInterceptionTime , "
					+ "stamina , playerType , lastState , roleNumber , bestPosX , bestPosY , "
					+ "neckAngle , bodyAngle , ballPositionX , ballPositionY , ballSpeedX , "
					+ "ballSpeedY , ballInterceptX , ballInterceptY , oppNum , markAreaX , "
					+ "markAreaY , markAreaRad , shouldMark , oppInterceptX , oppInterceptY , "
					+ "offsideY , doneAPass , passToPlayer , holes , based_on_vi , stateInfos, id ) "
					+ "VALUES (? , ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, "
					+ "?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, "
					+ "?, ?, ?, ?)";

			PreparedStatement stm = connection.prepareStatement(query);

			// playerID has not been incremented yet by savePlayer, so this links to the player row
			// just written.
			stm.setLong(1, playerID);
			stm.setDouble(2, pwm.positionX);
			stm.setDouble(3, pwm.positionY);
			stm.setBoolean(4, pwm.positionIsReliable);
			stm.setBoolean(5, pwm.isGoalie);
			stm.setDouble(6, pwm.simpleBody);
			stm.setDouble(7, pwm.speedX);
			stm.setDouble(8, pwm.speedY);
			stm.setInt(9, pwm.ballInterceptionTime);
			stm.setInt(10, pwm.stamina);
			stm.setDouble(11, pwm.playerType);
			// The enum's ordinal is stored, so reordering that enum changes what existing rows
			// mean.
			stm.setInt(12, pwm.lastState.ordinal());
			stm.setDouble(13, pwm.roleNumber);
			if (pwm.bestPos != null) {
				stm.setDouble(14, pwm.bestPos.getX());
				stm.setDouble(15, pwm.bestPos.getY());
			} else {
				stm.setNull(14, Types.FLOAT);
				stm.setNull(15, Types.FLOAT);
			}
			stm.setDouble(16, pwm.neckAngle);
			stm.setDouble(17, pwm.bodyAngle);
			stm.setDouble(18, pwm.ballPositionX);
			stm.setDouble(19, pwm.ballPositionY);
			stm.setDouble(20, pwm.ballSpeedX);
			stm.setDouble(21, pwm.ballSpeedY);
			stm.setDouble(22, pwm.ballInterceptX);
			stm.setDouble(23, pwm.ballInterceptY);
			stm.setInt(24, pwm.oppNum);
			stm.setDouble(25, pwm.markAreaX);
			stm.setDouble(26, pwm.markAreaY);
			stm.setDouble(27, pwm.markAreaRad);
			stm.setBoolean(28, pwm.shouldMark);
			stm.setDouble(29, pwm.oppInterceptX);
			stm.setDouble(30, pwm.oppInterceptY);
			stm.setDouble(31, pwm.offsideY);
			stm.setBoolean(32, pwm.doneAPass);
			stm.setDouble(33, pwm.passToPlayer);
			stm.setInt(34, pwm.holes);
			stm.setBoolean(35, pwm.based_on_vi);
			// stateInfos must be non-null for toString; a NullPointerException escapes the
			// SQLException catch.
			stm.setString(36, pwm.stateInfos.toString());
			stm.setInt(37, pwmID);

			stm.executeUpdate();
			stm.close();

			// The simple players are written under the current pwmID, which is the id of the model
			// row just inserted. The increment afterwards keeps them attached to it.
			saveSimplePlayers(pwm.teammates, "team_mate");
			saveSimplePlayers(pwm.nextTeammates, "next_team_mate_mate");
			saveSimplePlayers(pwm.opponents, "opponent");
			saveSimplePlayers(pwm.nextOpponents, "next_opponent");
			pwmID++;
		} catch (SQLException ex) {
			ex.printStackTrace();
		}
		return true;
	}

	public boolean saveSimplePlayers(SimplePlayer[] sps, String type) {
		try {
			String query = "INSERT INTO simple_player ( "
					+ "id , pwm_id , type , positionX , "
					+ "positionY , positionIsReliable , isGoalie , simpleBody , "
					+ "speedX , speedY , ballInterceptionTime , stamina , "
					+ "playerType , lastState , roleNumber , bestPosX , bestPosY ) "
					+ "VALUES (NULL , ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
			// Wraps the whole array in one transaction. The commit below also commits every
			// uncommitted row on the shared connection. Auto-commit is then left on.
			connection.setAutoCommit(false);
			PreparedStatement stm = connection.prepareStatement(query);

			for (SimplePlayer sp : sps) {
				// Stops at the first null, so the arrays are treated as filled from the front;
				// entries after a null are never written.
				if (sp == null) {
					break;
				}
				// The static pwmID, meaning the world model that savePlayerWorldModel has just
				// inserted.
				stm.setLong(1, pwmID);
				stm.setString(2, type);
				stm.setDouble(3, sp.positionX);
				stm.setDouble(4, sp.positionY);
				stm.setBoolean(5, sp.positionIsReliable);
				stm.setBoolean(6, sp.isGoalie);
				stm.setDouble(7, sp.simpleBody);
				stm.setDouble(8, sp.speedX);
				stm.setDouble(9, sp.speedY);
				stm.setDouble(10, sp.ballInterceptionTime);
				stm.setInt(11, sp.stamina);
				stm.setInt(12, sp.playerType);
				stm.setInt(13, sp.lastState.ordinal());
				stm.setInt(14, sp.roleNumber);
				if (sp.bestPos != null) {
					stm.setDouble(15, sp.bestPos.getX());
					stm.setDouble(16, sp.bestPos.getY());
				} else {
					stm.setNull(15, Types.FLOAT);
					stm.setNull(16, Types.FLOAT);
				}
				stm.addBatch();
			}
			stm.executeBatch();
			stm.close();
			// With an empty array, or a null in the first slot, executeBatch runs an empty batch
			// and the commit still happens.
			connection.commit();
			connection.setAutoCommit(true);
		} catch (SQLException ex) {
			ex.printStackTrace();
		}
		return true;
	}

	/**
	 * The pwmID parameter hides the static counter, so the caller picks the owning model.
	 */
	public boolean saveSimplePlayer(long pwmID, SimplePlayer sp, String type) {
		if (sp == null) {
			return false;
		}
		try {
			String query = "INSERT INTO simple_player ( "
					+ "id , pwm_id , type , positionX , "
					+ "positionY , positionIsReliable , isGoalie , simpleBody , "
					+ "speedX , speedY , ballInterceptionTime , stamina , "
					+ "playerType , lastState , roleNumber , bestPosX , bestPosY ) "
					+ "VALUES (NULL , ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";

			PreparedStatement stm = connection.prepareStatement(query);
			stm.setLong(1, pwmID);
			stm.setString(2, type);
			stm.setDouble(3, sp.positionX);
			stm.setDouble(4, sp.positionY);
			stm.setBoolean(5, sp.positionIsReliable);
			stm.setBoolean(6, sp.isGoalie);
			stm.setDouble(7, sp.simpleBody);
			stm.setDouble(8, sp.speedX);
			stm.setDouble(9, sp.speedY);
			stm.setDouble(10, sp.ballInterceptionTime);
			stm.setInt(11, sp.stamina);
			stm.setInt(12, sp.playerType);
			stm.setInt(13, sp.lastState.ordinal());
			stm.setInt(14, sp.roleNumber);
			// A missing bestPos is stored as -1 here, while the other simple-player paths store
			// SQL NULL.
			stm.setDouble(15, sp.bestPos != null ? sp.bestPos.getX() : -1);
			stm.setDouble(16, sp.bestPos != null ? sp.bestPos.getY() : -1);
			stm.executeUpdate();
			stm.close();
		} catch (SQLException ex) {
			ex.printStackTrace();
		}
		return true;
	}

	/**
	 * Changing these settings does not reconnect; only the constructors use them to open the
	 * connection.
	 */
	public void setSqlHost(String sqlHost) {
		this.sqlHost = sqlHost;
	}

	public void setSqlDB(String sqlDB) {
		this.sqlDB = sqlDB;
	}

	public void setSqlUser(String sqlUser) {
		this.sqlUser = sqlUser;
	}

	public void setSqlPassword(String sqlPassword) {
		this.sqlPassword = sqlPassword;
	}

	/**
	 * @return the sqlHost
	 */
	public String getSqlHost() {
		return sqlHost;
	}

	/**
	 * @return the sqlDB
	 */
	public String getSqlDB() {
		return sqlDB;
	}

	/**
	 * @return the sqlUser
	 */
	public String getSqlUser() {
		return sqlUser;
	}

	/**
	 * @return the sqlPassword
	 */
	public String getSqlPassword() {
		return sqlPassword;
	}

	/**
	 * @return the connection
	 */
	public Connection getConnection() {
		return connection;
	}

	/**
	 * Connects to the Database described by the given parameters
	 * 
	 * @param host
	 * @param db
	 * @param user
	 * @param password
	 */
	public MellerexDatabase(String host, String db, String user, String password) {

		// These four values are kept before connecting so that the getters return them even if the
		// connection fails.
		this.sqlHost = host;
		this.sqlDB = db;
		this.sqlUser = user;
		this.sqlPassword = password;

		try {
			// trying to connect to database
			Class.forName("com.mysql.jdbc.Driver").newInstance();
			// The result is stored in the static field, replacing the connection of any earlier
			// instance.
			connection = DriverManager.getConnection("jdbc:mysql://" + sqlHost
					+ "/" + sqlDB, sqlUser, sqlPassword);
			// Nothing written through this connection becomes visible until a commit.
			connection.setAutoCommit(false);

			// Initialize the prepared statements
			sstm = connection.prepareStatement(squery);
			// Every statement is prepared on the new connection, so dispose must close them before
			// the connection.
			tstm = connection.prepareStatement(tquery);
			pstm = connection.prepareStatement(pquery);
			pwmstm = connection.prepareStatement(pwmquery);
			spstm = connection.prepareStatement(spquery);

			// get the current scene and player ids
			clientSceneID = getNextID("client_scene");
			// The counters are re-read from the tables on each connect, which resumes numbering
			// after rows written by earlier runs.
			playerID = getNextID("player");
			pwmID = getNextID("player_world_model");

			System.out.println("[MellerexDatabase] Database connected");
			// Only this constructor opens a game row. The SceneSet constructor leaves gameID as it
			// was, which is -1 if no game was ever saved.
			saveGame();
		} catch (ClassNotFoundException ex) {
			ex.printStackTrace();
		} catch (IllegalAccessException ex) {
			ex.printStackTrace();
		} catch (InstantiationException ex) {
			ex.printStackTrace();
		} catch (SQLException ex) {
			ex.printStackTrace();
		}
	}

	public MellerexDatabase(SceneSet sceneSet) {
		// Any failure below is printed and swallowed, which leaves the object half set up and
		// possibly the static connection null; getInstance checks for that.
		try {
			DatabaseConfig dbConfig = DatabaseConfig.getInstance();
			// Settings come from DatabaseConfig's load() and not from parameters.
			dbConfig.load();
			this.sqlHost = dbConfig.getSqlHost();
			this.sqlDB = dbConfig.getSqlDB();
			this.sqlUser = dbConfig.getSqlUser();
			this.sqlPassword = dbConfig.getSqlPassword();

			// Trying to connect to database
			Class.forName("com.mysql.jdbc.Driver").newInstance();
			connection = DriverManager.getConnection("jdbc:mysql://" + sqlHost
					+ "/" + sqlDB, sqlUser, sqlPassword);
			connection.setAutoCommit(false);

			// Saving SceneSet
			DatabaseReader.sceneSet = MellerexDatabase.sceneSet = sceneSet;

			// Initialize the prepared statements
			sstm = connection.prepareStatement(squery);
			// Prepared in the same order as in the other constructor; all five are needed before
			// saveSceneBatch can run.
			tstm = connection.prepareStatement(tquery);
			pstm = connection.prepareStatement(pquery);
			pwmstm = connection.prepareStatement(pwmquery);
			spstm = connection.prepareStatement(spquery);

			// get the current scene and player ids
			clientSceneID = getNextID("client_scene");
			// The counters are re-read here too, but no game row is inserted; finalizeGame and
			// saveSceneBatch use whatever gameID is already set.
			playerID = getNextID("player");
			pwmID = getNextID("player_world_model");

			System.out.println("[MellerexDatabase] Database connected");
		} catch (ClassNotFoundException ex) {
			ex.printStackTrace();
		} catch (IllegalAccessException ex) {
			ex.printStackTrace();
		} catch (InstantiationException ex) {
			ex.printStackTrace();
		} catch (SQLException ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Builds the instance on first use. It does not start the thread or call saveGame.
	 */
	public static synchronized MellerexDatabase getInstance(SceneSet sceneSet) {
		if (rcDatabase == null)
			rcDatabase = new MellerexDatabase(sceneSet);

		// A null connection means connecting failed, so the instance is dropped and this returns
		// null. The next call then tries again.
		if (connection == null) {
			rcDatabase = null;
		}

		return rcDatabase;
	}

	/**
	 * Returns null until getInstance(SceneSet) or restartInstance has produced an instance.
	 */
	public static synchronized MellerexDatabase getInstance() {
		return rcDatabase;
	}

	/**
	 * Closes the shared connection and builds a new instance on a fresh one. The new instance is
	 * not started as a thread, and its counters are re-read from the tables.
	 */
	public static synchronized void restartInstance() {
		try {
			connection.close();
		} catch (SQLException ex) {
			ex.printStackTrace();
		}
		rcDatabase = null;

		if (sceneSet == null) {
			// Falls back to the world model's buffer when no scene set has been given yet.
			sceneSet = WorldModel.getSceneSet();
		}

		rcDatabase = new MellerexDatabase(sceneSet);
	}

	/**
	 * Static and shared by all instances; saveScene, saveSceneBatch and run each check it.
	 */
	public static boolean recorded = false;

	public static void recordEnable() {
		recorded = true;

		if (sceneSet == null) {
			sceneSet = WorldModel.getSceneSet();
		}

		// Scenes already buffered are skipped. With 200 scenes held, index 200 is written first,
		// once the buffer reaches 215.
		currentRecordedScene = sceneSet.size();
	}

	/**
	 * Pauses only. A later recordEnable moves the start index up to the buffer's size, so scenes
	 * that arrived during the pause are not written.
	 */
	public static void recordDisable() {
		recorded = false;
	}

	/**
	 * Synchronized with dispose, so the statements cannot be closed while one scene is half bound.
	 */
	public synchronized boolean saveSceneBatch() {

		if (!recorded) {
			return false;
		}

		if (sceneSet == null) {
			sceneSet = WorldModel.getSceneSet();
		}

		// Saving more scenes ahead of the incoming scene stream
		if ((currentRecordedScene + this.SCENE_DELAY) > sceneSet.size()) {
			System.out.format("[MellerexDatabase] %d scenes until recording!\n",
					(currentRecordedScene + this.SCENE_DELAY)
							- sceneSet.size());
			return false;
		}

		// ******************** WARNING ********************
		// Concurrent modification
		final ClientScene scene = sceneSet
				.elementAt(currentRecordedScene);

		// Only used for the timing shown in the log line.
		final long tstart = System.currentTimeMillis();
		try {
			// Scene
			sstm.setInt(1, gameID);
			// gameID is whatever saveGame last set; the SceneSet constructor does not set it.
			sstm.setInt(2, scene.pmode.pmode);
			sstm.setDouble(3, scene.ball.pos.getX());
			sstm.setDouble(4, scene.ball.pos.getY());
			sstm.setDouble(5, scene.ball.vel.getX());
			sstm.setDouble(6, scene.ball.vel.getY());
			sstm.setInt(7, scene.time);
			sstm.setInt(8, scene.ball.mode);
			if (scene.ball.bestPos != null) {
				sstm.setDouble(9, scene.ball.bestPos.getX());
				sstm.setDouble(10, scene.ball.bestPos.getY());
			} else {
				sstm.setNull(9, Types.FLOAT);
				sstm.setNull(10, Types.FLOAT);
			}
			sstm.setDouble(11, scene.ball.acc.getX());
			sstm.setDouble(12, scene.ball.acc.getY());
			sstm.setInt(13, clientSceneID);
			// The scene row goes to the server at once, but it stays inside the open transaction,
			// so a rollback below removes it as well.
			sstm.executeUpdate();

			// Team
			this.saveTeamBatch(scene.left);
			// Both team rows are bound to the clientSceneID that has not been incremented yet, so
			// they match the scene row above.
			this.saveTeamBatch(scene.right);

			// Player
			for (Player player : scene.player) {
				// Each player advances playerID, and pwmID as well, while its rows are added to
				// the batches.
				this.savePlayerBatch(player);
			}
			// The id advances before the batches run; all batched rows already carry the old
			// value. A rollback does not rewind this counter, playerID or pwmID, so a retried
			// scene gets new ids.
			clientSceneID++;

			// Executing batch updates
			tstm.executeBatch();
			// Batches run as teams, players, world models, then simple players, and they commit
			// together.
			pstm.executeBatch();
			pwmstm.executeBatch();
			spstm.executeBatch();
			// Committing executed sentences
			connection.commit();
			// Advanced only after the commit succeeds, so a failed scene is picked up again on the
			// next call.
			currentRecordedScene++;

			// increment
			System.out.format(
					"[MellerexDatabase] saveScene %d in %.2f seconds!\n",
					sceneCounter++, (float) (System.currentTimeMillis() - tstart) / 1000.0);
		} catch (SQLException ex) {
			ex.printStackTrace();
			// The scene's rows, written or still queued, are dropped, and the next call tries the
			// same scene again.
			try {
				tstm.clearBatch();
				pstm.clearBatch();
				pwmstm.clearBatch();
				spstm.clearBatch();
				connection.rollback();
			} catch (SQLException e) {
				e.printStackTrace();
			}
			// Returns false on failure, just as it does while waiting for enough scenes.
			return false;
		}
		return true;
	}

	/**
	 * Saves additional information about this team and the scene for
	 * futher batch saving
	 * 
	 * @param team
	 * 
	 * @return
	 */
	private boolean saveTeamBatch(Team team) {
		try {
			// Uses the current clientSceneID, so it must be called before saveSceneBatch
			// increments that counter.
			tstm.setLong(1, clientSceneID);
			tstm.setString(2, team.name);
			tstm.setInt(3, team.score);
			tstm.setDouble(4, team.offsideline);
			tstm.setBoolean(5, team.offside);

			// addBatch keeps the values bound at this point, so the same statement can be bound
			// again for the other team.
			tstm.addBatch();
		} catch (SQLException ex) {
			ex.printStackTrace();
		}
		return true;
	}

	private boolean savePlayerBatch(Player player) {
		try {
			// Same column binding as savePlayer, except that the rows go into pstm's batch instead
			// of being executed.
			pstm.setLong(1, clientSceneID);
			pstm.setInt(2, player.unum);
			pstm.setDouble(3, player.pos.getX());
			pstm.setDouble(4, player.pos.getY());
			pstm.setDouble(5, player.vel.getX());
			pstm.setDouble(6, player.vel.getY());
			pstm.setDouble(7, player.acc.getX());
			pstm.setDouble(8, player.acc.getY());
			pstm.setInt(9, player.side);
			pstm.setInt(10, player.stamina);
			pstm.setFloat(11, player.angle);
			pstm.setInt(12, player.angleNeck);
			pstm.setInt(13, player.angleVisible);
			pstm.setInt(14, player.viewQuality);
			pstm.setString(15, player.sayMessage);
			pstm.setDouble(16, player.catchDir);
			pstm.setBoolean(17, player.offside);
			pstm.setInt(18, player.mode);
			pstm.setInt(19, player.type);
			pstm.setInt(20, player.playerType);
			pstm.setInt(21, player.interceptionTime);
			pstm.setInt(22, player.roleNumber);
			pstm.setInt(23, player.kickCount);
			pstm.setInt(24, player.dashCount);
			pstm.setInt(25, player.turnCount);
			pstm.setInt(26, player.sayCount);
			pstm.setInt(27, player.turnNeckCount);
			pstm.setInt(28, player.catchCount);
			pstm.setInt(29, player.moveCount);
			pstm.setInt(30, player.changeViewCount);
			// hearMessage must be non-null; the resulting NullPointerException is not caught here
			// and leaves saveSceneBatch without a rollback.
			pstm.setString(31, player.hearMessage.toString());
			pstm.setString(32, player.state);
			pstm.setBoolean(33, player.reliable);
			pstm.setInt(34, playerID);
			// The world model is added to its batch next, while playerID still names this player;
			// the increment follows.
			pstm.addBatch();

			// Saving player's WorldModel
			this.savePlayerWorldModelBatch(player.getWorldModel());
			
			// increment
			playerID++;
		} catch (SQLException ex) {
			ex.printStackTrace();
		}
		return true;
	}
	
	/**
	 * This method adds a batch of the given player world model for the given
	 * player
	 * 
	 * @param pwm
	 * @return
	 */
	private boolean savePlayerWorldModelBatch(PlayerWorldModel pwm) {
		// Even without a model, pwmID advances, so that id is left unused in player_world_model.
		if (pwm == null) {
			// increment
			pwmID++;
			return false;
		}
		try {
			// Links this model to the player row just added to pstm's batch.
			pwmstm.setLong(1, playerID);
			pwmstm.setDouble(2, pwm.positionX);
			pwmstm.setDouble(3, pwm.positionY);
			pwmstm.setBoolean(4, pwm.positionIsReliable);
			pwmstm.setBoolean(5, pwm.isGoalie);
			pwmstm.setDouble(6, pwm.simpleBody);
			pwmstm.setDouble(7, pwm.speedX);
			pwmstm.setDouble(8, pwm.speedY);
			pwmstm.setInt(9, pwm.ballInterceptionTime);
			pwmstm.setInt(10, pwm.stamina);
			pwmstm.setDouble(11, pwm.playerType);
			// Same rule as the direct path: the enum's ordinal is what gets stored.
			pwmstm.setInt(12, pwm.lastState.ordinal());
			pwmstm.setDouble(13, pwm.roleNumber);
			if (pwm.bestPos != null) {
				pwmstm.setDouble(14, pwm.bestPos.getX());
				pwmstm.setDouble(15, pwm.bestPos.getY());
			} else {
				pwmstm.setNull(14, Types.FLOAT);
				pwmstm.setNull(15, Types.FLOAT);
			}
			pwmstm.setDouble(16, pwm.neckAngle);
			pwmstm.setDouble(17, pwm.bodyAngle);
			pwmstm.setDouble(18, pwm.ballPositionX);
			pwmstm.setDouble(19, pwm.ballPositionY);
			pwmstm.setDouble(20, pwm.ballSpeedX);
			pwmstm.setDouble(21, pwm.ballSpeedY);
			pwmstm.setDouble(22, pwm.ballInterceptX);
			pwmstm.setDouble(23, pwm.ballInterceptY);
			pwmstm.setInt(24, pwm.oppNum);
			pwmstm.setDouble(25, pwm.markAreaX);
			pwmstm.setDouble(26, pwm.markAreaY);
			pwmstm.setDouble(27, pwm.markAreaRad);
			pwmstm.setBoolean(28, pwm.shouldMark);
			pwmstm.setDouble(29, pwm.oppInterceptX);
			pwmstm.setDouble(30, pwm.oppInterceptY);
			pwmstm.setDouble(31, pwm.offsideY);
			pwmstm.setBoolean(32, pwm.doneAPass);
			pwmstm.setDouble(33, pwm.passToPlayer);
			pwmstm.setInt(34, pwm.holes);
			pwmstm.setBoolean(35, pwm.based_on_vi);
			pwmstm.setString(36, pwm.stateInfos.toString());
			pwmstm.setInt(37, pwmID);
			// The simple players come next; they use pwmID before it is incremented, so they
			// reference this model row.
			pwmstm.addBatch();

			// Saving SimplePlayers
			this.saveSimplePlayersBatch(pwm.teammates, "team_mate");
			// All four arrays share spstm's batch and are told apart only by the type string.
			this.saveSimplePlayersBatch(pwm.nextTeammates, "next_team_mate_mate");
			this.saveSimplePlayersBatch(pwm.opponents, "opponent");
			this.saveSimplePlayersBatch(pwm.nextOpponents, "next_opponent");
			
			// increment
			pwmID++;
		} catch (SQLException ex) {
			ex.printStackTrace();
		}
		return true;
	}

	/**
	 * This method adds a batch of simple players for the given player with
	 * the given type
	 * 
	 * @param sps
	 * @param type
	 * @return
	 */
	private boolean saveSimplePlayersBatch(SimplePlayer[] sps, String type) {
		try {
			// Stops at the first null entry. A null array throws a NullPointerException, which
			// this catch does not handle.
			for (SimplePlayer sp : sps) {
				if (sp == null) {
					break;
				}
				// The pwmID of the world model that is currently being added to the batch.
				spstm.setLong(1, pwmID);
				spstm.setString(2, type);
				spstm.setDouble(3, sp.positionX);
				spstm.setDouble(4, sp.positionY);
				spstm.setBoolean(5, sp.positionIsReliable);
				spstm.setBoolean(6, sp.isGoalie);
				spstm.setDouble(7, sp.simpleBody);
				spstm.setDouble(8, sp.speedX);
				spstm.setDouble(9, sp.speedY);
				spstm.setDouble(10, sp.ballInterceptionTime);
				spstm.setInt(11, sp.stamina);
				spstm.setInt(12, sp.playerType);
				spstm.setInt(13, sp.lastState.ordinal());
				// The batch path stores a missing bestPos as SQL NULL.
				spstm.setInt(14, sp.roleNumber);
				if (sp.bestPos != null) {
					spstm.setDouble(15, sp.bestPos.getX());
					spstm.setDouble(16, sp.bestPos.getY());
				} else {
					spstm.setNull(15, Types.FLOAT);
					spstm.setNull(16, Types.FLOAT);
				}
				spstm.addBatch();
			}
		} catch (SQLException ex) {
			ex.printStackTrace();
		}
		return true;
	}

	/**
	 * Copies the last buffered scene's team names and scores onto the current game row, together
	 * with the number of scenes recorded for it.
	 */
	public void finalizeGame() {
		if (sceneSet == null) {
			sceneSet = WorldModel.getSceneSet();
		}
		// Final score
		ClientScene lastScene = sceneSet.lastScene();

		// The WHERE clause targets gameID, so this updates only the game opened by the last
		// saveGame.
		String query = "UPDATE game SET team_left = ?, team_right = ?, "
				+ "score_left = ?, score_right = ?, scene_number = ? WHERE id = ?";

		try {
			PreparedStatement stm = connection.prepareStatement(query);
			stm.setString(1, lastScene.left.name);
			stm.setString(2, lastScene.right.name);
			stm.setInt(3, lastScene.left.score);
			stm.setInt(4, lastScene.right.score);
			// sceneCounter counts only the scenes committed by saveSceneBatch.
			stm.setInt(5, sceneCounter);
			stm.setInt(6, gameID);
			stm.executeUpdate();
			stm.close();
			// The commit is needed because auto-commit is off after construction.
			connection.commit();
		} catch (SQLException ex) {
			ex.printStackTrace();
		}
	}

	@Override
	public void run() {
		try {
			// Naming the thread can fail under a security manager; that case only logs and the
			// loop still runs.
			this.setName("DAI-NAMITE IxneLin MellerexDatabase");
		} catch (SecurityException e) {
			System.err
					.println("[MellerexDatabase] Could not set the thread name");
		}
		// Polls every CPU_SAVING_DELAY (100 ms) and writes at most one scene per pass, until the
		// thread is interrupted, as dispose does.
		while (!isInterrupted()) {
			// recorded is static; the loop keeps sleeping while it is off, so recordEnable resumes
			// saving without a restart.
			if (this.recorded)
				this.saveSceneBatch();
			try {
				// The pause sets the write rate: at most one scene per 100 ms, which is up to ten
				// per second, even while a backlog exists.
				Thread.sleep(this.CPU_SAVING_DELAY);
			} catch (InterruptedException ex) {
				// An interrupt that arrives during sleep clears the interrupted flag, so the
				// method returns here instead of checking the loop condition again.
				return;
			}
		}
	}

	/**
	 * Releases the used resources
	 */
	public synchronized void dispose() {
		// Ends the recording thread, then closes the statements and the connection. The static
		// connection and instance are cleared so getInstance(SceneSet) connects afresh.
		interrupt();
		// dispose waits for a saveSceneBatch that is already running, because both are
		// synchronized. If one close throws, the remaining closes and the nulling are skipped, and
		// the connection stays set.
		try {
			// Closing used statements
			sstm.close();
			// The statements are closed before the connection that prepared them.
			tstm.close();
			pstm.close();
			pwmstm.close();
			spstm.close();
			// Closing database connection
			connection.close();
			// Nullifying objects
			connection = null;
			// Clearing the instance makes getInstance() return null until getInstance(SceneSet)
			// creates a new one.
			rcDatabase = null;
		} catch (SQLException ex) {
			ex.printStackTrace();
		}
		// Printed even when closing failed, because the catch above only logs.
		System.out.println("[MellerexDatabase] Database disconnected");
	}
}
