package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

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
		try {
			image = Image.createImage("/res/glider.png");
		} catch (IOException ex) {
			System.out.println("Exception loadImage--Glider " + ex);
		}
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
