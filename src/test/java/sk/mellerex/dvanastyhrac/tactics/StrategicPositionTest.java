/*
 * Checks that FormationData12.getStrategicPosition for player 2, ball vector (10, 20) and the
 * attack formation returns (-12.5, -2.5) within 1e-9.
 */
package sk.mellerex.dvanastyhrac.tactics;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import mellerex.component.geometry.Vektor;
import sk.mellerex.dvanastyhrac.tactics.formation.PlayerFormationInfo12;

public class StrategicPositionTest {

	@Test
	public void theHomePositionMovesByTheAttractionsToTheBall() {
		Vektor p = FormationData12.getStrategicPosition(2, new Vektor(Vektor.CARTESIAN, 10, 20), 100, true, 1.0,
				PlayerFormationInfo12.FORMATION.ATTACK);
		assertEquals(-12.5, p.getX(), 1e-9);
		assertEquals(-2.5, p.getY(), 1e-9);
	}
}
