package ixnelin.db;

import java.util.Properties;

import sk.mellerex.dvanastyhrac.run.Run12hrac;

/** The database settings of database.properties: host, db, user and password. */
public class DatabaseConfig {

	private static final String FILE_NAME = "database.properties";
	private static final DatabaseConfig instance = new DatabaseConfig();
	private String sqlHost = "localhost";
	private String sqlDB = "mellerex";
	private String sqlUser = "mellerex";
	private String sqlPassword = "";

	public static DatabaseConfig getInstance() {
		return instance;
	}

	/** Reads the file from the working directory, else the classpath; a missing one keeps the defaults. */
	public void load() {
		Properties p = Run12hrac.loadProperties(FILE_NAME);
		if (p != null) {
			sqlHost = p.getProperty("host", sqlHost);
			sqlDB = p.getProperty("db", sqlDB);
			sqlUser = p.getProperty("user", sqlUser);
			sqlPassword = p.getProperty("password", sqlPassword);
		}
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
