/*
 * Keeps a player at a formation position that follows the ball. preCondition rejects unusable play
 * modes, an unreliable ball and the case where this player is fastest to it. It then sets the
 * shared FormationData12.currentFormation from the ball's y, reloads strategy names on goals and
 * before kick-off, computes strategicPosition, and fires only when the player is far enough from
 * it. calculateMainAction moves there, so it relies on preCondition having set strategicPosition
 * first.
 */
package sk.mellerex.dvanastyhrac.tactics;

import mellerex.component.ControllerNumbers;
import mellerex.component.SConf;
import mellerex.component.actionfactories.BasicActionFactory;
import mellerex.component.geometry.Vektor;
import mellerex.component.tactics.AbstractState;
import mellerex.component.tactics.StateEvaluation;
import mellerex.component.worldobjects.Ball;
import mellerex.component.worldobjects.Player;

import sk.mellerex.dvanastyhrac.actionfactories.AttentionToActionFactory12;
import sk.mellerex.dvanastyhrac.config.ConfigUtil;
import sk.mellerex.dvanastyhrac.tactics.formation.PlayerFormationInfo12;

public class FormationState12 extends AbstractState {

	/**
	 * Written by preCondition and read by calculateMainAction; it stays null until preCondition
	 * first gets past its early returns.
	 */
	private Vektor strategicPosition;

	public FormationState12(StateEvaluation parent) {
		super(parent);
		state = STATES.DUMMY_STATE;
	}

	@Override
	public void calculateMainAction() {
		// Shirt numbers in defenders save stamina while an opponent can kick the ball. Everyone
		// else saves it while only a teammate can, and runs at full effort otherwise.
		if(isDefender(getWorld().getSelfRef())) {
			// defender speed adjustments
			// when an opponent can kick the ball, don't run at full speed
			if (getWorld().ballCanBeKickedByOpponent()) {
				mainAction = BasicActionFactory.moveToPos(getWorld(), strategicPosition,
						ControllerNumbers.STAMINA_LEVEL.MEDIUM_LOW);
			}
			else {
				mainAction = BasicActionFactory.moveToPos(getWorld(), strategicPosition,
						ControllerNumbers.STAMINA_LEVEL.MAX);
			}
	    } else {
			// when only a teammate can kick the ball, don't run at full speed
			if (getWorld().ballCanBeKickedByOther()
					&& !getWorld().ballCanBeKickedByOpponent()) {
				mainAction = BasicActionFactory.moveToPos(getWorld(), strategicPosition,
						ControllerNumbers.STAMINA_LEVEL.MEDIUM_LOW);
			}
			else {
				mainAction = BasicActionFactory.moveToPos(getWorld(), strategicPosition,
						ControllerNumbers.STAMINA_LEVEL.MAX);
			}
		}
	}
	
	@Override
	public boolean preCondition() {
		if (!checkPlayMode())
			return false;
		
		if (!getWorld().getBallRef().isReliable())
			return false;
		
		if (getProphet().iAmFastestToBall())
			return false;

		// updatni formaciu podla y pozicie lopty
		if (getWorld().getBallRef().getPosition().getY() > 5) {
			FormationData12.currentFormation = PlayerFormationInfo12.FORMATION.valueOf(ConfigUtil.get().getSTRATEGY_ATTACK());
		}
		if (getWorld().getBallRef().getPosition().getY() < -5) {
			FormationData12.currentFormation = PlayerFormationInfo12.FORMATION.valueOf(ConfigUtil.get().getSTRATEGY_DEFENSE());
		}

		// reload the strategy from the config after goals and before kick-off
		if (getWorld().getPlayMode() == ControllerNumbers.PLAY_MODE.GOAL_OTHER
				|| getWorld().getPlayMode() == ControllerNumbers.PLAY_MODE.GOAL_OWN
				|| getWorld().getPlayMode() == ControllerNumbers.PLAY_MODE.BEFORE_KICK_OFF)
			ConfigUtil.get().refreshStrategy();

		strategicPosition = getStrategicPosition();

		// The tolerance grows with the vertical gap to the ball. At my y 10 and ball y -20 it is
		// 1.5 + 30/10 = 4.5, so the state fires only beyond 4.5 from the position.
		if (getWorld().getMyPosition().getDistance(strategicPosition)>1.5+Math.abs(getWorld().getMyPosition().getY()-getWorld().getBallRef().getPosition().getY())/10)
			return true;
		
		return false;
	}
	
	/**
	 * Goal modes count here too, since play restarts with a kick-off after a goal.
	 */
	private boolean isBeforeKickOff(ControllerNumbers.PLAY_MODE play_mode) {
		if (play_mode == ControllerNumbers.PLAY_MODE.BEFORE_KICK_OFF || play_mode == ControllerNumbers.PLAY_MODE.GOAL_OWN || play_mode == ControllerNumbers.PLAY_MODE.GOAL_OTHER || play_mode == ControllerNumbers.PLAY_MODE.KICK_OFF_OWN || play_mode == ControllerNumbers.PLAY_MODE.KICK_OFF_OTHER)
			return true;
		return false;
	}
	
	private boolean isFreeKickOwn(ControllerNumbers.PLAY_MODE play_mode) {
		if (play_mode == ControllerNumbers.PLAY_MODE.INDIRECT_FREE_KICK_OWN || play_mode == ControllerNumbers.PLAY_MODE.FREE_KICK_OWN)
			return true;
		return false;
	}
	
	private boolean isFreeKickOther(ControllerNumbers.PLAY_MODE play_mode) {
		if (play_mode == ControllerNumbers.PLAY_MODE.INDIRECT_FREE_KICK_OTHER || play_mode == ControllerNumbers.PLAY_MODE.FREE_KICK_OTHER)
			return true;
		return false;
	}
	
