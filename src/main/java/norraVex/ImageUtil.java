package norraVex;

import java.io.IOException;

import javax.microedition.lcdui.Image;

/**
 * Image scaling, and the exit icon drawn bottom right.
 */
public final class ImageUtil {
	public static Image exitIcon;

	static {
		try {
			exitIcon = Image.createImage("/res/exit.png");
		} catch (IOException ex) {
			System.out.println("Exception loadImage--ImageUtil " + ex);
		}
	}

	/**
	 * Returns a new image of exactly width by height, each pixel taken from the nearest source
	 * pixel, alpha kept.
	 */
	public static Image scale(Image source, int width, int height) {
		int sourceWidth = source.getWidth();
		int sourceHeight = source.getHeight();
		int[] sourcePixels = new int[sourceWidth * sourceHeight];
		source.getRGB(sourcePixels, 0, sourceWidth, 0, 0, sourceWidth, sourceHeight);
		int[] pixels = new int[width * height];
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				pixels[y * width + x] = sourcePixels[(y * sourceHeight / height) * sourceWidth + x * sourceWidth / width];
			}
		}
		return Image.createRGBImage(pixels, width, height, true);
	}
}
