package mellerex.component.infotypes;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads the server's s-expressions: a list becomes a List of its items, an atom a String (a quoted
 * string keeps its quotes).
 */
public class SExpr {

	private final String text;
	private int pos;

	private SExpr(String text) {
		this.text = text;
	}

	/** The first expression of the text, e.g. "(see 1 ((b) 2 3))" gives [see, 1, [[b], 2, 3]]. */
	public static Object parse(String text) {
		return new SExpr(text.trim()).next();
	}

	private Object next() {
		while (pos < text.length() && Character.isWhitespace(text.charAt(pos))) {
			pos++;
		}
		if (pos >= text.length()) {
			return null;
		}
		char c = text.charAt(pos);
		if (c == '(') {
			pos++;
			List<Object> list = new ArrayList<Object>();
			while (true) {
				while (pos < text.length() && Character.isWhitespace(text.charAt(pos))) {
					pos++;
				}
				if (pos >= text.length()) {
					return list;
				}
				if (text.charAt(pos) == ')') {
					pos++;
					return list;
				}
				list.add(next());
			}
		}
		int start = pos;
		if (c == '"') {
			pos = text.indexOf('"', pos + 1) + 1;
			if (pos == 0) {
				pos = text.length();
			}
			return text.substring(start, pos);
		}
		while (pos < text.length() && !Character.isWhitespace(text.charAt(pos)) && text.charAt(pos) != '('
				&& text.charAt(pos) != ')') {
			pos++;
		}
		return text.substring(start, pos);
	}

	/** The number an atom holds, or the default when it is not a number. */
	public static double num(Object atom, double def) {
		try {
			return Double.parseDouble((String) atom);
		} catch (RuntimeException e) {
			return def;
		}
	}

	/** The parameters of a (name (key value) ...) message, e.g. server_param, as key to number. */
	public static Map<String, Double> params(List<?> msg) {
		Map<String, Double> map = new HashMap<String, Double>();
		for (Object item : msg) {
			if (item instanceof List && ((List<?>) item).size() == 2) {
				List<?> pair = (List<?>) item;
				map.put(String.valueOf(pair.get(0)), num(pair.get(1), Double.NaN));
			}
		}
		return map;
	}
}
