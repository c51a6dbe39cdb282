/*
 * Connects to the soccer server as a monitor, turns each text show message into a ClientScene
 * appended to the shared scene set, and paints the newest scene on a double-buffered pitch. Two
 * daemon threads feed it: one reads the server's show messages, the other deserializes players'
 * world models into the Register. show() runs under the frame's lock and stops taking scenes once
 * the training model reports a condition, which also ends a database recording. Pitch coordinates
 * are server metres scaled by SCALE around an origin that paint() sets before anything is drawn.
 */
package ixnelin;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import ixnelin.daistatistic.Register;
import ixnelin.db.MellerexDatabase;
import ixnelin.model.ClientScene;
import ixnelin.model.PlayMode;
import ixnelin.model.Player;
import ixnelin.model.PlayerWorldModel;
import ixnelin.model.Team;
import ixnelin.model.WorldModel;
import ixnelin.training.conditions.GameCondition;
import mellerex.component.infotypes.SExpr;
import sk.mellerex.dvanastyhrac.config.ConfigUtil;

/**
 * The match viewer: a monitor of the soccer server that keeps every scene in the WorldModel's
 * scene set, draws the last one and takes the players' world models.
 */
public class IxneLin extends Frame {
	private static final long serialVersionUID = 1L;
	/** The soccer server's monitor port; set it before the first getInstance(). */
	public static int serverPort = 6000;
	/**
	 * SCALE is pixels per metre; MARGIN and TEXT are pixel gaps around the pitch and above it for
	 * the header line.
	 */
	private static final int SCALE = 8, MARGIN = 20, TEXT = 30;
	private static IxneLin instance;
	private DatagramSocket monitor;
	private DatagramSocket worldModels;
	private Image buffer;
	/**
	 * Pixel position of the pitch centre, set at the start of each paint() and read by x() and
	 * y().
	 */
	private int originX, originY;
	/** The training condition that stopped the run, or null while it runs. */
	private GameCondition stoppedBy;

