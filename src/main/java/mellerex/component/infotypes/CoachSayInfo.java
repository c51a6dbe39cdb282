/*
 * Holds one parsed coach-language message: messageType says which payload CLangParser filled (the
 * define list, the rule message or the delete message), while the other two stay empty or null.
 */
package mellerex.component.infotypes;

import java.util.LinkedList;

import mellerex.component.speechacts.coachlanguage.DefineMessage;
import mellerex.component.speechacts.coachlanguage.DeleteMessage;
import mellerex.component.speechacts.coachlanguage.RuleMessage;
import mellerex.component.speechacts.coachlanguage.TypeConstants;

/** A coach-language message that the players heard from their online coach. */
public class CoachSayInfo {
	public int cycle;
	/**
	 * The CLANG text as heard, before the brace rewrite or any parsing; toString gives it back.
	 */
	public String text;
	public TypeConstants.MESSAGETYPE messageType;
	public LinkedList<DefineMessage> defineList = new LinkedList<DefineMessage>();
	public RuleMessage ruleMessage;
	public DeleteMessage deleteMessage;

	public TypeConstants.MESSAGETYPE getMessageType() {
		return messageType;
	}

	public LinkedList<DefineMessage> getDefineList() {
		return defineList;
	}

	public RuleMessage getRuleMessage() {
		return ruleMessage;
	}

	public DeleteMessage getDeleteMessage() {
		return deleteMessage;
	}

	@Override
	public String toString() {
		return text;
	}
}
