package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import norraVex.ImageUtil;
import norraVex.SkatingCanvas;

/**
 * The background: scrolled to the left on each updated frame, and drawn side by side so that it
 * always covers the screen.
 */
public class Backdrop {
	private SkatingCanvas canvas;
	private Image image;
	private int x;

	public Backdrop(SkatingCanvas canvas) {
		this.canvas = canvas;
	}

	public void loadImages() {
		image = ImageUtil.load("/res/backdrop.png");
	}

	public void reset() {
		x = 0;
	}

	public void update() {
		x -= 2;
		if (x <= -image.getWidth()) x += image.getWidth();
	}

	public void paint(Graphics g) {
		for (int left = x; left < canvas.screenWidth; left += image.getWidth()) {
			g.drawImage(image, left, 0, Graphics.TOP | Graphics.LEFT);
		}
	}
}
