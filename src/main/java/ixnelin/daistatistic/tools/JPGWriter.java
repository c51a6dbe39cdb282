package ixnelin.daistatistic.tools;

import java.awt.image.BufferedImage;

/**
 * The <code>JPGWriter</code> was meant to save BufferedImages into JPG files.
 * The JPEG codec it was built against is not accessible, so every member
 * fails with an <code>Error</code>.
 */
public class JPGWriter {

	/**
	 * Any attempt to create an instance fails at once with an Error, so this class cannot be
	 * instantiated. Callers can only reach its static members, and those fail the same way.
	 */
	public JPGWriter() {
		throw new Error("Unresolved compilation problems: \n\tAccess restriction: The type JPEGCodec is not accessible due to restriction on required library /home/devuser/Zdroj/TSST2/jdk1.6.0_13/jre/lib/rt.jar\n\tAccess restriction: The type JPEGEncodeParam is not accessible due to restriction on required library /home/devuser/Zdroj/TSST2/jdk1.6.0_13/jre/lib/rt.jar\n\tAccess restriction: The type JPEGImageEncoder is not accessible due to restriction on required library /home/devuser/Zdroj/TSST2/jdk1.6.0_13/jre/lib/rt.jar\n\tAccess restriction: The type JPEGImageEncoder is not accessible due to restriction on required library /home/devuser/Zdroj/TSST2/jdk1.6.0_13/jre/lib/rt.jar\n\tAccess restriction: The type JPEGCodec is not accessible due to restriction on required library /home/devuser/Zdroj/TSST2/jdk1.6.0_13/jre/lib/rt.jar\n\tAccess restriction: The method createJPEGEncoder(OutputStream) from the type JPEGCodec is not accessible due to restriction on required library /home/devuser/Zdroj/TSST2/jdk1.6.0_13/jre/lib/rt.jar\n\tAccess restriction: The type JPEGEncodeParam is not accessible due to restriction on required library /home/devuser/Zdroj/TSST2/jdk1.6.0_13/jre/lib/rt.jar\n\tAccess restriction: The method getDefaultJPEGEncodeParam(BufferedImage) from the type JPEGImageEncoder is not accessible due to restriction on required library /home/devuser/Zdroj/TSST2/jdk1.6.0_13/jre/lib/rt.jar\n\tAccess restriction: The method setQuality(float, boolean) from the type JPEGEncodeParam is not accessible due to restriction on required library /home/devuser/Zdroj/TSST2/jdk1.6.0_13/jre/lib/rt.jar\n\tAccess restriction: The method encode(BufferedImage, JPEGEncodeParam) from the type JPEGImageEncoder is not accessible due to restriction on required library /home/devuser/Zdroj/TSST2/jdk1.6.0_13/jre/lib/rt.jar\n");
	}

	/**
	 * Always fails with an <code>Error</code>; the JPEG encoder is not accessible.
	 * 
	 * @param img
	 *            the image to be saved.
	 * @param nameWithoutExtension
	 *            the name of the file without extension.
	 */
	public static void save(BufferedImage img, String nameWithoutExtension)
			throws Exception {
		// Always throws an Error before touching either argument, so no file is ever written and
		// nothing is built from nameWithoutExtension. The declared Exception is never thrown.
		// Callers have to catch Error, or let it propagate, instead of relying on the checked
		// exception.
		throw new Error("Unresolved compilation problems: \n\tAccess restriction: The type JPEGImageEncoder is not accessible due to restriction on required library /home/devuser/Zdroj/TSST2/jdk1.6.0_13/jre/lib/rt.jar\n\tAccess restriction: The type JPEGCodec is not accessible due to restriction on required library /home/devuser/Zdroj/TSST2/jdk1.6.0_13/jre/lib/rt.jar\n\tAccess restriction: The method createJPEGEncoder(OutputStream) from the type JPEGCodec is not accessible due to restriction on required library /home/devuser/Zdroj/TSST2/jdk1.6.0_13/jre/lib/rt.jar\n\tAccess restriction: The type JPEGEncodeParam is not accessible due to restriction on required library /home/devuser/Zdroj/TSST2/jdk1.6.0_13/jre/lib/rt.jar\n\tAccess restriction: The method getDefaultJPEGEncodeParam(BufferedImage) from the type JPEGImageEncoder is not accessible due to restriction on required library /home/devuser/Zdroj/TSST2/jdk1.6.0_13/jre/lib/rt.jar\n\tAccess restriction: The method setQuality(float, boolean) from the type JPEGEncodeParam is not accessible due to restriction on required library /home/devuser/Zdroj/TSST2/jdk1.6.0_13/jre/lib/rt.jar\n\tAccess restriction: The method encode(BufferedImage, JPEGEncodeParam) from the type JPEGImageEncoder is not accessible due to restriction on required library /home/devuser/Zdroj/TSST2/jdk1.6.0_13/jre/lib/rt.jar\n");
	}

	/**
	 * Always throws an Error, so neither textLines nor image is read and no image is returned. Any
	 * caller that expects the passed image back, with text drawn on it, stops here.
	 */
	public static BufferedImage writeStringsToImage(String[] textLines, BufferedImage image) {
		throw new Error("Unresolved compilation problem: \n");
	}
}
