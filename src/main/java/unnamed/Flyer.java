package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import norraVex.SkatingCanvas;

/**
 * The flyer, placed and moved by the canvas; a boosted skater reaches it.
 */
public class Flyer {
	private Image image;
	private Sprite sprite;

	public Flyer(SkatingCanvas canvas) {
	}

	public void init() {
		try {
			image = Image.createImage("/res/flyer.png");
		} catch (IOException ex) {
			System.out.println("Exception loadImage--Flyer " + ex);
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

	public void spawn(int x, int y) {
		sprite.setPosition(x, y);
	}

	public void move(int dx, int dy) {
		sprite.move(dx, dy);
	}

	public void setActive(boolean active) {
		sprite.setVisible(active);
	}
}
