package ixnelin.daistatistic.tools;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

/**
 * The <code>JPGWriter</code> saves BufferedImages into JPG files.
 */
public class JPGWriter {

	public JPGWriter() {
	}

	/**
	 * Saves the image as nameWithoutExtension + ".jpg"; JPEG holds no alpha, so the image is
	 * drawn onto a white RGB image first.
	 * 
	 * @param img
	 *            the image to be saved.
	 * @param nameWithoutExtension
	 *            the name of the file without extension.
	 */
	public static void save(BufferedImage img, String nameWithoutExtension)
			throws Exception {
		BufferedImage rgb = new BufferedImage(img.getWidth(), img.getHeight(),
				BufferedImage.TYPE_INT_RGB);
		Graphics2D g = rgb.createGraphics();
		g.drawImage(img, 0, 0, Color.WHITE, null);
		g.dispose();
		ImageIO.write(rgb, "jpg", new File(nameWithoutExtension + ".jpg"));
	}

	/**
	 * Draws the lines, one below the other, in black onto the image and returns it; null lines
	 * are skipped.
	 */
	public static BufferedImage writeStringsToImage(String[] textLines, BufferedImage image) {
		Graphics2D g = image.createGraphics();
		g.setColor(Color.BLACK);
		int y = 0;
		for (String line : textLines) {
			if (line != null) {
				y += g.getFontMetrics().getHeight();
				g.drawString(line, 5, y);
			}
		}
		g.dispose();
		return image;
	}
}
