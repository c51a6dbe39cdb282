/*
 * Starts the whole team in one process. It reads ConfigUtil, then for each of the eleven player
 * property files and the coach file it loads a Properties set, adds the shared team name, host and
 * GUI setting, and creates and starts one agent. Player files become Run12hrac agents and the
 * coach file a CoachAgent. A file that cannot be loaded is reported and skipped, while the rest
 * still start.
 */
package sk.mellerex.dvanastyhrac.run;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import mellerex.component.CoachAgent;
import mellerex.component.MellerexAgent;

import sk.mellerex.dvanastyhrac.config.ConfigUtil;

import ixnelin.IxneLin;

public class Run12hrac extends MellerexAgent {

	private static ConfigUtil conf;

	public Run12hrac(Properties props) {
		super(props);
	}


	public static void main(String[] args) {

		// With exactly two arguments, the first is the flag and the second the path, and the flag
		// only has to contain -conf. Any other argument count uses the default config file name.
		if (args.length == 2) {
			if (!args[0].contains("-conf")) {
				System.out
						.println("Ussage: [-conf \"path to conf\"]");
				return;
			}
			conf = ConfigUtil.get(args[1]);
		} else {
			conf = ConfigUtil.get();
		}

		final String teamname = conf.getTEAM_NAME();
		final String host = conf.getHOST();
		final boolean connectgui = conf.isCONNECT_GUI();
		final boolean record = conf.isRECORD();

		System.out.println("Spustam hracov...");

		List<String> configs = new ArrayList<>();
		configs.add(conf.getPLAYER_1());
		configs.add(conf.getPLAYER_2());
		configs.add(conf.getPLAYER_3());
		configs.add(conf.getPLAYER_4());
		configs.add(conf.getPLAYER_5());
		configs.add(conf.getPLAYER_6());
		configs.add(conf.getPLAYER_7());
		configs.add(conf.getPLAYER_8());
		configs.add(conf.getPLAYER_9());
		configs.add(conf.getPLAYER_10());
		configs.add(conf.getPLAYER_11());
		configs.add(conf.getCOACH());

		for (String config : configs){

			final Properties props = loadProperties(config);
			if (props != null) {
				System.out.println("konfigurák: " + config);
				props.put("teamname", teamname);
				props.put("hostname", host);
				if (connectgui) {
					props.put("gui-connect", "true");
				} else {
					props.put("gui-connect", "false");
				}

				// GUI on with recording off means the internal IxneLin viewer is used instead
				// of an external connection.
				if (connectgui && !record) {
					// use the internal displayer instead of an external connection
					props.put("gui-connect", "false");
					IxneLin.getInstance();
				}
				System.out.println("Successfully loaded properties from " + config);
				// An identity comparison: it holds for the entry added from getCOACH, since both
				// read the same static field reference.
				if (config == conf.getCOACH()){
					final CoachAgent agent = new CoachAgent(props);
					agent.initialize();
					agent.start();
				}
				else {
					final Run12hrac agent = new Run12hrac(props);
					agent.initialize();
					agent.start();
				}
			} else {
				System.out
						.println("Failed to load properties from " + config);
			}

		}
	}

	/**
	 * Tries the name as a disk path first and, on any failure, as a classpath resource. It returns
	 * null if the resource is missing or cannot be parsed, so callers must check for null.
	 */
	public static Properties loadProperties(final String fileName) {
		Properties p = new Properties();

		try (InputStream in = new FileInputStream(fileName)) {
			p.load(in);
		} catch(Exception e) {
		//umozni spustat aj ako jar ak su konfigurky zabalene v jar
			InputStream stream = Run12hrac.class.getClassLoader().getResourceAsStream(fileName);
			if(stream==null){
				System.err.println("Nie je mozne nacitat properties zo suboru: "+fileName);
				e.printStackTrace();
				return null;
			}
			try (stream) {
				p.load(stream);
			} catch (Exception e1) {
				e1.printStackTrace();
				return null;
			}
		}
		return p;
	}


}
