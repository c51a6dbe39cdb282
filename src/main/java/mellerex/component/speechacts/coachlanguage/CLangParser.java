/*
 * Parses one CLANG text into a CoachSayInfo tree. It first rewrites {...} sets into lists and
 * reads the first s-expression with SExpr, then descends from message() through define, condition,
 * directive and region, each building its node from the list's head atom. Every helper throws on a
 * head it does not know, and casts and number parsing fail on malformed items. parse catches any
 * RuntimeException and returns null, so a caller gets either the whole message or null. The
 * methods are static and share no state beyond the operator list.
 */
package mellerex.component.speechacts.coachlanguage;

import java.util.Arrays;
import java.util.List;

import mellerex.component.ControllerNumbers;
import mellerex.component.infotypes.CoachSayInfo;
import mellerex.component.infotypes.SExpr;

/**
 * Turns the coach language of a heard (hear T online_coach_left|right CLANG) into a CoachSayInfo.
 * The coach's points (x towards the opponent goal, y across) are put into the team's own frame.
 */
public class CLangParser {

	/**
	 * The operators a comparison condition may use; any other middle atom makes the condition, and
	 * so the whole message, fail.
	 */
	private static final List<String> OPERATORS = Arrays.asList("<", ">", "<=", ">=", "==", "!=");

	/**
	 * The message of a CLANG text; null for text it cannot read. A coach speaks in its team's frame,
	 * in which the team plays from the left, so a play mode's _l names its own team and _r the
	 * opponent, e.g. (playm kick_off_l) is KICK_OFF_OWN, on either side.
	 */
	public static CoachSayInfo parse(String clang) {
		try {
			// {2 3} becomes ({ 2 3), a list that SExpr reads and that text() turns back.
			List<?> msg = list(SExpr.parse(clang.replace("{", " ({ ").replace("}", ") ")));
			CoachSayInfo info = new CoachSayInfo();
			// The text is kept as given, not in its brace-rewritten form.
			info.text = clang;
			message(info, msg);
			return info;
		} catch (RuntimeException e) {
			return null;
		}
	}

	private static void message(CoachSayInfo info, List<?> msg) {
		// A list where the head atom should be makes this cast throw; an unknown atom reaches
		// default.
		switch ((String) msg.get(0)) {
		case "define":
			info.messageType = TypeConstants.MESSAGETYPE.DEFINE;
			for (Object item : msg.subList(1, msg.size())) {
				info.defineList.add(define(list(item)));
			}
			break;
		case "rule":
			info.messageType = TypeConstants.MESSAGETYPE.RULE;
			info.ruleMessage = new RuleMessage();
			for (Object item : msg.subList(1, msg.size())) {
				List<?> on = list(item);
				ActivationElement ae = new ActivationElement();
				// Each item is (on NAMES) or (off NAMES); ids flattens the names, so (on {a b})
				// and (on a b) give the same list.
				ae.ruleOn = on.get(0).equals("on");
				if (!ae.ruleOn && !on.get(0).equals("off")) {
					throw new IllegalArgumentException(item.toString());
				}
				ae.ruleList = ids(on.subList(1, on.size()));
				info.ruleMessage.activationList.add(ae);
			}
			break;
		case "delete":
			info.messageType = TypeConstants.MESSAGETYPE.DELETE;
			info.deleteMessage = new DeleteMessage();
			info.deleteMessage.deleteList = ids(msg.subList(1, msg.size()));
			break;
		default:
			throw new IllegalArgumentException(msg.toString());
		}
	}

	private static DefineMessage define(List<?> item) {
		DefineMessage dm = new DefineMessage();
		switch ((String) item.get(0)) {
		case "definerule":
			dm.defineType = TypeConstants.DEFINETYPE.DEFINERULE;
			dm.defineRule = new DefineRule();
			dm.defineRule.ruleName = (String) item.get(1);
			// The third item must be model or direc: model sets the flag, direc clears it, and
			// anything else throws.
			dm.defineRule.model = item.get(2).equals("model");
			if (!dm.defineRule.model && !item.get(2).equals("direc")) {
				throw new IllegalArgumentException(item.toString());
			}
			// The rule is (CONDITION DIRECTIVE ...): its first item is the condition and every
			// later item a directive, kept in order.
			List<?> r = list(item.get(3));
			dm.defineRule.rule = new Rule();
			dm.defineRule.rule.condition = condition(r.get(0));
			for (Object d : r.subList(1, r.size())) {
				dm.defineRule.rule.directiveList.add(directive(d));
			}
			break;
		case "definer":
			dm.defineType = TypeConstants.DEFINETYPE.DEFINER;
			dm.defineRegion = new DefineRegion();
			// Region and directive names lose their quotes, while a rule name is kept as its atom
			// reads.
			dm.defineRegion.name = unquote(item.get(1));
			dm.defineRegion.region = region(item.get(2));
			break;
		case "defined":
			dm.defineType = TypeConstants.DEFINETYPE.DEFINED;
			dm.defineDirective = new DefineDirective();
			dm.defineDirective.name = unquote(item.get(1));
			dm.defineDirective.directive = directive(item.get(2));
			break;
		default:
			throw new IllegalArgumentException(item.toString());
		}
		return dm;
	}

