/*
 * A named region; the parser strips every quote from the name.
 */
package mellerex.component.speechacts.coachlanguage;

/** (definer "NAME" REGION) */
public class DefineRegion {
	String name;
	Region region;

	public Region getRegion() {
		return region;
	}
}
