package mellerex.component;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mellerex.component.geometry.Vektor;
import mellerex.component.infotypes.CoachSayInfo;
import mellerex.component.infotypes.PlayModeInfo;
import mellerex.component.infotypes.PlayerSayInfo;
import mellerex.component.infotypes.RefereeInfo;
import mellerex.component.infotypes.SExpr;
import mellerex.component.infotypes.SenseBodyInfo;
import mellerex.component.infotypes.VisualInfo;
import mellerex.component.tactics.AbstractState;
import mellerex.component.tactics.Prophet;
import mellerex.component.worldmodel.CLangModel;
import mellerex.component.worldmodel.IModel;
import mellerex.component.worldobjects.Ball;
import mellerex.component.worldobjects.Player;

/**
 * What a player knows of the game, in the team's own frame: y forward (own goal at y = -52.5), x
 * across. It hands every info to its IModels, CLangModel among them.
 */
public class WorldModel {

	/** The flags a player finds itself by, in the server's frame. */
	private static final Map<String, Vektor> FLAGS = new HashMap<String, Vektor>();

	static {
		String[] names = { "f c", "f c t", "f c b", "f l t", "f l b", "f r t", "f r b", "f p l t", "f p l c",
				"f p l b", "f p r t", "f p r c", "f p r b", "f g l t", "f g l b", "f g r t", "f g r b", "g l", "g r" };
		double[] xy = { 0, 0, 0, -34, 0, 34, -52.5, -34, -52.5, 34, 52.5, -34, 52.5, 34, -36, -20.16, -36, 0, -36,
				20.16, 36, -20.16, 36, 0, 36, 20.16, -52.5, -7.01, -52.5, 7.01, 52.5, -7.01, 52.5, 7.01, -52.5, 0, 52.5,
				0 };
		for (int i = 0; i < names.length; i++) {
			FLAGS.put(names[i], new Vektor(Vektor.CARTESIAN, xy[2 * i], xy[2 * i + 1]));
		}
	}

	private final List<IModel> models = new ArrayList<IModel>();
	private final CLangModel clangModel = new CLangModel(this);
	private final Prophet prophet = new Prophet(this);
	private final Ball ball = new Ball();
	/** By shirt number; the own team holds the player itself. */
	private final Player[] team = new Player[12];
	private final Player[] opponents = new Player[12];
	private final Map<Integer, PConf> playerTypes = new HashMap<Integer, PConf>();
	private Player self = new Player(0, true);
	private String teamName;
	private char side = 'l';
	private int cycle;
	private ControllerNumbers.PLAY_MODE playMode = ControllerNumbers.PLAY_MODE.BEFORE_KICK_OFF;
	private int goalsTeam;
	private int goalsOther;
	private double stamina = SConf.getInstance().STAMINA_MAX;
	private double neckAngle;
	private double speed;
	private double speedDir;
	/** The head's direction in the own frame. */
	private double headAngle;
	private AbstractState.STATES lastState = AbstractState.STATES.DUMMY_STATE;

	public WorldModel() {
		models.add(clangModel);
	}

	public CLangModel getCLangModel() {
		return clangModel;
	}

	public Prophet getProphet() {
		return prophet;
	}

	/** What the server's (init SIDE UNUM PLAYMODE) answer tells. */
	public void init(String teamName, char side, int unum, boolean goalie, String playMode) {
		this.teamName = teamName;
		this.side = side;
		self = new Player(unum, true);
		self.seen(self.getPosition(), self.getVelocity(), goalie);
		team[unum] = self;
		PlayModeInfo info = new PlayModeInfo();
		info.playMode = ControllerNumbers.PLAY_MODE.fromServer(playMode, side);
		update(info);
	}

	public void addPlayerType(PConf pconf) {
		playerTypes.put(pconf.ID, pconf);
	}

	/** The own coach gave teammate (or this player) unum the player type of that id. */
	public void changePlayerType(int unum, int type) {
		PConf pconf = playerTypes.get(type);
		if (pconf != null && unum >= 1 && unum <= 11) {
			player(team, unum).setPConf(pconf.cloned());
		}
	}

	private Player player(Player[] players, int unum) {
		if (players[unum] == null) {
			players[unum] = new Player(unum, false);
		}
		return players[unum];
	}

	public void update(CoachSayInfo info) {
		for (IModel model : models) {
			model.update(info);
		}
	}