	private static Condition condition(Object o) {
		List<?> c = list(o);
		Condition cond = new Condition();
		String head = (String) c.get(0);
		switch (head) {
		// Nothing to set, since a new Condition is already TRUE.
		case "true":
			break;
		case "false":
			cond.conditionType = TypeConstants.CONDITIONTYPE.FALSE;
			break;
		case "bowner":
			cond.conditionType = TypeConstants.CONDITIONTYPE.BOWNER;
			cond.teamOur = team(c.get(1));
			cond.unumSet = unums(c.get(2));
			break;
		case "playm":
			cond.conditionType = TypeConstants.CONDITIONTYPE.PLAYM;
			// Names are read as the left team's, so _l maps to the own team; an unknown name gives
			// null and is rejected.
			cond.playMode = ControllerNumbers.PLAY_MODE.fromServer((String) c.get(1), 'l');
			if (cond.playMode == null) {
				throw new IllegalArgumentException(head);
			}
			break;
		case "bpos":
			cond.conditionType = TypeConstants.CONDITIONTYPE.BPOS;
			cond.region = region(c.get(1));
			break;
		case "not":
			cond.conditionType = TypeConstants.CONDITIONTYPE.NOT;
			cond.not = condition(c.get(1));
			break;
		case "and":
		case "or":
			// AND and OR both keep their operands in the and list; only conditionType tells them
			// apart.
			cond.conditionType = TypeConstants.CONDITIONTYPE.valueOf(head.toUpperCase());
			for (Object sub : c.subList(1, c.size())) {
				cond.and.add(condition(sub));
			}
			break;
		default:
			// (time > 3000), or (< 3000 time), which is read as (time > 3000).
			cond.conditionType = TypeConstants.CONDITIONTYPE.CONDCOMP;
			// The middle atom is the operator, and the head decides the order. For (time > 3000)
			// the head is not a number, so TIME, 3000 and > are taken as they stand. For (3000 <
			// time) the head is a number, so the variable is the third item.
			cond.condComp = (String) c.get(1);
			boolean varFirst = Double.isNaN(SExpr.num(head, Double.NaN));
			cond.condCompType = TypeConstants.CONDCOMPTYPE.valueOf(((String) c.get(varFirst ? 0 : 2)).toUpperCase());
			cond.condCompInt = Integer.parseInt((String) c.get(varFirst ? 2 : 0));
			// This check comes after the lookups, which may throw first; either way the message
			// fails.
			if (!OPERATORS.contains(cond.condComp) || c.size() != 3) {
				throw new IllegalArgumentException(head);
			}
			// With the number first, the operator is mirrored so that it reads variable first:
			// (3000 < time) becomes time > 3000 and (3000 <= time) becomes time >= 3000. == and !=
			// stay as they are.
			if (!varFirst && cond.condComp.charAt(0) != '=' && cond.condComp.charAt(0) != '!') {
				cond.condComp = (cond.condComp.charAt(0) == '<' ? ">" : "<") + cond.condComp.substring(1);
			}
		}
		return cond;
	}

	private static Directive directive(Object o) {
		List<?> d = list(o);
		Directive directive = new Directive();
		// do sets positive, dont clears it, and any other head throws.
		directive.positive = d.get(0).equals("do");
		if (!directive.positive && !d.get(0).equals("dont")) {
			throw new IllegalArgumentException(d.toString());
		}
		directive.teamOur = team(d.get(1));
		directive.unumSet = unums(d.get(2));
		// The action is kept as text rather than parsed, e.g. (pass {2 3}).
		directive.action = text(d.get(3));
		return directive;
	}

