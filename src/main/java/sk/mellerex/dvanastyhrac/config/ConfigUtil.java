/*
 * Holds the team's launch settings in static fields that start with defaults: team name, host, the
 * GUI and record flags, one property file name per player and for the coach, and the attack and
 * defense formation names. get or get(String) builds the one instance, and its constructor reads a
 * key:value file from disk or else from the classpath, overwriting only the keys it finds.
 * refreshStrategy later rereads just the two strategy keys from the same file name. Every value is
 * static, so all callers in the process share one set of settings.
 */
package sk.mellerex.dvanastyhrac.config;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import sk.mellerex.dvanastyhrac.run.Run12hrac;
import sk.mellerex.dvanastyhrac.tactics.formation.PlayerFormationInfo12;

public class ConfigUtil {
	private static String TEAM_NAME = "12Hrac5";
	private static String HOST = "127.0.0.1";
	private static boolean CONNECT_GUI = true; // if we want to define it with an external displayer (rcssmonitor)
	private static boolean RECORD = true;

	// strategy attack
	private static String STRATEGY_ATTACK = PlayerFormationInfo12.FORMATION.ATTACK1.name();
	// strategy defense
	private static String STRATEGY_DEFENSE = PlayerFormationInfo12.FORMATION.DEFENSE1.name();

	/**
	 * One property file name per shirt number, 1 to 11; the launcher starts agents in this order
	 * and the coach last.
	 */
	private static String PLAYER_1 = "goalie.conf";
	private static String PLAYER_2 = "defender.conf";
	private static String PLAYER_3 = "defender.conf";
	private static String PLAYER_4 = "defender.conf";
	private static String PLAYER_5 = "defender.conf";
	private static String PLAYER_6 = "player.conf";
	private static String PLAYER_7 = "player.conf";
	private static String PLAYER_8 = "player.conf";
	private static String PLAYER_9 = "player.conf";
	private static String PLAYER_10 = "player.conf";
	private static String PLAYER_11 = "player.conf";
	private static String COACH = "coach.conf";
	/**
	 * Stays null until the first get call, so getConfig returns null before then.
	 */
	private static ConfigUtil config = null;
	/**
	 * The constructor overwrites this with the name it was given, and refreshStrategy rereads
	 * whatever name is stored here.
	 */
	private static String CONFIG_FILE_NAME = "config.txt";

	public static ConfigUtil getConfig() {
		return config;
	}

	public String getCONFIG_FILE_NAME() {
		return CONFIG_FILE_NAME;
	}

	private ConfigUtil() {
		this(CONFIG_FILE_NAME);
	}

	private ConfigUtil(String configFileName) {
		CONFIG_FILE_NAME = configFileName;


		// Read config file line by line
		BufferedReader in = null;
		// The name is tried as a disk path first and then as a classpath resource. If the resource
		// is missing too, building the reader fails, the trace is printed and in stays null, so
		// every default is kept.
		try {
			in = new BufferedReader(new FileReader(CONFIG_FILE_NAME));
		} catch (FileNotFoundException e) {
			//umozni spustat aj ako jar ak su konfigurky zabalene v jar
			try {
				InputStream stream = Run12hrac.class.getClassLoader().getResourceAsStream(CONFIG_FILE_NAME);
				in = new BufferedReader(new InputStreamReader(stream));
			} catch (Exception e1) {
				e1.printStackTrace();
				System.err.println("Dany subor sa nenasiel: " + CONFIG_FILE_NAME);
			}
		}
		if (in == null) {
			System.err.println("Dany subor sa nenasiel: " + CONFIG_FILE_NAME);
			return;
		}
		String str;
		try {
			while ((str = in.readLine()) != null) {
				// Lines starting with // are skipped. Keys match exactly and are case-sensitive,
				// and values are not trimmed, so "Host: x" stores " x".
				if(str.startsWith("//"))
					continue;
				// Only the text between the first and second colon becomes the value, and split
				// drops trailing empty parts: "Teamname:" yields one part and is skipped, like a
				// line with no colon.
				String[] riadok = str.split(":");
				if (riadok.length == 1)
					continue;
				if (riadok[0].equals("Teamname")) {
					TEAM_NAME = riadok[1];
					continue;
				}
				if (riadok[0].equals("Host")) {
					HOST = riadok[1];
					continue;
				}
				if (riadok[0].equals("Connectgui")) {
					// Any value other than exactly true, such as TRUE or yes, sets the flag to
					// false.
					if (riadok[1].equals("true")) {
						CONNECT_GUI = true;
						continue;
					}
					CONNECT_GUI = false;
					continue;
				}
				if (riadok[0].equals("Record")) {
					if (riadok[1].equals("true")) {
						RECORD = true;
						continue;
					}
					RECORD = false;
					continue;
				}

				if (riadok[0].equals("Hrac1")) {
					PLAYER_1 = riadok[1];
					continue;
				}
				if (riadok[0].equals("Hrac2")) {
					PLAYER_2 = riadok[1];
					continue;
				}
				if (riadok[0].equals("Hrac3")) {
					PLAYER_3 = riadok[1];
					continue;
				}

				if (riadok[0].equals("Hrac4")) {
					PLAYER_4 = riadok[1];
					continue;
				}

				if (riadok[0].equals("Hrac5")) {
					PLAYER_5 = riadok[1];
					continue;
				}
				if (riadok[0].equals("Hrac6")) {
					PLAYER_6 = riadok[1];
					continue;
				}
				if (riadok[0].equals("Hrac7")) {
					PLAYER_7 = riadok[1];
					continue;
				}

				if (riadok[0].equals("Hrac8")) {
					PLAYER_8 = riadok[1];
					continue;
				}

				if (riadok[0].equals("Hrac9")) {
					PLAYER_9 = riadok[1];
					continue;
				}

				if (riadok[0].equals("Hrac10")) {
					PLAYER_10 = riadok[1];
					continue;
				}
				if (riadok[0].equals("Hrac11")) {
					PLAYER_11 = riadok[1];
				}

				if (riadok[0].equals("Kouc")) {
					COACH = riadok[1];
				}

				// Formation names are kept as raw text; FormationState12 passes them to
				// FORMATION.valueOf, so they must spell an existing constant.
				if (riadok[0].equals("StrategyAttack")) {
					STRATEGY_ATTACK = riadok[1];
				}
				if (riadok[0].equals("StrategyDefense")) {
					STRATEGY_DEFENSE = riadok[1];
				}

			}

			if (in != null) {
				in.close();
			}
		} catch (IOException e) {
			System.err.println("Chyba pri nacitavani zo suboru");
		}


	}

