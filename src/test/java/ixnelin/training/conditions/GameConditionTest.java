/*
 * Checks two training conditions against hand-built ClientScenes: a play-mode condition that holds
 * only for selected modes, and a ball-possession condition that holds only when a player of the
 * chosen team is at the ball.
 */
package ixnelin.training.conditions;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import ixnelin.model.ClientScene;
import ixnelin.model.PlayMode;
import ixnelin.model.PlayMode.PLAY_MODE;
import ixnelin.model.Player;

public class GameConditionTest {

	@Test
	public void playModeHoldsOnlyForASelectedMode() {
		PlayModeCondition condition = new PlayModeCondition();
		ClientScene goal = new ClientScene();
		goal.pmode = new PlayMode(PlayMode.getIndexFor(PLAY_MODE.GOAL_R));
		// Neither with no modes set nor with an empty array does any mode match.
		assertFalse("none selected", condition.holds(goal));
		condition.setPlayModes(new PLAY_MODE[0]);
		assertFalse("empty", condition.holds(goal));
		condition.setPlayModes(new PLAY_MODE[] { PLAY_MODE.GOAL_L, PLAY_MODE.GOAL_R });
		assertTrue(condition.holds(goal));
		goal.pmode = new PlayMode(PlayMode.getIndexFor(PLAY_MODE.PLAY_ON));
		assertFalse(condition.holds(goal));
	}

	@Test
	public void ballPossessionHoldsForTheChosenTeamOnly() {
		BallPossessionCondition condition = new BallPossessionCondition();
		ClientScene scene = new ClientScene();
		Player right = new Player();
		// Side -1 is a right-team player here, since setLeftTeam(false) is what makes the
		// condition hold.
		right.side = -1;
		right.pos.setLocation(10, 5);
		scene.player = new Player[] { right };
		// The ball is 0.5 from the player and counts as possessed; at (15, 5) it is 5 away and
		// free.
		scene.ball.pos.setLocation(10.5, 5);
		// By default the condition does not count the right team's possession.
		assertFalse(condition.holds(scene));
		condition.setLeftTeam(false);
		assertTrue(condition.holds(scene));
		scene.ball.pos.setLocation(15, 5);
		assertFalse("free ball", condition.holds(scene));
	}
}
