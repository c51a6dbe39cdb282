package ixnelin.model;

import java.awt.geom.Point2D;

import ixnelin.daistatistic.PlayerBean;
import ixnelin.daistatistic.Register;

/** A player of a scene, with the monitor's fields. side is 1 for left, -1 for right. */
public class Player {
	public int time;
	public int unum;
	public int side;
	public Point2D.Double pos = new Point2D.Double();
	public Point2D.Double vel = new Point2D.Double();
	public Point2D.Double acc = new Point2D.Double();
	public int stamina;
	public float effort;
	public float recovery;
	public int capacity;
	public float angle;
	public int angleNeck;
	public int angleVisible;
	public int viewQuality;
	public String sayMessage = "";
	public double catchDir;
	public boolean offside;
	public int mode;
	public int type;
	public int playerType;
	public int interceptionTime;
	public int roleNumber;
	public int kickCount, dashCount, turnCount, sayCount, turnNeckCount, catchCount, moveCount, changeViewCount;
	public StringBuilder hearMessage = new StringBuilder();
	public String state = "";
	public boolean reliable = true;

	/** The player's number in the Register: 1..11 left, 12..22 right. */
	public int getPlayerNumber() {
		return side == -1 ? unum + 11 : unum;
	}

	/** The world model the player itself had in this scene's cycle, or null. */
	public PlayerWorldModel getWorldModel() {
		PlayerBean bean = Register.getPlayerBeanWithPlayerNumber(getPlayerNumber());
		return bean == null ? null : bean.getWorldModel(time);
	}
}
