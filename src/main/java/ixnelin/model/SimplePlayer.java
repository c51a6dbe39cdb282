/*
 * Holds one player's known state as plain public fields that any code may read or write, and
 * implements Serializable so the whole record can be written to a stream.
 */
package ixnelin.model;

import java.awt.geom.Point2D;
import java.io.Serializable;

import mellerex.component.tactics.AbstractState;

/** A player as another player's world model knows it, in the server's frame. */
public class SimplePlayer implements Serializable {
	private static final long serialVersionUID = 1L;
	public int unum;
	public double positionX;
	public double positionY;
	public boolean positionIsReliable;
	public boolean isGoalie;
	public double simpleBody;
	public double speedX;
	public double speedY;
	public int ballInterceptionTime;
	public int stamina;
	public int playerType;
	/**
	 * Starts at DUMMY_STATE rather than null.
	 */
	public AbstractState.STATES lastState = AbstractState.STATES.DUMMY_STATE;
	public int roleNumber;
	public Point2D.Double bestPos;
}