	private IxneLin() {
		super("IxneLin");
		ConfigUtil config = ConfigUtil.getConfig();
		String host = config == null ? "localhost" : config.getHOST();
		try {
			// An unbound socket gets an ephemeral local port; the server sends its shows back to
			// it once dispinit registers the monitor.
			monitor = new DatagramSocket();
			byte[] init = "(dispinit version 3)".getBytes(StandardCharsets.UTF_8);
			monitor.send(new DatagramPacket(init, init.length, new InetSocketAddress(host, serverPort)));
			listen(monitor, true);
			// Bound to the fixed viewerPort so that players in other processes can send their
			// world models here.
			worldModels = new DatagramSocket(PlayerWorldModel.viewerPort);
			listen(worldModels, false);
		} catch (IOException e) {
			e.printStackTrace();
		}
		setMenuBar(new IxneLinMenuBar(this));
		addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) {
				// Closing the sockets makes the blocked receive() calls throw, which ends both
				// listener loops.
				stopRecording();
				monitor.close();
				if (worldModels != null) {
					worldModels.close();
				}
				dispose();
			}
		});
		// At 8 pixels per metre the 105 by 68 m pitch plus margins gives a starting size of 900 by
		// 694 pixels.
		setSize(105 * SCALE + 2 * MARGIN + 20, 68 * SCALE + 2 * MARGIN + TEXT + 80);
		setVisible(true);
	}

	public static synchronized IxneLin getInstance() {
		if (instance == null) {
			instance = new IxneLin();
		}
		return instance;
	}

	/** Whether a viewer runs in this process. */
	public static synchronized boolean hasInstance() {
		return instance != null;
	}

	public static void main(String[] args) {
		getInstance();
	}

	/** Takes the server's shows or the players' world models on a daemon thread. */
	private void listen(DatagramSocket socket, boolean shows) {
		Thread thread = new Thread(() -> {
			// 65536 bytes holds any UDP payload; the buffer is reused, so each message is decoded
			// before the next receive.
			byte[] buf = new byte[65536];
			while (!socket.isClosed()) {
				DatagramPacket packet = new DatagramPacket(buf, buf.length);
				try {
					socket.receive(packet);
					if (shows) {
						show(new String(buf, 0, packet.getLength(), StandardCharsets.UTF_8));
					} else {
						Register.register((PlayerWorldModel) new ObjectInputStream(
								new ByteArrayInputStream(buf, 0, packet.getLength())).readObject());
					}
				} catch (IOException | ClassNotFoundException | RuntimeException e) {
					// Once the socket is closed the exception is the expected end of the loop and
					// is not printed.
					if (!socket.isClosed()) {
						e.printStackTrace();
					}
				}
			}
		});
		thread.setDaemon(true);
		thread.start();
	}

	/** Appends the scene of a show message and stops the run when a training condition holds. */
	private synchronized void show(String msg) {
		// After a condition has stopped the run no more scenes are stored, so the scene set
		// freezes at that cycle; non-show messages are dropped.
		if (stoppedBy != null || !msg.startsWith("(show")) {
			return;
		}
		ClientScene scene = parse(msg);
		WorldModel.getSceneSet().add(scene);
		// check returns the condition that holds for this scene, or null to keep going.
		stoppedBy = WorldModel.getInstance().trainModel.check(scene);
		if (stoppedBy != null) {
			stopRecording();
		}
		repaint();
	}

	/** Ends a running database recording. */
	static void stopRecording() {
		// The recorded flag keeps a second stop, from the menu or the window closing, from
		// finalizing the game again.
		if (MellerexDatabase.recorded) {
			MellerexDatabase.recordDisable();
			MellerexDatabase.getInstance().finalizeGame();
		}
	}

	/** The scene of a (show ...) message of monitor protocol 3. */
	static ClientScene parse(String msg) {
		// Item 0 is the show keyword, item 1 the time, and items from index 2 on are the pm, tm,
		// ball and player lists.
		List<?> show = (List<?>) SExpr.parse(msg);
		ClientScene scene = new ClientScene();
		scene.time = (int) num(show.get(1));
		List<Player> players = new ArrayList<Player>();
		for (Object o : show.subList(2, show.size())) {
			List<?> item = (List<?>) o;
			Object head = item.get(0);
			if ("pm".equals(head)) {
				scene.pmode = new PlayMode((int) num(item.get(1)));
			} else if ("tm".equals(head)) {
				// The tm list holds both names, then both scores: items 1 and 3 belong to the left
				// team, 2 and 4 to the right.
				team(scene.left, item.get(1), item.get(3));
				team(scene.right, item.get(2), item.get(4));
			} else if (((List<?>) head).size() == 1) {
				scene.ball.pos.setLocation(num(item.get(1)), num(item.get(2)));
				scene.ball.vel.setLocation(num(item.get(3)), num(item.get(4)));
			} else {
				players.add(player(scene.time, item));
			}
		}
		scene.player = players.toArray(new Player[0]);
		return scene;
	}

	private static void team(Team team, Object name, Object score) {
		team.name = "null".equals(name) ? null : (String) name;
		team.score = (int) num(score);
	}

	/** A player of ((SIDE UNUM) TYPE STATE X Y VX VY BODY NECK (v ..) (s ..) (c ..)). */
	private static Player player(int time, List<?> item) {
		Player p = new Player();
		List<?> id = (List<?>) item.get(0);
		p.time = time;
		p.side = "r".equals(id.get(0)) ? -1 : 1;
		p.unum = (int) num(id.get(1));
		p.type = (int) num(item.get(1));
		// Integer.decode also takes a 0x-prefixed hex state.
		p.mode = Integer.decode((String) item.get(2));
		p.pos.setLocation(num(item.get(3)), num(item.get(4)));
		p.vel.setLocation(num(item.get(5)), num(item.get(6)));
		p.angle = (float) num(item.get(7));
		p.angleNeck = (int) Math.round(num(item.get(8)));
		// The optional v, s and c sublists are found by keyword anywhere in the item; atoms become
		// a one-element list of "" so they match none.
		for (Object o : item) {
			List<?> l = o instanceof List ? (List<?>) o : List.of("");
			if ("v".equals(l.get(0))) {
				p.viewQuality = "h".equals(l.get(1)) ? 1 : 0;
				p.angleVisible = (int) num(l.get(2));
			} else if ("s".equals(l.get(0))) {
				p.stamina = (int) num(l.get(1));
				p.effort = (float) num(l.get(2));
				p.recovery = (float) num(l.get(3));
				p.capacity = (int) num(l.get(4));
			} else if ("c".equals(l.get(0))) {
				p.kickCount = (int) num(l.get(1));
				p.dashCount = (int) num(l.get(2));
				p.turnCount = (int) num(l.get(3));
				p.catchCount = (int) num(l.get(4));
				p.moveCount = (int) num(l.get(5));
				p.turnNeckCount = (int) num(l.get(6));
				p.changeViewCount = (int) num(l.get(7));
				p.sayCount = (int) num(l.get(8));
			}
		}
		return p;
	}

	private static double num(Object atom) {
		return SExpr.num(atom, 0);
	}

	@Override
	public void update(Graphics g) {
		paint(g);
	}

	@Override
	public void paint(Graphics g) {
		Dimension size = getSize();
		if (buffer == null || buffer.getWidth(null) != size.width || buffer.getHeight(null) != size.height) {
			buffer = createImage(size.width, size.height);
		}
		Graphics b = buffer.getGraphics();
		Insets in = getInsets();
		// Recomputed on every paint because the insets can change once the frame is shown; 105 *
		// SCALE / 2 is 420 pixels.
		originX = in.left + MARGIN + 105 * SCALE / 2;
		originY = in.top + TEXT + MARGIN + 68 * SCALE / 2;
		b.setColor(new Color(0, 130, 0));
		b.fillRect(0, 0, size.width, size.height);
		b.setColor(Color.WHITE);
		rect(b, -52.5, -34, 52.5, 34);
		b.drawLine(x(0), y(-34), x(0), y(34));
		// Radius 9.15 m rounds to 73 pixels, so the oval starts 73 pixels left and up of the
		// origin and is 146 wide.
		b.drawOval(x(-9.15), y(-9.15), 2 * x(9.15) - 2 * x(0), 2 * x(9.15) - 2 * x(0));
		for (int s = -1; s <= 1; s += 2) {
			rect(b, s * 52.5, -20.16, s * 36, 20.16);
			rect(b, s * 52.5, -9.16, s * 47, 9.16);
			// Penalty area, goal area and the goal itself, which lies 2 m beyond the goal line.
			rect(b, s * 52.5, -7.01, s * 54.5, 7.01);
		}
		ClientScene scene = WorldModel.getSceneSet().lastScene();
		if (scene != null) {
			drawScene(b, scene, in);
		}
		b.dispose();
		g.drawImage(buffer, 0, 0, null);
	}

	private void drawScene(Graphics b, ClientScene scene, Insets in) {
		b.drawString(scene.left.name + " " + scene.left.score + " : " + scene.right.score + " " + scene.right.name
				+ "    time " + scene.time + "    " + scene.pmode
				+ (stoppedBy == null ? "" : "    stopped: " + stoppedBy.getClass().getSimpleName()),
				in.left + MARGIN, in.top + TEXT);
		// The ball takes the current colour, still white from the pitch lines.
		b.fillOval(x(scene.ball.pos.x) - 4, y(scene.ball.pos.y) - 4, 8, 8);
		for (Player p : scene.player) {
			int px = x(p.pos.x), py = y(p.pos.y);
			b.setColor(p.side == 1 ? Color.YELLOW : Color.RED);
			b.fillOval(px - 7, py - 7, 14, 14);
			b.setColor(Color.BLACK);
			// A 9-pixel line shows the body direction in degrees; screen y grows downward like the
			// server's y.
			b.drawLine(px, py, px + (int) (9 * Math.cos(Math.toRadians(p.angle))),
					py + (int) (9 * Math.sin(Math.toRadians(p.angle))));
			b.drawString(String.valueOf(p.unum), px - 3, py - 9);
		}
	}

	private void rect(Graphics g, double x1, double y1, double x2, double y2) {
		// Math.min lets the mirrored calls with x1 > x2 work: the right penalty area from 52.5 to
		// 36 starts at x(36) with width 132 pixels; every call passes y1 below y2.
		g.drawRect(x(Math.min(x1, x2)), y(y1), Math.abs(x(x2) - x(x1)), y(y2) - y(y1));
	}

	private int x(double x) {
		return originX + (int) Math.round(x * SCALE);
	}

	private int y(double y) {
		return originY + (int) Math.round(y * SCALE);
	}
}
