/*
 * Runs Run12hrac.main with an unknown option while System.out is captured and checks that only the
 * usage line is printed.
 */
package sk.mellerex.dvanastyhrac.run;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class Run12hracTest {

	@Test
	public void anArgumentOtherThanConfPrintsTheUsageAndStartsNothing() {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		try {
			Run12hrac.main(new String[] { "-x", "y" });
		} finally {
			// Restored in finally so a failing main does not leave later output captured.
			System.setOut(out);
		}
		assertEquals("Ussage: [-conf \"path to conf\"]", printed.toString().trim());
	}
}
