package ixnelin.daistatistic.charts;

import java.awt.geom.Point2D;

import ixnelin.daistatistic.StatisticDialog;
import ixnelin.model.ClientScene;
import ixnelin.model.Player;
import ixnelin.model.PlayerWorldModel;
import ixnelin.model.SimplePlayer;
import ixnelin.model.WorldModel;

/**
 * The series of the statistic charts: one value per scene of the viewer's scene set for a player
 * (1..11 left, 12..22 right). Codes 101..110 come from the monitor; the others compare the
 * player's own world model with the monitor and give 0 in a cycle without a world model.
 */
public class DataHistory {
	private static final double GOAL_X = 52.5;

	public static double[] perform(int playerNumber, int code) {
		return performWithSecondPlayer(playerNumber, code, 0);
	}

	/** otherPlayer is the number (1..11) of the opponent or teammate that codes 500..503 read. */
	public static double[] performWithSecondPlayer(int playerNumber, int code, int otherPlayer) {
		ClientScene[] scenes = WorldModel.getSceneSet().toArray(new ClientScene[0]);
		double[] data = new double[scenes.length];
		PlayerWorldModel last = null;
		for (int i = 0; i < scenes.length; i++) {
			Player p = find(scenes[i], playerNumber);
			PlayerWorldModel wm = p == null ? null : p.getWorldModel();
			if (p != null) {
				data[i] = value(scenes[i], p, wm, last, code, otherPlayer);
			}
			last = wm;
		}
		return data;
	}

	/** The scenes' times. */
	public static double[] getCycleArray() {
		ClientScene[] scenes = WorldModel.getSceneSet().toArray(new ClientScene[0]);
		double[] cycles = new double[scenes.length];
		for (int i = 0; i < scenes.length; i++) {
			cycles[i] = scenes[i].time;
		}
		return cycles;
	}

	private static Player find(ClientScene scene, int playerNumber) {
		for (Player p : scene.player) {
			if (p.getPlayerNumber() == playerNumber) {
				return p;
			}
		}
		return null;
	}

	private static double value(ClientScene s, Player p, PlayerWorldModel wm,
			PlayerWorldModel last, int code, int other) {
		switch (code) {
		case 101: return p.stamina;
		case 102: return p.angleVisible;
		case 103: return p.angle;
		case 104: return p.angleNeck;
		case 105: return p.viewQuality;
		case 110: return s.ballPossession();
		}
		if (wm == null) {
			return 0;
		}
		Point2D.Double ball = s.ball.pos;
		double goalX = p.side == -1 ? -GOAL_X : GOAL_X;
		switch (code) {
		case 201: return Point2D.distance(wm.positionX, wm.positionY, p.pos.x, p.pos.y);
		case 202: return wm.positionX - p.pos.x;
		case 203: return wm.positionY - p.pos.y;
		case 204: return Point2D.distance(wm.speedX, wm.speedY, p.vel.x, p.vel.y);
		case 205: return wm.speedX - p.vel.x;
		case 206: return wm.speedY - p.vel.y;
		case 220: return Math.IEEEremainder(wm.neckAngle - p.angleNeck, 360);
		case 221: return Math.IEEEremainder(wm.bodyAngle - p.angle, 360);
		case 260: return Point2D.distance(wm.ballPositionX, wm.ballPositionY, goalX, 0);
		case 261: return ball.distance(goalX, 0);
		case 302: return wm.passToPlayer;
		case 303: return nearest(wm, wm.opponents, 0);
		case 304: return nearest(wm, wm.teammates, p.unum);
		case 401: return wm.holes;
		case 500: case 502: return difference(s, wm.opponents, -p.side, other, code == 502);
		case 501: case 503: return difference(s, wm.teammates, p.side, other, code == 503);
		}
		// the ball codes count only while the ball is within the dialog's min/max distance
		double d = p.pos.distance(ball);
		if (d < StatisticDialog.getMinDistanceTextField()
				|| d > StatisticDialog.getMaxDistanceTextField()) {
			return 0;
		}
		switch (code) {
		case 250: return ball.distance(wm.ballPositionX, wm.ballPositionY);
		case 251: return wm.ballPositionX - ball.x;
		case 252: return wm.ballPositionY - ball.y;
		case 253: return s.ball.vel.distance(wm.ballSpeedX, wm.ballSpeedY);
		case 254: return wm.ballSpeedX - s.ball.vel.x;
		case 255: return wm.ballSpeedY - s.ball.vel.y;
		}
		if (last == null) {
			return 0;
		}
		switch (code) {
		case 256: return Point2D.distance(wm.ballInterceptX, wm.ballInterceptY,
				last.ballInterceptX, last.ballInterceptY);
		case 257: return wm.ballInterceptX - last.ballInterceptX;
		case 258: return wm.ballInterceptY - last.ballInterceptY;
		case 259: return Math.hypot(wm.ballSpeedX, wm.ballSpeedY)
				- Math.hypot(last.ballSpeedX, last.ballSpeedY);
		}
		return 0;
	}

	/** Distance from the world model's own position to the nearest of the others, but not unum. */
	private static double nearest(PlayerWorldModel wm, SimplePlayer[] others, int unum) {
		double min = 0;
		for (SimplePlayer o : others) {
			double d = Point2D.distance(wm.positionX, wm.positionY, o.positionX, o.positionY);
			if (o.unum != unum && (min == 0 || d < min)) {
				min = d;
			}
		}
		return min;
	}

	/** Position (or speed) of player unum of side as the world model sees it, minus the monitor's. */
	private static double difference(ClientScene s, SimplePlayer[] seen, int side, int unum,
			boolean speed) {
		Player p = find(s, side == -1 ? unum + 11 : unum);
		for (SimplePlayer o : seen) {
			if (o.unum == unum && p != null) {
				return speed ? p.vel.distance(o.speedX, o.speedY) : p.pos.distance(o.positionX, o.positionY);
			}
		}
		return 0;
	}

	public static double calculateAverage(double[] data) {
		double sum = 0;
		for (double d : data) {
			sum += d;
		}
		return sum / data.length;
	}

	/** The mean of the squared deviations from the average. */
	public static double calculateVarianz(double[] data) {
		double average = calculateAverage(data);
		double sum = 0;
		for (double d : data) {
			sum += (d - average) * (d - average);
		}
		return sum / data.length;
	}

	public static double calculateStandardDeviation(double[] data) {
		return Math.sqrt(calculateVarianz(data));
	}

	/** The percentage of cycles that hold a value (non-zero). */
	public static double calculateFilledValues(double[] data) {
		int filled = 0;
		for (double d : data) {
			if (d != 0) {
				filled++;
			}
		}
		return 100.0 * filled / data.length;
	}
}
