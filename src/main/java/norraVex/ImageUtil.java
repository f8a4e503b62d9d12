package norraVex;

import java.io.IOException;

import javax.microedition.lcdui.Image;

/**
 * Image loading and scaling, and the exit icon drawn bottom right.
 */
public final class ImageUtil {
	public static Image exitIcon = load("/res/exit.png");

	/**
	 * Returns the image at path, or reports it and returns null when it cannot be loaded.
	 */
	public static Image load(String path) {
		try {
			return Image.createImage(path);
		} catch (IOException ex) {
			System.out.println("Exception loadImage " + path + " " + ex);
			return null;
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
