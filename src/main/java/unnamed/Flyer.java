package unnamed;

import norraVex.ImageUtil;
import norraVex.SkatingCanvas;

/**
 * The flyer, placed and moved by the canvas; a boosted skater reaches it.
 */
public class Flyer extends Actor {
	public Flyer(SkatingCanvas canvas) {
	}

	public void init() {
		image = ImageUtil.load("/res/flyer.png");
	}

	public void spawn(int x, int y) {
		sprite.setPosition(x, y);
	}

	public void setActive(boolean active) {
		sprite.setVisible(active);
	}
}
