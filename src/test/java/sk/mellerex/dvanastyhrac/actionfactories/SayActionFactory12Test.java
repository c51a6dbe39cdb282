/*
 * Has left player 7 build the dribble say for a ball at its feet, delivers it as a hear from
 * teammate 7 to player 9, and checks that the hearer takes over the ball position, learns of
 * teammate 7 and turns its attention to him when intercepting.
 */
package sk.mellerex.dvanastyhrac.actionfactories;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import mellerex.component.MellerexAgent;
import mellerex.component.Sees;
import mellerex.component.WorldModel;
import mellerex.component.tactics.StateEvaluation;
import sk.mellerex.dvanastyhrac.tactics.InterceptBallState12;

public class SayActionFactory12Test {

	@Test
	public void teammatesHearWhoDribblesWhereAndListenToHim() {
		MellerexAgent dribbler = Sees.agent("player.conf", "(init l 7 play_on)");
		dribbler.handle(Sees.see(10, 5, 0, "b", 10.5, 5.0));
		WorldModel world = dribbler.getWorld();
		String say = SayActionFactory12.getDribbleSayAction(world, world.getSelfRef(), world.getSelfRef(), 1).toString();

		MellerexAgent hearer = Sees.agent("player.conf", "(init l 9 play_on)");
		hearer.handle(Sees.see(-20, 0, 180));
		// substring keeps only the message between the leading (say and the closing parenthesis.
		hearer.handle("(hear 1 30 our 7 " + say.substring(5, say.length() - 1) + ")");
		WorldModel heard = hearer.getWorld();
		assertTrue(heard.getBallRef().isReliable());
		// The ball at server (10.5, 5) arrives as own (5, 10.5), within 0.05.
		assertEquals(5, heard.getBallRef().getPosition().getX(), 0.05);
		assertEquals(10.5, heard.getBallRef().getPosition().getY(), 0.05);
		assertEquals(7, heard.getTeammates().get(0).getNumber());
		assertEquals("(attentionto our 7)", AttentionToActionFactory12
				.getAttentionToAction(new InterceptBallState12(new StateEvaluation(heard))).toString());
	}
}