	public void update(SenseBodyInfo info) {
		cycle = info.cycle;
		stamina = info.stamina;
		neckAngle = info.neckAngle;
		speed = info.speed;
		speedDir = info.speedDir;
		for (IModel model : models) {
			model.update(info);
		}
	}

	public void update(VisualInfo info) {
		cycle = info.cycle;
		ball.age();
		for (Player p : team) {
			if (p != null && p != self) {
				p.age();
			}
		}
		for (Player p : opponents) {
			if (p != null) {
				p.age();
			}
		}
		localise(info.objects);
		for (VisualInfo.Seen seen : info.objects) {
			String kind = String.valueOf(seen.name.get(0));
			Vektor position = self.getPosition().add(new Vektor(Vektor.POLAR, seen.distance, headAngle - seen.direction));
			if (kind.equals("b")) {
				ball.seen(position, velocity(seen));
			} else if (kind.equals("p") && seen.name.size() > 2) {
				Player[] players = String.valueOf(seen.name.get(1)).replace("\"", "").equals(teamName) ? team : opponents;
				int unum = (int) SExpr.num(seen.name.get(2), 0);
				if (unum >= 1 && unum <= 11 && players[unum] != self) {
					player(players, unum).seen(position, velocity(seen), seen.name.size() > 3);
				}
			}
		}
		for (IModel model : models) {
			model.update(info);
		}
	}

	/** The head direction from the two flags seen farthest apart, then the position from all flags. */
	private void localise(List<VisualInfo.Seen> objects) {
		List<Vektor> flags = new ArrayList<Vektor>();
		List<Vektor> relative = new ArrayList<Vektor>();
		for (VisualInfo.Seen seen : objects) {
			Vektor flag = FLAGS.get(String.join(" ", seen.name.toArray(new String[0])));
			if (flag != null) {
				flags.add(toServerFrame(flag));
				relative.add(new Vektor(Vektor.POLAR, seen.distance, -seen.direction));
			}
		}
		double widest = 0;
		for (int i = 0; i < flags.size(); i++) {
			for (int j = i + 1; j < flags.size(); j++) {
				Vektor between = flags.get(i).sub(flags.get(j));
				if (between.getLength() > widest) {
					widest = between.getLength();
					headAngle = between.getAngle() - relative.get(i).sub(relative.get(j)).getAngle();
				}
			}
		}
		Vektor velocity = new Vektor(Vektor.POLAR, speed, headAngle - speedDir);
		Vektor sum = new Vektor();
		for (int i = 0; i < flags.size(); i++) {
			Vektor r = relative.get(i);
			sum = sum.add(flags.get(i).sub(new Vektor(Vektor.POLAR, r.getLength(), r.getAngle() + headAngle)));
		}
		// with no flag in sight the player goes on by its own speed
		self.seen(flags.isEmpty() ? self.getPosition().add(velocity) : sum.mult(1.0 / flags.size()), velocity,
				self.isGoalie());
	}

	/** The own-frame velocity of a seen object from its distance and direction changes. */
	private Vektor velocity(VisualInfo.Seen seen) {
		if (Double.isNaN(seen.distChange) || Double.isNaN(seen.dirChange)) {
			return new Vektor();
		}
		double angle = headAngle - seen.direction;
		return new Vektor(Vektor.POLAR, seen.distChange, angle).add(self.getVelocity())
				.add(new Vektor(Vektor.POLAR, Math.toRadians(seen.dirChange) * seen.distance, angle - 90));
	}

	public void update(RefereeInfo info) {
		String m = info.message;
		if (m.matches("goal_[lr]_\\d+")) {
			int goals = Integer.parseInt(m.substring(7));
			if (m.charAt(5) == side) {
				goalsTeam = goals;
			} else {
				goalsOther = goals;
			}
		}
		for (IModel model : models) {
			model.update(info);
		}
	}

	public void update(PlayModeInfo info) {
		if (info.playMode != null) {
			playMode = info.playMode;
		}
		for (IModel model : models) {
			model.update(info);
		}
	}

	/** A teammate's dribble message (see SayActionFactory12) tells where it has the ball. */
	public void update(PlayerSayInfo info) {
		String[] words = info.message.split(" ");
		if (words.length == 5 && words[0].startsWith("d") && ball.getAge() > 0) {
			try {
				Vektor position = new Vektor(Vektor.CARTESIAN, Double.parseDouble(words[3]), Double.parseDouble(words[4]));
				ball.seen(position, new Vektor());
				Player dribbler = player(team, Integer.parseInt(words[1]));
				if (dribbler != self) {
					dribbler.seen(position.cloned(), new Vektor(), dribbler.isGoalie());
				}
			} catch (RuntimeException e) {
				// not a dribble message
			}
		}
		for (IModel model : models) {
			model.update(info);
		}
	}

