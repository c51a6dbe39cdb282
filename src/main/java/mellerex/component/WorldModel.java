package mellerex.component;

import java.util.ArrayList;
import java.util.List;

import mellerex.component.geometry.Vektor;
import mellerex.component.infotypes.CoachSayInfo;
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

	private final List<IModel> models = new ArrayList<IModel>();
	private final CLangModel clangModel = new CLangModel(this);
	private final Prophet prophet = new Prophet(this);

	public WorldModel() {
		models.add(clangModel);
	}

	public CLangModel getCLangModel() {
		return clangModel;
	}

	public Prophet getProphet() {
		return prophet;
	}

	public void update(CoachSayInfo info) {
		for (IModel model : models) {
			model.update(info);
		}
	}

	// TODO(issue 4)
	public Player getSelfRef() {
		return null;
	}

	public int getCycle() {
		return 0;
	}

	public int getGoalsOther() {
		return 0;
	}

	public int getGoalsTeam() {
		return 0;
	}

	public int getGoalDiff() {
		return getGoalsTeam() - getGoalsOther();
	}

	public ControllerNumbers.PLAY_MODE getPlayMode() {
		return null;
	}

	public Ball getBallRef() {
		return null;
	}

	public boolean ballCanBeKickedByOpponent() {
		return false;
	}

	public boolean ballCanBeKickedByOther() {
		return false;
	}

	public Vektor getMyPosition() {
		return null;
	}

	public double getOffsideY(boolean ownTeam) {
		return 0;
	}

	public List<Player> getTeammates() {
		return null;
	}

	public Player getClosestPlayerTo(List<Player> players, Vektor position, boolean withMe) {
		return null;
	}

	public boolean inOwnDangerArea(Ball ball) {
		return false;
	}

	public List<Player> getOpponents() {
		return null;
	}

	/** 'l' or 'r'. */
	public char getSide() {
		return 'l';
	}

	public String getTeamName() {
		return null;
	}

	public double getStamina() {
		return 0;
	}

	/** The absolute body direction in the server's frame, degrees, as the monitor shows it. */
	public double getBodyAngleServer() {
		return 0;
	}

	/** The neck angle relative to the body, degrees. */
	public double getNeckAngle() {
		return 0;
	}

	/** The state the player played last cycle. */
	public mellerex.component.tactics.AbstractState.STATES getLastState() {
		return mellerex.component.tactics.AbstractState.STATES.DUMMY_STATE;
	}

	/** A point of the own frame in the server's frame (mirrored for the right side). */
	public Vektor toServerFrame(Vektor own) {
		return own;
	}
}
