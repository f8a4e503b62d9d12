package unnamed;

import norraVex.ImageUtil;
import norraVex.SkatingCanvas;

/**
 * An item to pick up, with the art of its index.
 */
public class Item extends Actor {
	private SkatingCanvas canvas;

	public Item(SkatingCanvas canvas) {
		this.canvas = canvas;
	}

	public void init(int index) {
		image = ImageUtil.load("/res/item/item" + index + ".png");
	}

	/**
	 * Enters at the right edge, at the height of the standing skater.
	 */
	public void activate() {
		sprite.setPosition(canvas.screenWidth, canvas.screenHeight / 2);
	}
}
