/*
 * Parses coach-language strings with CLangParser.parse and checks the resulting CoachSayInfo:
 * define messages with rules, regions and directives, rule activation and delete lists, play modes
 * seen from the coach's team, and null for text the parser cannot read.
 */
package mellerex.component.speechacts.coachlanguage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

import mellerex.component.ControllerNumbers;
import mellerex.component.infotypes.CoachSayInfo;

public class CLangParserTest {

	@Test
	public void defineMessageHoldsRulesRegionsAndDirectives() {
		// One message holding three definitions: a definerule, a definer and a defined.
		CoachSayInfo info = CLangParser.parse("(define (definerule r1 model ((bowner opp {2 3}) (dont opp {0} (pass {7}))))"
				+ " (definer \"left\" (pt -10 20)) (defined \"press\" (do our {4} (mark {9}))))");
		assertEquals(TypeConstants.MESSAGETYPE.DEFINE, info.getMessageType());
		DefineRule dr = info.getDefineList().get(0).getDefineRule();
		assertEquals("r1", dr.getRuleName());
		// model is set by the word model in the definerule.
		assertTrue(dr.model);
		Condition c = dr.getRule().getCondition();
		assertEquals(TypeConstants.CONDITIONTYPE.BOWNER, c.getConditionType());
		// bowner opp gives a condition on the opponent team with uniform numbers 2 and 3.
		assertFalse(c.isTeamOur());
		assertEquals(Arrays.asList(2, 3), c.unumSet.getUnumIntList());
		Directive d = dr.getRule().getDirectiveList().get(0);
		// dont gives a negative directive and opp a directive for the other team; the action is
		// kept as its raw text.
		assertFalse(d.positive || d.teamOur);
		assertEquals(Arrays.asList(0), d.getUnumSet().getUnumIntList());
		assertEquals("(pass {7})", d.action);

		DefineMessage region = info.getDefineList().get(1);
		assertEquals(TypeConstants.DEFINETYPE.DEFINER, region.getDefineType());
		assertEquals("left", region.getDefineRegion().name);
		CPoint p = region.getDefineRegion().getRegion().getPoint();
		// The point (pt -10 20) is stored with x and y swapped: x 20, y -10.
		assertEquals(20, p.getX(), 0);
		assertEquals(-10, p.getY(), 0);

		DefineMessage directive = info.getDefineList().get(2);
		assertEquals(TypeConstants.DEFINETYPE.DEFINED, directive.getDefineType());
		assertEquals("press", directive.getDefineDirective().name);
		assertTrue(directive.getDefineDirective().directive.positive);
		assertEquals("(mark {9})", directive.getDefineDirective().directive.action);
	}

	@Test
	public void ruleAndDeleteMessagesHoldTheirNames() {
		RuleMessage rm = CLangParser.parse("(rule (on r1) (off all) (on (r2 r3)))").getRuleMessage();
		assertEquals(3, rm.getActivationList().size());
		ActivationElement off = rm.getActivationList().get(1);
		// off and on entries keep their names as given: all stays a plain name, and (r2 r3) gives
		// two names.
		assertFalse(off.isRuleOn());
		assertEquals(Arrays.asList("all"), off.getRuleList().getIdList());
		assertTrue(rm.getActivationList().get(2).isRuleOn());
		assertEquals(Arrays.asList("r2", "r3"), rm.getActivationList().get(2).getRuleList().getIdList());

		// Names in parentheses, in braces and bare all give the same list.
		for (String delete : new String[] { "(delete (r1 r2))", "(delete {r1 r2})", "(delete r1 r2)" }) {
			CoachSayInfo info = CLangParser.parse(delete);
			assertEquals(TypeConstants.MESSAGETYPE.DELETE, info.getMessageType());
			assertEquals(delete, Arrays.asList("r1", "r2"), info.getDeleteMessage().getDeleteList().getIdList());
		}
		assertEquals(Arrays.asList("all"), CLangParser.parse("(delete all)").getDeleteMessage().getDeleteList().getIdList());
	}

	@Test
	public void playModesAreTheCoachTeamsAsIfItPlayedFromTheLeft() {
		String[] modes = { "kick_off_l", "kick_off_r", "play_on" };
		ControllerNumbers.PLAY_MODE[] expected = { ControllerNumbers.PLAY_MODE.KICK_OFF_OWN,
				ControllerNumbers.PLAY_MODE.KICK_OFF_OTHER, ControllerNumbers.PLAY_MODE.PLAY_ON };
		for (int i = 0; i < modes.length; i++) {
			// kick_off_l reads as KICK_OFF_OWN and kick_off_r as KICK_OFF_OTHER, as if the coach's
			// team were on the left; play_on stays PLAY_ON.
			CoachSayInfo info = CLangParser.parse("(define (definerule r direc ((playm " + modes[i] + "))))");
			assertEquals(expected[i], info.getDefineList().get(0).getDefineRule().getRule().getCondition().getPlayMode());
		}
	}

	@Test
	public void unreadableTextGivesNull() {
		// Each text gives null as a whole: no message, an unknown message type, an unknown
		// activation word, an unknown play mode, a circle with one value, an unknown comparison
		// sign and the team word them.
		String[] texts = { "hello", "(say hi)", "(rule (maybe r1))", "(define (definerule r direc ((playm nap))))",
				"(define (definerule r direc ((bpos (circle 1)))))", "(define (definerule r direc ((time ~ 3))))",
				"(define (definerule r direc ((true) (do them {2} (pos (pt 0 0))))))" };
		for (String text : texts) {
			assertNull(text, CLangParser.parse(text));
		}
	}
}
