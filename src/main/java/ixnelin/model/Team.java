package ixnelin.model;

/** One side of a scene. */
public class Team {
	public String name;
	public int score;
	public double offsideline;
	public boolean offside;
}
