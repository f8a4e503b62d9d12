package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import norraVex.SkatingCanvas;

/**
 * An item to pick up, with the art of its index.
 */
public class Item {
	private SkatingCanvas canvas;
	private Image image;
	private Sprite sprite;

	public Item(SkatingCanvas canvas) {
		this.canvas = canvas;
	}

	public void init(int index) {
		try {
			image = Image.createImage("/res/item/item" + index + ".png");
		} catch (IOException ex) {
			System.out.println("Exception loadImage--Item " + ex);
		}
	}

	public void loadSprite() {
		sprite = new Sprite(image);
	}

	public Sprite getSprite() {
		return sprite;
	}

	public void paint(Graphics g) {
		sprite.paint(g);
	}

	/**
	 * Enters at the right edge, at the height of the standing skater.
	 */
	public void activate() {
		sprite.setPosition(canvas.screenWidth, canvas.screenHeight / 2);
	}

	public void move(int dx, int dy) {
		sprite.move(dx, dy);
	}
}
