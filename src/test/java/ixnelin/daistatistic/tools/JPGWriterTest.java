/*
 * Writes text lines, including a null line, onto a filled ARGB image and saves it as JPG. The JPG
 * is read back to check that its size is unchanged and that at least one pixel's low byte is below
 * 100, which shows that the text was drawn.
 */
package ixnelin.daistatistic.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class JPGWriterTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void savesAnArgbImageWithItsLinesAsJpg() throws Exception {
		BufferedImage image = new BufferedImage(200, 50, BufferedImage.TYPE_INT_ARGB);
		image.getGraphics().fillRect(0, 0, 200, 50);
		JPGWriter.writeStringsToImage(new String[] { "Holes: 3", null, "Pass quota" }, image);
		String name = new File(folder.getRoot(), "chart").getPath();
		// save appends .jpg to the given name, which the read below relies on.
		JPGWriter.save(image, name);
		BufferedImage read = ImageIO.read(new File(name + ".jpg"));
		assertEquals(200, read.getWidth());
		assertEquals(50, read.getHeight());
		int dark = 0;
		for (int x = 0; x < 200; x++) {
			for (int y = 0; y < 50; y++) {
				dark += (read.getRGB(x, y) & 0xff) < 100 ? 1 : 0;
			}
		}
		assertNotEquals(0, dark);
	}
}
