package mellerex.component.speechacts.coachlanguage;

/** (defined "NAME" DIRECTIVE) */
public class DefineDirective {
	String name;
	Directive directive;
}