	/**
	 * Rereads only StrategyAttack and StrategyDefense, and only from disk. If no file is found,
	 * the message is printed and the current strategies stay.
	 */
	public void refreshStrategy(){
		// Read config file line by line
		BufferedReader in = null;
		try {
			in = new BufferedReader(new FileReader(CONFIG_FILE_NAME));
		} catch (FileNotFoundException e) {
			System.err.println("Dany subor sa nenasiel" + CONFIG_FILE_NAME);
		}
		if (in == null) {
			return;
		}
		String str;
		try {
			while ((str = in.readLine()) != null) {
				if(str.startsWith("//"))
					continue;
				String[] riadok = str.split(":");
				if (riadok.length == 1)
					continue;

				if (riadok[0].equals("StrategyAttack")) {
					STRATEGY_ATTACK = riadok[1];
				}
				if (riadok[0].equals("StrategyDefense")) {
					STRATEGY_DEFENSE = riadok[1];
				}

			}
			in.close();

		} catch (IOException e) {
			System.err.println("Chyba pri nacitavani zo suboru");
		}
	}
	/**
	 * The first call builds the instance from the default file name; later calls return that same
	 * instance.
	 */
	public static ConfigUtil get() {
		if (config == null)
			config = new ConfigUtil();
		return config;
	}

	/**
	 * Only the first call of either get method decides which file is read. Once the instance
	 * exists, configFileName is ignored.
	 */
	public static ConfigUtil get(String configFileName) {
		if (config == null)
			config = new ConfigUtil(configFileName);
		return config;
	}

	public String getTEAM_NAME() {
		return TEAM_NAME;
	}

	public String getHOST() {
		return HOST;
	}

	public boolean isCONNECT_GUI() {
		return CONNECT_GUI;
	}

	public boolean isRECORD() {
		return RECORD;
	}

	public String getPLAYER_1() {
		return PLAYER_1;
	}

	public String getPLAYER_2() {
		return PLAYER_2;
	}

	public String getPLAYER_3() {
		return PLAYER_3;
	}
	public String getPLAYER_4() {
		return PLAYER_4;
	}

	public String getPLAYER_5() {
		return PLAYER_5;
	}

	public String getPLAYER_6() {
		return PLAYER_6;
	}

	public String getPLAYER_7() {
		return PLAYER_7;
	}

	public String getPLAYER_8() { return PLAYER_8; }

	public String getPLAYER_9() { return PLAYER_9; }

	public String getPLAYER_10() { return PLAYER_10; }

	public String getPLAYER_11() { return PLAYER_11; }

	public String getCOACH() {
		return COACH;
	}


	public String getSTRATEGY_ATTACK() {
		return STRATEGY_ATTACK;
	}

	public String getSTRATEGY_DEFENSE() {
		return STRATEGY_DEFENSE;
	}
}
