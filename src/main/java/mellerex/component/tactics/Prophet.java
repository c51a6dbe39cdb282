package mellerex.component.tactics;

import java.util.List;

import mellerex.component.ControllerNumbers;
import mellerex.component.SConf;
import mellerex.component.WorldModel;
import mellerex.component.worldobjects.Ball;
import mellerex.component.worldobjects.Player;

/** Predicts who reaches the ball first, from the world model. */
public class Prophet {

	/** Cycles looked ahead; a player who needs more counts as this many. */
	private static final int HORIZON = 100;

	private final WorldModel world;

	public Prophet(WorldModel world) {
		this.world = world;
	}

	/** The cycles the player needs to get the rolling ball within its kickable distance. */
	public int cyclesToBall(Player player) {
		Ball ball = world.getBallRef();
		double decay = SConf.getInstance().BALL_DECAY;
		int n = 0;
		while (n < HORIZON && ball.getFuturePos(n, decay).getDistance(player.getPosition())
				- player.getPConf().getKickableDistance() > n * player.getPConf().PLAYER_SPEED_MAX) {
			n++;
		}
		return n;
	}

	/** The teammate (or this player) who reaches the ball first; null when the ball is unknown. */
	public Player getFastestTeammateToBall() {
		List<Player> team = world.getTeammates();
		team.add(world.getSelfRef());
		return fastest(team);
	}

	private Player fastest(List<Player> players) {
		Player fastest = null;
		int best = Integer.MAX_VALUE;
		for (Player p : players) {
			int n = world.getBallRef().isReliable() && p.isReliable() ? cyclesToBall(p) : Integer.MAX_VALUE;
			if (n < best || n == best && n < Integer.MAX_VALUE && p.getNumber() < fastest.getNumber()) {
				fastest = p;
				best = n;
			}
		}
		return fastest;
	}

	public boolean iAmFastestToBall() {
		Player fastest = getFastestTeammateToBall();
		return fastest != null && fastest.isMe();
	}

	/** The team that reaches the ball first; NONE when the ball is unknown. */
	public ControllerNumbers.TEAM inPossessionOfBall() {
		Player we = getFastestTeammateToBall();
		Player they = fastest(world.getOpponents());
		if (we == null) {
			return ControllerNumbers.TEAM.NONE;
		}
		return they == null || cyclesToBall(we) <= cyclesToBall(they) ? ControllerNumbers.TEAM.WE
				: ControllerNumbers.TEAM.OTHER;
	}
}