	public Player getSelfRef() {
		return self;
	}

	public int getCycle() {
		return cycle;
	}

	public int getGoalsOther() {
		return goalsOther;
	}

	public int getGoalsTeam() {
		return goalsTeam;
	}

	public int getGoalDiff() {
		return getGoalsTeam() - getGoalsOther();
	}

	public ControllerNumbers.PLAY_MODE getPlayMode() {
		return playMode;
	}

	public Ball getBallRef() {
		return ball;
	}

	public boolean ballCanBeKickedByOpponent() {
		return canKick(getOpponents());
	}

	/** A teammate other than this player can kick the ball. */
	public boolean ballCanBeKickedByOther() {
		return canKick(getTeammates());
	}

	private boolean canKick(List<Player> players) {
		for (Player p : players) {
			if (ball.isReliable() && p.isReliable() && p.canKick(ball)) {
				return true;
			}
		}
		return false;
	}

	public Vektor getMyPosition() {
		return self.getPosition();
	}

	/**
	 * The y beyond which the own team (true) or the opponents (false) would be offside: the ball or
	 * the second-last defender, whichever is farther, and never inside the player's own half.
	 */
	public double getOffsideY(boolean ownTeam) {
		double sign = ownTeam ? 1 : -1;
		List<Player> defenders = ownTeam ? getOpponents() : getTeammates();
		if (!ownTeam) {
			defenders.add(self);
		}
		List<Double> ys = new ArrayList<Double>();
		for (Player p : defenders) {
			if (p.isReliable()) {
				ys.add(sign * p.getPosition().getY());
			}
		}
		ys.sort(Collections.reverseOrder());
		double line = Math.max(ys.size() > 1 ? ys.get(1) : 52.5, ball.isReliable() ? sign * ball.getPosition().getY() : 0);
		return sign * Math.max(0, line);
	}

	/** The teammates this player knows of, without itself. */
	public List<Player> getTeammates() {
		return known(team);
	}

	public List<Player> getOpponents() {
		return known(opponents);
	}

	private List<Player> known(Player[] players) {
		List<Player> list = new ArrayList<Player>();
		for (Player p : players) {
			if (p != null && p != self) {
				list.add(p);
			}
		}
		return list;
	}

	/** The reliable player of the list (or this player, withMe) closest to the position, or null. */
	public Player getClosestPlayerTo(List<Player> players, Vektor position, boolean withMe) {
		Player closest = withMe ? self : null;
		for (Player p : players) {
			if (p.isReliable() && (closest == null
					|| p.getPosition().getDistance(position) < closest.getPosition().getDistance(position))) {
				closest = p;
			}
		}
		return closest;
	}

	/** The ball is in the own penalty area. */
	public boolean inOwnDangerArea(Ball ball) {
		return ball.getPosition().getY() < -36 && Math.abs(ball.getPosition().getX()) < 20.16;
	}

	/** 'l' or 'r'. */
	public char getSide() {
		return side;
	}

	public String getTeamName() {
		return teamName;
	}

	public double getStamina() {
		return stamina;
	}

	/** The body direction in the own frame, degrees from the x axis towards y. */
	public double getBodyAngle() {
		return headAngle + neckAngle;
	}

	/** The absolute body direction in the server's frame, degrees, as the monitor shows it. */
	public double getBodyAngleServer() {
		return Math.IEEEremainder((side == 'l' ? 90 : -90) - getBodyAngle(), 360);
	}

	/** The neck angle relative to the body, degrees. */
	public double getNeckAngle() {
		return neckAngle;
	}

	/** The state the player played last cycle. */
	public AbstractState.STATES getLastState() {
		return lastState;
	}

	public void setLastState(AbstractState.STATES lastState) {
		this.lastState = lastState;
	}

	/** A point of the own frame in the server's frame (mirrored for the right side), and back. */
	public Vektor toServerFrame(Vektor own) {
		double sign = side == 'l' ? 1 : -1;
		return new Vektor(Vektor.CARTESIAN, sign * own.getY(), sign * own.getX());
	}
}
