package ixnelin.db;

/** TODO(issue 10) */
public class DatabaseConfig {

	private static final DatabaseConfig instance = new DatabaseConfig();
	private String sqlHost = "localhost";
	private String sqlDB = "mellerex";
	private String sqlUser = "mellerex";
	private String sqlPassword = "";

	public static DatabaseConfig getInstance() {
		return instance;
	}

	public void load() {
	}

	public String getSqlHost() {
		return sqlHost;
	}

	public String getSqlDB() {
		return sqlDB;
	}

	public String getSqlUser() {
		return sqlUser;
	}

	public String getSqlPassword() {
		return sqlPassword;
	}
}
