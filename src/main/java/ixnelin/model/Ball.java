/*
 * Holds one scene's ball: position, velocity and acceleration points, an optional best position
 * and a mode.
 */
package ixnelin.model;

import java.awt.geom.Point2D;

/** The ball of a scene. */
public class Ball {
	public Point2D.Double pos = new Point2D.Double();
	public Point2D.Double vel = new Point2D.Double();
	public Point2D.Double acc = new Point2D.Double();
	public Point2D.Double bestPos;
	public int mode;
}
