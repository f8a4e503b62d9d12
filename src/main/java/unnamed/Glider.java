package unnamed;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import norraVex.ImageUtil;
import norraVex.SkatingCanvas;

/**
 * The glider, placed and moved by the canvas at the standing skater's height; its sheet holds two
 * frames.
 */
public class Glider {
	public Sprite sprite;
	private Image image;

	public Glider(SkatingCanvas canvas) {
	}

	public void loadImages() {
		image = ImageUtil.load("/res/glider.png");
	}

	public void loadSprite() {
		sprite = new Sprite(image, image.getWidth() / 2, image.getHeight());
	}

	public void setActive(boolean active) {
		sprite.setVisible(active);
	}

	/**
	 * Flaps: shows the next frame.
	 */
	public void prepare() {
		sprite.nextFrame();
	}
}