	private boolean isDeadBallOwn(ControllerNumbers.PLAY_MODE play_mode) {
		if (play_mode == ControllerNumbers.PLAY_MODE.KICK_IN_OWN || isFreeKickOwn(play_mode) || play_mode == ControllerNumbers.PLAY_MODE.CORNER_KICK_OWN || play_mode == ControllerNumbers.PLAY_MODE.KICK_OFF_OWN || play_mode == ControllerNumbers.PLAY_MODE.GOAL_KICK_OWN )
			return true;
		return false;
	}
	
	private boolean isDeadBallOther(ControllerNumbers.PLAY_MODE play_mode) {
		if (play_mode == ControllerNumbers.PLAY_MODE.KICK_IN_OTHER || isFreeKickOther(play_mode) || play_mode == ControllerNumbers.PLAY_MODE.CORNER_KICK_OTHER || play_mode == ControllerNumbers.PLAY_MODE.KICK_OFF_OTHER || play_mode == ControllerNumbers.PLAY_MODE.GOAL_KICK_OTHER )
			return true;
		return false;
	}
	
	/**
	 * this calculates where agent would like to stay
	 * 
	 * @return prefered position
	 */
	public Vektor getStrategicPosition() {
		boolean inPosession = getProphet().inPossessionOfBall() == ControllerNumbers.TEAM.WE;
		
		// Starts 1.5 behind the offside y but never below -0.5: offside y 20 gives 18.5, offside y
		// 0 gives -0.5.
		double offsideLine = Math.max(-0.5, getWorld().getOffsideY(true) - 1.5);
		
		Ball realBall = getWorld().getBallRef().cloned();
		Vektor refPoint = realBall.getPosition();
		
		// With the ball ours and this player behind it, the line is lifted at least to the ball's
		// y.
		if (inPosession && getWorld().getMyPosition().getY() < refPoint.getY()) {
			offsideLine = Math.max(offsideLine, refPoint.getY());
		}
		
		// Restarts cap the line: their goal kick holds it at PENALTY_Y - 1 or less, and kick-off
		// situations at -2 or less.
		if (getWorld().getPlayMode() == ControllerNumbers.PLAY_MODE.GOAL_KICK_OTHER)
			offsideLine = Math.min(offsideLine, FormationData12.PENALTY_Y - 1);
		else if (isBeforeKickOff(getWorld().getPlayMode())) {
			offsideLine = Math.min(offsideLine, -2);
		}

		// Kick-off situations ignore the ball and anchor the formation at the origin.
		if (isBeforeKickOff(getWorld().getPlayMode())) {
			refPoint.setX(0);
			refPoint.setY(0);
		} else {
			// Our goal kick, or our free kick from below -PENALTY_Y, moves the reference y to
			// minus a quarter of the pitch length plus 5, keeping the ball's x.
			if (getWorld().getPlayMode() == ControllerNumbers.PLAY_MODE.GOAL_KICK_OWN || (isFreeKickOwn(getWorld().getPlayMode()) && refPoint.getY() < - FormationData12.PENALTY_Y)) {
				refPoint.setY(-(FormationData12.PITCH_LENGTH / 4.0) + 5);
			} else {


				if (!realBall.isReliable()) {
					refPoint.setX(0);
					refPoint.setY(0);
				} else {
					// Their goal kick, or a free kick of theirs beyond PENALTY_Y, sets the
					// reference y to PENALTY_Y - 10. Their other free kicks shift it 5 down, and
					// our open-play possession shifts it 5 up.
					if (getWorld().getPlayMode() == ControllerNumbers.PLAY_MODE.GOAL_KICK_OTHER
							|| (isFreeKickOther(getWorld().getPlayMode()) && refPoint.getY() > FormationData12.PENALTY_Y)) {
						refPoint.setY(FormationData12.PENALTY_Y - 10);
					} else if (isFreeKickOther(getWorld().getPlayMode())) {
						refPoint.setY(refPoint.getY() - 5);
					} else if (inPosession
							&& (!isDeadBallOwn(getWorld().getPlayMode())
							&& !isDeadBallOther(getWorld()
							.getPlayMode()))) {
						refPoint.setY(refPoint.getY() + 5);
					} else {
						// Otherwise, with the ball below -PENALTY_Y + 5, the reference becomes the
						// ball position predicted 3 steps ahead using the SConf ball decay.
						if (refPoint.getY() < -FormationData12.PENALTY_Y + 5) {
							refPoint = realBall.getFuturePos(3,
									SConf.getInstance().BALL_DECAY);
						}
					}
				}
			}
		}

		// FormationData12 turns the reference point, line and possession into the final point for
		// this shirt number in the current formation.
		return FormationData12.getStrategicPosition(getPlayer().getNumber(), refPoint, offsideLine, inPosession, 0.8, FormationData12.currentFormation);
	}
	
	/**
	 * A low fixed benefit paired with certain success.
	 */
	@Override
	protected double successBenefit() {
		return 0.01;
	}
	
	@Override
	protected double successProbability() {
		return 1;
	}
	/**
	 * The factory's choice wins; the inherited attention is used only when the factory returns
	 * null.
	 */
	@Override
	public void calculateAttentionToAction() {

		attentionToAction = AttentionToActionFactory12.getAttentionToAction(this);

		if (attentionToAction == null)
			super.calculateAttentionToAction();

	}

	/**
	 * Shirt numbers that get the defender pacing in calculateMainAction.
	 */
	private static int[] defenders = {2,3,4,5,7};

	private static boolean isDefender(Player player) {
		for (int playerNumber: defenders) {
			if (player.getNumber() == playerNumber) return true;
		}
		return false;
	}
}
