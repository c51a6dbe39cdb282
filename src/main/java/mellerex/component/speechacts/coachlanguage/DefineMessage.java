/*
 * Holds one definition: defineType says which of the directive, region or rule fields CLangParser
 * set, and the other two stay null.
 */
package mellerex.component.speechacts.coachlanguage;

/** One definition of a (define ...) message. */
public class DefineMessage {
	TypeConstants.DEFINETYPE defineType;
	DefineDirective defineDirective;
	DefineRegion defineRegion;
	DefineRule defineRule;

	public TypeConstants.DEFINETYPE getDefineType() {
		return defineType;
	}

	public DefineDirective getDefineDirective() {
		return defineDirective;
	}

	public DefineRegion getDefineRegion() {
		return defineRegion;
	}

	public DefineRule getDefineRule() {
		return defineRule;
	}
}
