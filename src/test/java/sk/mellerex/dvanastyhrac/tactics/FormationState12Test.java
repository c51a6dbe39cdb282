/*
 * Writes a strategy file read by ConfigUtil and checks that FormationState12's preCondition sets
 * FormationData12.currentFormation from the ball's position, attack with the ball in the opponent
 * half and defense in the own half, and that a rewritten file takes effect only after a goal.
 */
package sk.mellerex.dvanastyhrac.tactics;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.junit.Test;

import mellerex.component.MellerexAgent;
import mellerex.component.Sees;
import mellerex.component.tactics.StateEvaluation;
import sk.mellerex.dvanastyhrac.config.ConfigUtil;
import sk.mellerex.dvanastyhrac.tactics.formation.PlayerFormationInfo12.FORMATION;

public class FormationState12Test {

	@Test
	public void formationFollowsTheBallAndTheStrategyIsReadAgainBeforeKickOff() throws IOException {
		File config = File.createTempFile("config", ".txt");
		config.deleteOnExit();
		Files.writeString(config.toPath(), "StrategyAttack:ATTACK\nStrategyDefense:DEFENSE\n");
		// ConfigUtil.get is given this file's path before the state reads any strategy.
		ConfigUtil.get(config.getPath());
		MellerexAgent agent = Sees.agent("player.conf", "(init l 9 play_on)");
		FormationState12 state = new FormationState12(new StateEvaluation(agent.getWorld()));

		agent.handle(Sees.see(-30, 0, 0, "b", 10.0, 0.0, "p \"Mellerex\" 10", 10.0, 1.0));
		state.preCondition();
		// currentFormation is static, so its value outlives this agent and is seen by other tests.
		assertEquals(FORMATION.ATTACK, FormationData12.currentFormation);
		agent.handle(Sees.see(-30, 0, 0, "b", -10.0, 0.0, "p \"Mellerex\" 10", -10.0, 1.0));
		state.preCondition();
		assertEquals(FORMATION.DEFENSE, FormationData12.currentFormation);

		Files.writeString(config.toPath(), "StrategyAttack:MAX_OFFENSIVE\nStrategyDefense:DEFENSE\n");
		agent.handle(Sees.see(-30, 0, 0, "b", 10.0, 0.0, "p \"Mellerex\" 10", 10.0, 1.0));
		// The file now names MAX_OFFENSIVE, yet the formation stays ATTACK while play goes on.
		state.preCondition();
		assertEquals(FORMATION.ATTACK, FormationData12.currentFormation);
		// After the goal the attack strategy is read from the file again; preCondition is called
		// twice before the check.
		agent.handle("(hear 1 referee goal_l_1)");
		state.preCondition();
		state.preCondition();
		assertEquals(FORMATION.MAX_OFFENSIVE, FormationData12.currentFormation);
	}
}
