package ixnelin.model;

/** One cycle of the game as the monitor shows it, in the server's frame. */
public class ClientScene {
	public int time;
	public PlayMode pmode = new PlayMode(0);
	public Ball ball = new Ball();
	public Team left = new Team();
	public Team right = new Team();
	public Player[] player = new Player[0];
}
