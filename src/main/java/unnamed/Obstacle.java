package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import norraVex.SkatingCanvas;

/**
 * An obstacle on the ground line, where the standing and the ducking skater meet it and the
 * boosted one passes over it.
 */
public class Obstacle {
	private SkatingCanvas canvas;
	private Image image;
	private Sprite sprite;

	public Obstacle(SkatingCanvas canvas) {
		this.canvas = canvas;
	}

	public void loadImages() {
		try {
			image = Image.createImage("/res/obstacle.png");
		} catch (IOException ex) {
			System.out.println("Exception loadImage--Obstacle " + ex);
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
	 * Enters at the right edge, standing on the skater's ground line.
	 */
	public void activate() {
		sprite.setPosition(canvas.screenWidth, canvas.screenHeight / 2 + Skater.skaterSprite.getHeight() - sprite.getHeight());
	}

	public void move() {
		sprite.move(-canvas.screenWidth / 60, 0);
	}
}
