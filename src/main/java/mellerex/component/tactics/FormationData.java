package mellerex.component.tactics;

/** The base of a team's formation tables. */
public class FormationData {
}
