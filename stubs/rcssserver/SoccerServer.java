// A plain stand-in for the RoboCup 2D soccer server (rcssserver), a host program that no registry
// serves. It speaks the subset in ../shared/PROTOCOL.md and does what that page's last section says,
// no more; it is not a rebuild of the server. Start it from the project's root with
//   java stubs/rcssserver/SoccerServer.java [-port 6000] [-coachport 6002] [-kickoff SECONDS]
package rcssserver;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.SocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;

public class SoccerServer {

	static final double BALL_SIZE = 0.085, BALL_DECAY = 0.94, BALL_SPEED_MAX = 3, KICK_POWER_RATE = 0.027;
	static final double STAMINA_MAX = 8000, CATCH_DISTANCE = 2, PITCH_X = 52.5, PITCH_Y = 34, GOAL_Y = 7.01;
	static final String[] MODES = { "null", "before_kick_off", "time_over", "play_on", "kick_off_l", "kick_off_r",
			"kick_in_l", "kick_in_r", "free_kick_l", "free_kick_r", "corner_kick_l", "corner_kick_r", "goal_kick_l",
			"goal_kick_r", "goal_l", "goal_r", "drop_ball", "offside_l", "offside_r" };
	static final String[] TYPE_KEYS = { "player_speed_max", "stamina_inc_max", "player_decay", "inertia_moment",
			"dash_power_rate", "player_size", "kickable_margin", "kick_rand", "extra_stamina", "effort_max",
			"effort_min" };
	static final int SPEED_MAX = 0, STAMINA_INC = 1, DECAY = 2, INERTIA = 3, DASH_RATE = 4, SIZE = 5, MARGIN = 6,
			EFFORT_MAX = 9;
	/** Player types 0..6 in the order of TYPE_KEYS; type 0 holds the default values. */
	static final double[][] TYPES = { { 1.05, 45, 0.4, 5, 0.006, 0.3, 0.7, 0.1, 0, 1, 0.6 },
			{ 1.1, 42, 0.44, 6, 0.0058, 0.3, 0.75, 0.14, 40, 0.98, 0.58 },
			{ 1.15, 39, 0.48, 7, 0.0056, 0.3, 0.8, 0.18, 80, 0.96, 0.56 },
			{ 1.0, 50, 0.37, 4.5, 0.0064, 0.3, 0.66, 0.08, 20, 1, 0.62 },
			{ 1.2, 36, 0.5, 8, 0.0053, 0.3, 0.85, 0.22, 120, 0.94, 0.54 },
			{ 1.08, 44, 0.42, 5.5, 0.0061, 0.3, 0.72, 0.12, 30, 0.99, 0.59 },
			{ 1.12, 40, 0.46, 6.5, 0.0057, 0.3, 0.78, 0.16, 60, 0.97, 0.57 } };
	static final String[] FLAG_NAMES = { "f c", "f c t", "f c b", "f l t", "f l b", "f r t", "f r b", "f p l t",
			"f p l c", "f p l b", "f p r t", "f p r c", "f p r b", "f g l t", "f g l b", "f g r t", "f g r b", "g l",
			"g r" };
	static final double[][] FLAGS = { { 0, 0 }, { 0, -34 }, { 0, 34 }, { -52.5, -34 }, { -52.5, 34 }, { 52.5, -34 },
			{ 52.5, 34 }, { -36, -20.16 }, { -36, 0 }, { -36, 20.16 }, { 36, -20.16 }, { 36, 0 }, { 36, 20.16 },
			{ -52.5, -7.01 }, { -52.5, 7.01 }, { 52.5, -7.01 }, { 52.5, 7.01 }, { -52.5, 0 }, { 52.5, 0 } };
	/** Command counters, in the order of the monitor's (c ...) entry. */
	static final int KICK = 0, DASH = 1, TURN = 2, CATCH = 3, MOVE = 4, TURN_NECK = 5, CHANGE_VIEW = 6, SAY = 7,
			ATTENTIONTO = 10;