	private static Region region(Object o) {
		List<?> g = list(o);
		Region region = new Region();
		switch ((String) g.get(0)) {
		case "pt":
			region.regionType = TypeConstants.REGIONTYPE.POINT;
			// A point region passes the whole (pt X Y) list, because point() checks and reads it
			// itself.
			region.point = point(g);
			break;
		case "rec":
			region.regionType = TypeConstants.REGIONTYPE.REC;
			// Items past the expected count are ignored for rec, tri, quad and arc.
			region.recPoint1 = point(g.get(1));
			region.recPoint2 = point(g.get(2));
			break;
		case "tri":
			region.regionType = TypeConstants.REGIONTYPE.TRI;
			region.triPoint1 = point(g.get(1));
			region.triPoint2 = point(g.get(2));
			region.triPoint3 = point(g.get(3));
			break;
		case "quad":
			region.regionType = TypeConstants.REGIONTYPE.QUAD;
			region.quadPoint1 = point(g.get(1));
			region.quadPoint2 = point(g.get(2));
			region.quadPoint3 = point(g.get(3));
			region.quadPoint4 = point(g.get(4));
			break;
		case "arc":
			// Centre, inner and outer radius, and the bounds of the angle, in degrees as the coach
			// measures them: from its x axis (towards the opponent goal) towards its y axis.
			region.regionType = TypeConstants.REGIONTYPE.ARC;
			region.arcPoint = point(g.get(1));
			region.arcReal1 = number(g.get(2));
			region.arcReal2 = number(g.get(3));
			region.arcReal3 = number(g.get(4));
			region.arcReal4 = number(g.get(5));
			break;
		case "reg":
			region.regionType = TypeConstants.REGIONTYPE.REG;
			// Sub-regions are parsed the same way, to any depth.
			for (Object sub : g.subList(1, g.size())) {
				region.regionList.add(region(sub));
			}
			break;
		default:
			throw new IllegalArgumentException(g.toString());
		}
		return region;
	}

	/** (pt X Y) of the coach, as own x = Y, own y = X. */
	private static CPoint point(Object o) {
		List<?> p = list(o);
		if (!p.get(0).equals("pt")) {
			throw new IllegalArgumentException(p.toString());
		}
		CPoint point = new CPoint();
		// The axes swap: (pt 10 -5) gives x = -5 and y = 10.
		point.x = number(p.get(2));
		point.y = number(p.get(1));
		return point;
	}

	private static boolean team(Object o) {
		if (!o.equals("our") && !o.equals("opp")) {
			throw new IllegalArgumentException(o.toString());
		}
		// Only our and opp are accepted, and our gives true.
		return o.equals("our");
	}

	private static UnumSet unums(Object o) {
		UnumSet set = new UnumSet();
		// {2 3} arrives as the list ({ 2 3) and gives [2, 3]. A bare number instead of a set fails
		// the list cast, and a non-integer name fails Integer.valueOf.
		for (String unum : ids(list(o)).idList) {
			set.unumIntList.add(Integer.valueOf(unum));
		}
		return set;
	}

	/** The names of NAME, (NAME ...) or {NAME ...}. */
	private static IdList ids(List<?> items) {
		IdList ids = new IdList();
		for (Object item : items) {
			// Nested lists are flattened in order, and the { marker that parse inserted is
			// skipped.
			if (item instanceof List) {
				ids.idList.addAll(ids((List<?>) item).idList);
			} else if (!item.equals("{")) {
				ids.idList.add((String) item);
			}
		}
		return ids;
	}

	/** The text of an expression, with its {...} sets as they were said. */
	private static String text(Object o) {
		if (!(o instanceof List)) {
			return (String) o;
		}
		List<?> l = list(o);
		// A list headed by { was a {...} set, so its marker is dropped and the braces are written
		// back.
		boolean set = !l.isEmpty() && "{".equals(l.get(0));
		StringBuilder b = new StringBuilder(set ? "{" : "(");
		for (Object item : set ? l.subList(1, l.size()) : l) {
			// Items are joined by single spaces; the first item gets none, since only the opening
			// bracket is in the builder then.
			b.append(b.length() > 1 ? " " : "").append(text(item));
		}
		return b.append(set ? '}' : ')').toString();
	}

	private static double number(Object o) {
		// A non-numeric atom throws NumberFormatException and a list throws ClassCastException;
		// either makes parse return null.
		return Double.parseDouble((String) o);
	}

	private static String unquote(Object o) {
		// Removes every double quote, not only the outer pair.
		return ((String) o).replace("\"", "");
	}

	private static List<?> list(Object o) {
		// An unchecked cast: an atom here throws ClassCastException, which parse catches.
		return (List<?>) o;
	}
}
