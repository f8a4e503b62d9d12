package unnamed;

import norraVex.ImageUtil;
import norraVex.SkatingCanvas;

/**
 * An obstacle on the ground line, where the standing and the ducking skater meet it and the
 * boosted one passes over it.
 */
public class Obstacle extends Actor {
	private SkatingCanvas canvas;

	public Obstacle(SkatingCanvas canvas) {
		this.canvas = canvas;
	}

	public void loadImages() {
		image = ImageUtil.load("/res/obstacle.png");
	}

	/**
	 * Enters at the right edge, standing on the skater's ground line.
	 */
	public void activate() {
		sprite.setPosition(canvas.screenWidth, canvas.screenHeight / 2 + Skater.skaterSprite.getHeight() - sprite.getHeight());
	}

	public void move() {
		move(-canvas.screenWidth / 60, 0);
	}
}