	static final class Team {
		final String name;
		final char side;
		final Player[] players = new Player[12];
		SocketAddress coach;
		int score;

		Team(String name, char side) {
			this.name = name;
			this.side = side;
		}
	}

	static final class Player {
		Team team;
		int unum, type, width = 90;
		boolean goalie, high = true;
		DatagramSocket socket;
		SocketAddress address;
		double x, y, vx, vy, body, neck, stamina = STAMINA_MAX, capacity = 130600, effort = 1;
		final int[] count = new int[11];
		String[] pending;

		double param(int key) {
			return TYPES[type][key];
		}
	}

	private final DatagramSocket socket, coachSocket;
	private final Team[] teams = new Team[2];
	private final List<SocketAddress> monitors = new ArrayList<>();
	private volatile boolean running;
	private double bx, by, bvx, bvy;
	private int time, modeCycles, kickOffDelay = 30;
	private String mode = "before_kick_off";
	private boolean anyPlayer;
	private char nextKickOff = 'l';

	/** Binds the player/monitor port and the online coach port; 0 picks a free port. */
	public SoccerServer(int port, int coachPort) {
		try {
			socket = new DatagramSocket(port);
			coachSocket = new DatagramSocket(coachPort);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public int getPort() {
		return socket.getLocalPort();
	}

	public int getCoachPort() {
		return coachSocket.getLocalPort();
	}

	/** Cycles after the first player connected (or after a goal) until the kick-off. */
	public synchronized void setKickOffDelay(int cycles) {
		kickOffDelay = cycles;
	}

	/** Starts the simulation and the receivers on daemon threads and returns at once. */
	public void start() {
		running = true;
		listen(socket, this::onMain);
		listen(coachSocket, this::onCoach);
		Thread sim = new Thread(() -> {
			long next = System.nanoTime();
			while (running) {
				next += 100_000_000L;
				step();
				long wait = next - System.nanoTime();
				if (wait > 0) {
					try {
						Thread.sleep(wait / 1_000_000, (int) (wait % 1_000_000));
					} catch (InterruptedException e) {
						return;
					}
				}
			}
		}, "soccer-server");
		sim.setDaemon(true);
		sim.start();
	}

	public synchronized void stop() {
		running = false;
		socket.close();
		coachSocket.close();
		for (Player p : players()) {
			p.socket.close();
		}
	}

	public synchronized double[] ballPos() {
		return new double[] { bx, by };
	}

	public synchronized double[] playerPos(char side, int unum) {
		Player p = player(side, unum);
		return p == null ? null : new double[] { p.x, p.y };
	}

	public synchronized String playMode() {
		return mode;
	}

	public synchronized int score(char side) {
		Team t = teams[side == 'l' ? 0 : 1];
		return t == null ? 0 : t.score;
	}

	public synchronized int playerType(char side, int unum) {
		Player p = player(side, unum);
		return p == null ? -1 : p.type;
	}

	private Player player(char side, int unum) {
		Team t = teams[side == 'l' ? 0 : 1];
		return t == null || unum < 1 || unum > 11 ? null : t.players[unum];
	}

	private void listen(DatagramSocket s, BiConsumer<String, SocketAddress> handler) {
		Thread t = new Thread(() -> {
			byte[] buf = new byte[8192];
			while (running && !s.isClosed()) {
				DatagramPacket packet = new DatagramPacket(buf, buf.length);
				try {
					s.receive(packet);
				} catch (IOException e) {
					return;
				}
				try {
					handler.accept(new String(buf, 0, packet.getLength(), StandardCharsets.UTF_8).trim(),
							packet.getSocketAddress());
				} catch (RuntimeException e) {
					// a malformed message is ignored
				}
			}
		}, "soccer-server-receiver");
		t.setDaemon(true);
		t.start();
	}

	private static void send(DatagramSocket s, SocketAddress to, String msg) {
		byte[] b = msg.getBytes(StandardCharsets.UTF_8);
		try {
			s.send(new DatagramPacket(b, b.length, to));
		} catch (IOException e) {
			// the client is gone; the game goes on
		}
	}

	private static void send(Player p, String msg) {
		send(p.socket, p.address, msg);
	}

	private static String[] tokens(String msg) {
		return msg.replace('(', ' ').replace(')', ' ').trim().split("\\s+");
	}

	/** The text of a (say TEXT) message, verbatim. */
	private static String sayText(String msg) {
		return msg.substring(msg.indexOf("say") + 3, msg.lastIndexOf(')')).trim();
	}

	private Team team(String name, boolean create) {
		for (int i = 0; i < 2; i++) {
			if (teams[i] == null) {
				return create ? (teams[i] = new Team(name, i == 0 ? 'l' : 'r')) : null;
			} else if (teams[i].name.equals(name)) {
				return teams[i];
			}
		}
		return null;
	}

	private List<Player> players() {
		List<Player> list = new ArrayList<>();
		for (Team t : teams) {
			for (int i = 1; t != null && i <= 11; i++) {
				if (t.players[i] != null) {
					list.add(t.players[i]);
				}
			}
		}
		return list;
	}

	private void sendParams(DatagramSocket s, SocketAddress to) {
		send(s, to, "(server_param (ball_decay " + BALL_DECAY + ") (ball_size " + BALL_SIZE
				+ ") (kickable_margin 0.7) (player_size 0.3) (kick_power_rate " + KICK_POWER_RATE
				+ ") (ball_speed_max 3) (stamina_max 8000) (stamina_inc_max 45) (player_decay 0.4) (inertia_moment 5)"
				+ " (dash_power_rate 0.006) (player_speed_max 1.05) (effort_max 1) (effort_min 0.6)"
				+ " (catchable_area_l 2) (goal_width 14.02) (visible_angle 90))");
		send(s, to, "(player_param (player_types " + TYPES.length + "))");
		for (int id = 0; id < TYPES.length; id++) {
			StringBuilder b = new StringBuilder("(player_type (id " + id + ")");
			for (int k = 0; k < TYPE_KEYS.length; k++) {
				b.append(" (").append(TYPE_KEYS[k]).append(' ').append(f(TYPES[id][k], 4)).append(')');
			}
			send(s, to, b.append(')').toString());
		}
	}

	private synchronized void onMain(String msg, SocketAddress from) {
		if (msg.startsWith("(dispinit")) {
			if (!monitors.contains(from)) {
				monitors.add(from);
			}
		} else if (msg.startsWith("(dispstart")) {
			if (mode.equals("before_kick_off")) {
				kickOff();
			}
		} else if (msg.startsWith("(init")) {
			// The (version ...) part of the init message is ignored here, while the real server
			// reads the client's protocol version from it.
			Team t = team(tokens(msg)[1], true);
			boolean goalie = msg.contains("(goalie)");
			int unum = 0;
			for (int i = 11; t != null && i >= 1; i--) {
				unum = t.players[i] == null ? i : unum;
				if (t.players[i] != null && t.players[i].goalie && goalie) {
					t = null;
				}
			}
			if (t == null || unum == 0) {
				send(socket, from, "(error no_more_team_or_player_or_goalie)");
				return;
			}
			Player p = new Player();
			p.team = t;
			p.unum = goalie && t.players[1] == null ? 1 : unum;
			p.goalie = goalie;
			p.address = from;
			int sign = t.side == 'l' ? 1 : -1;
			p.x = -sign * p.unum * 3;
			p.y = -sign * 37;
			p.body = t.side == 'l' ? 0 : 180;
			try {
				p.socket = new DatagramSocket();
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
			t.players[p.unum] = p;
			if (!anyPlayer) {
				anyPlayer = true;
				modeCycles = 0;
			}
			listen(p.socket, (m, a) -> onPlayer(p, m, a));
			send(p, "(init " + t.side + " " + p.unum + " " + mode + ")");
			sendParams(p.socket, from);
		}
	}

	private synchronized void onPlayer(Player p, String msg, SocketAddress from) {
		p.address = from;
		String[] t = tokens(msg);
		switch (t[0]) {
		case "move", "dash", "turn", "kick", "catch" -> p.pending = t;
		case "turn_neck" -> {
			p.neck = Math.max(-90, Math.min(90, p.neck + Double.parseDouble(t[1])));
			p.count[TURN_NECK]++;
		}
		case "say" -> {
			String text = sayText(msg);
			for (Player q : players()) {
				if (q != p) {
					String dir = f(direction(q, p.x, p.y), 0);
					// A say reaches every other player at once, however far away, unlike the real
					// server, which drops messages beyond its audio cut distance and limits how
					// many each player hears per cycle.
					send(q, q.team == p.team ? "(hear " + time + " " + dir + " our " + p.unum + " " + text + ")"
							: "(hear " + time + " " + dir + " opp)");
				}
			}
			p.count[SAY]++;
		}
		case "attentionto" -> p.count[ATTENTIONTO]++;
		case "change_view" -> {
			p.width = t[1].equals("wide") ? 180 : t[1].equals("narrow") ? 45 : 90;
			p.high = t.length < 3 || !t[2].equals("low");
			p.count[CHANGE_VIEW]++;
		}
		default -> {
		}
		}
	}

	private synchronized void onCoach(String msg, SocketAddress from) {
		String[] t = tokens(msg);
		if (t[0].equals("init")) {
			Team team = team(t[1], true);
			if (team == null || (team.coach != null && !team.coach.equals(from))) {
				send(coachSocket, from, "(error no_more_team_or_player_or_goalie)");
				return;
			}
			team.coach = from;
			send(coachSocket, from, "(init " + team.side + " ok)");
			sendParams(coachSocket, from);
			return;
		}
		Team team = null;
		for (Team c : teams) {
			team = c != null && from.equals(c.coach) ? c : team;
		}
		if (team == null) {
			send(coachSocket, from, "(error illegal_command_form)");
		} else if (t[0].equals("change_player_type")) {
			// Any number of substitutions is accepted in any play mode, while the real server caps
			// them per team.
			int unum = Integer.parseInt(t[1]), type = Integer.parseInt(t[2]);
			Player p = unum >= 1 && unum <= 11 ? team.players[unum] : null;
			if (p == null || type < 0 || type >= TYPES.length) {
				send(coachSocket, from, "(error " + (p == null ? "no_such_player" : "out_of_range_player_type") + ")");
				return;
			}
			p.type = type;
			p.effort = p.param(EFFORT_MAX);
			send(coachSocket, from, "(ok change_player_type " + unum + " " + type + ")");
			for (Player q : players()) {
				if (q.team == team) {
					send(q, "(change_player_type " + unum + " " + type + ")");
				}
			}
		} else if (t[0].equals("say")) {
			send(coachSocket, from, "(ok say)");
			String text = sayText(msg);
			for (Player q : players()) {
				if (q.team == team) {
					send(q, "(hear " + time + " online_coach_" + (team.side == 'l' ? "left " : "right ") + text + ")");
				}
			}
		}
	}

	private void setMode(String m) {
		mode = m;
		modeCycles = 0;
		for (Player p : players()) {
			send(p, "(hear " + time + " referee " + m + ")");
		}
	}

	private void kickOff() {
		bx = by = bvx = bvy = 0;
		setMode("kick_off_" + nextKickOff);
	}

	private boolean isGoalMode() {
		return mode.startsWith("goal_l_") || mode.startsWith("goal_r_");
	}

	/** One cycle: the players' commands, the movement, the referee, then the messages. */
	synchronized void step() {
		if (!mode.equals("before_kick_off")) {
			time++;
		}
		List<Player> all = players();
		for (Player p : all) {
			try {
				if (p.pending != null) {
					execute(p, p.pending);
				}
			} catch (RuntimeException e) {
				// a malformed command is ignored
			}
			p.pending = null;
		}
		for (Player p : all) {
			double speed = Math.hypot(p.vx, p.vy), max = p.param(SPEED_MAX);
			if (speed > max) {
				p.vx *= max / speed;
				p.vy *= max / speed;
			}
			p.x += p.vx;
			p.y += p.vy;
			p.vx *= p.param(DECAY);
			p.vy *= p.param(DECAY);
			// Effort stays fixed here and players never collide or get motion noise, unlike the
			// real server, which lowers effort when stamina runs low and adds both.
			double inc = Math.min(Math.min(p.param(STAMINA_INC), p.capacity), STAMINA_MAX - p.stamina);
			p.stamina += inc;
			p.capacity -= inc;
		}
		double speed = Math.hypot(bvx, bvy);
		if (speed > BALL_SPEED_MAX) {
			bvx *= BALL_SPEED_MAX / speed;
			bvy *= BALL_SPEED_MAX / speed;
		}
		bx += bvx;
		by += bvy;
		bvx *= BALL_DECAY;
		bvy *= BALL_DECAY;
		referee();
		modeCycles++;
		for (Player p : all) {
			send(p, senseBody(p));
			// A see goes out every 100 ms cycle here, while the real server sends it every 150 ms
			// at normal width and high quality.
			send(p, see(p, all));
		}
		if (!monitors.isEmpty()) {
			String show = show(all);
			for (SocketAddress m : monitors) {
				send(socket, m, show);
			}
		}
	}

	private void referee() {
		if (mode.equals("play_on")) {
			if (Math.abs(bx) > PITCH_X && Math.abs(by) < GOAL_Y) {
				Team scorer = teams[bx > 0 ? 0 : 1];
				int score = scorer == null ? 1 : ++scorer.score;
				char side = bx > 0 ? 'l' : 'r';
				nextKickOff = side == 'l' ? 'r' : 'l';
				bx = by = bvx = bvy = 0;
				setMode("goal_" + side + "_" + score);
			} else if (Math.abs(bx) > PITCH_X || Math.abs(by) > PITCH_Y) {
				bx = Math.max(-PITCH_X, Math.min(PITCH_X, bx));
				by = Math.max(-PITCH_Y, Math.min(PITCH_Y, by));
				bvx = bvy = 0;
				setMode("drop_ball");
			}
		} else if (mode.equals("drop_ball")) {
			setMode("play_on");
		} else if (isGoalMode() && modeCycles >= 20) {
			setMode("before_kick_off");
		} else if (mode.equals("before_kick_off") && anyPlayer && modeCycles >= kickOffDelay) {
			kickOff();
		}
	}

	private void execute(Player p, String[] t) {
		double a = t.length > 1 ? Double.parseDouble(t[1]) : 0;
		switch (t[0]) {
		case "move" -> {
			if (mode.equals("before_kick_off") || mode.startsWith("kick_off_") || isGoalMode()) {
				int sign = p.team.side == 'l' ? 1 : -1;
				p.x = sign * a;
				p.y = sign * Double.parseDouble(t[2]);
				p.vx = p.vy = 0;
			}
			p.count[MOVE]++;
		}
		case "dash" -> {
			double power = Math.max(-100, Math.min(100, a));
			power = Math.signum(power) * Math.min(Math.abs(power), p.stamina);
			p.stamina -= Math.abs(power);
			double accel = power * p.param(DASH_RATE) * p.effort;
			p.vx += accel * Math.cos(Math.toRadians(p.body));
			p.vy += accel * Math.sin(Math.toRadians(p.body));
			p.count[DASH]++;
		}
		case "turn" -> {
			double moment = Math.max(-180, Math.min(180, a));
			p.body = norm(p.body + moment / (1 + p.param(INERTIA) * Math.hypot(p.vx, p.vy)));
			p.count[TURN]++;
		}
		case "kick" -> {
			double reach = p.param(SIZE) + BALL_SIZE + p.param(MARGIN);
			if (!mode.equals("before_kick_off") && !isGoalMode() && Math.hypot(bx - p.x, by - p.y) <= reach) {
				// Kick power is not reduced by the ball's distance or angle and kick_rand is never
				// applied, while the real server does both.
				double accel = Math.max(-100, Math.min(100, a)) * KICK_POWER_RATE;
				double dir = Math.toRadians(p.body + Math.max(-180, Math.min(180, Double.parseDouble(t[2]))));
				bvx += accel * Math.cos(dir);
				bvy += accel * Math.sin(dir);
				if (mode.startsWith("kick_off_")) {
					setMode("play_on");
				}
			}
			p.count[KICK]++;
		}
		case "catch" -> {
			// The catch always succeeds inside a 2 m radius, unlike the real server, which uses a
			// catchable rectangle in the catch direction and a catch probability.
			if (p.goalie && mode.equals("play_on") && Math.hypot(bx - p.x, by - p.y) <= CATCH_DISTANCE) {
				bx = p.x;
				by = p.y;
				bvx = bvy = 0;
			}
			p.count[CATCH]++;
		}
		default -> {
		}
		}
	}

	private String senseBody(Player p) {
		double speed = Math.hypot(p.vx, p.vy);
		double dir = speed < 1e-9 ? 0 : direction(p, p.x + p.vx, p.y + p.vy);
		int[] c = p.count;
		return "(sense_body " + time + " (view_mode " + (p.high ? "high " : "low ")
				+ (p.width == 180 ? "wide" : p.width == 45 ? "narrow" : "normal") + ") (stamina " + f(p.stamina, 1)
				+ " " + f(p.effort, 3) + " " + f(p.capacity, 1) + ") (speed " + f(speed, 2) + " " + f(dir, 0)
				+ ") (head_angle " + f(p.neck, 0) + ") (kick " + c[KICK] + ") (dash " + c[DASH] + ") (turn " + c[TURN]
				+ ") (say " + c[SAY] + ") (turn_neck " + c[TURN_NECK] + ") (catch " + c[CATCH] + ") (move " + c[MOVE]
				+ ") (change_view " + c[CHANGE_VIEW] + "))";
	}

	private String see(Player p, List<Player> all) {
		StringBuilder b = new StringBuilder("(see ").append(time);
		for (int i = 0; i < FLAGS.length; i++) {
			double dir = direction(p, FLAGS[i][0], FLAGS[i][1]);
			if (Math.abs(dir) <= p.width / 2.0) {
				// Distances are exact and given even in low view quality, unlike the real server,
				// which quantizes them and reports only directions in low quality.
				b.append(" ((").append(FLAG_NAMES[i]).append(") ").append(f(Math.hypot(FLAGS[i][0] - p.x,
						FLAGS[i][1] - p.y), 1)).append(' ').append(f(dir, 0)).append(')');
			}
		}
		String ball = seen(p, bx, by, bvx, bvy);
		if (ball != null) {
			b.append(" ((b) ").append(ball).append(')');
		}
		double head = p.body + p.neck;
		for (Player q : all) {
			String seen = q == p ? null : seen(p, q.x, q.y, q.vx, q.vy);
			if (seen != null) {
				// Team name and number are always given here, while the real server leaves them
				// out for distant players.
				b.append(" ((p \"").append(q.team.name).append("\" ").append(q.unum)
						.append(q.goalie ? " goalie) " : ") ").append(seen).append(' ').append(f(norm(q.body - head), 0))
						.append(' ').append(f(norm(q.body + q.neck - head), 0)).append(')');
			}
		}
		return b.append(')').toString();
	}

	/** DIST DIR DISTCHG DIRCHG of a moving object inside p's view cone, or null. */
	private static String seen(Player p, double x, double y, double vx, double vy) {
		double dir = direction(p, x, y), rx = x - p.x, ry = y - p.y, dist = Math.hypot(rx, ry);
		if (Math.abs(dir) > p.width / 2.0) {
			return null;
		}
		double ex = dist < 1e-9 ? 0 : rx / dist, ey = dist < 1e-9 ? 0 : ry / dist;
		double rvx = vx - p.vx, rvy = vy - p.vy;
		double distChg = rvx * ex + rvy * ey;
		double dirChg = dist < 1e-9 ? 0 : Math.toDegrees((rvy * ex - rvx * ey) / dist);
		return f(dist, 1) + " " + f(dir, 0) + " " + f(distChg, 2) + " " + f(dirChg, 1);
	}

	private String show(List<Player> all) {
		int pm = mode.startsWith("goal_l_") ? 14 : mode.startsWith("goal_r_") ? 15 : List.of(MODES).indexOf(mode);
		StringBuilder b = new StringBuilder("(show " + time + " (pm " + pm + ") (tm "
				+ (teams[0] == null ? "null" : teams[0].name) + " " + (teams[1] == null ? "null" : teams[1].name) + " "
				+ score('l') + " " + score('r') + ") ((b) " + f(bx, 4) + " " + f(by, 4) + " " + f(bvx, 4) + " "
				+ f(bvy, 4) + ")");
		for (Player p : all) {
			b.append(" ((").append(p.team.side).append(' ').append(p.unum).append(") ").append(p.type).append(' ')
					.append(p.goalie ? 9 : 1);
			for (double v : new double[] { p.x, p.y, p.vx, p.vy, p.body, p.neck }) {
				b.append(' ').append(f(v, 4));
			}
			b.append(" (v ").append(p.high ? 'h' : 'l').append(' ').append(p.width).append(") (s ")
					.append(f(p.stamina, 1)).append(' ').append(f(p.effort, 3)).append(" 1 ").append(f(p.capacity, 1))
					.append(") (c");
			for (int c : p.count) {
				b.append(' ').append(c);
			}
			b.append("))");
		}
		return b.append(')').toString();
	}

	/** Direction of (x, y) from p's head, degrees, positive clockwise (towards +y). */
	private static double direction(Player p, double x, double y) {
		return norm(Math.toDegrees(Math.atan2(y - p.y, x - p.x)) - p.body - p.neck);
	}

	private static double norm(double angle) {
		angle %= 360;
		return angle > 180 ? angle - 360 : angle <= -180 ? angle + 360 : angle;
	}

	/** The number rounded to the given digits, without trailing zeros. */
	private static String f(double v, int digits) {
		double m = Math.pow(10, digits), r = Math.round(v * m) / m;
		return BigDecimal.valueOf(r == 0 ? 0 : r).stripTrailingZeros().toPlainString();
	}

	public static void main(String[] args) throws InterruptedException {
		int port = 6000, coachPort = 6002, kickOff = -1;
		for (int i = 0; i + 1 < args.length; i += 2) {
			switch (args[i]) {
			case "-port" -> port = Integer.parseInt(args[i + 1]);
			case "-coachport" -> coachPort = Integer.parseInt(args[i + 1]);
			case "-kickoff" -> kickOff = Integer.parseInt(args[i + 1]);
			default -> throw new IllegalArgumentException("unknown option " + args[i]);
			}
		}
		SoccerServer server = new SoccerServer(port, coachPort);
		if (kickOff >= 0) {
			server.setKickOffDelay(kickOff * 10);
		}
		server.start();
		System.out.println("soccer server stand-in: players and monitors on UDP " + server.getPort()
				+ ", online coach on UDP " + server.getCoachPort());
		Thread.currentThread().join();
	}
}
