package unnamed;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import norraVex.ImageUtil;
import norraVex.SkatingCanvas;

/**
 * The bubble, the shield around the skater, and the splash.
 */
public class Effects {
	public static Sprite bubble;
	public static Sprite splash;
	private SkatingCanvas canvas;
	private Image bubbleImage;
	private Image splashImage;

	public Effects(SkatingCanvas canvas) {
		this.canvas = canvas;
	}

	public void loadImages() {
		bubbleImage = ImageUtil.load("/res/bubble.png");
		splashImage = ImageUtil.load("/res/splash.png");
	}

	public void loadSprite() {
		bubble = new Sprite(bubbleImage);
		splash = new Sprite(splashImage);
	}

	/**
	 * Hides both, with the bubble back around the standing skater.
	 */
	public void reset() {
		bubble.setVisible(false);
		splash.setVisible(false);
		bubble.setPosition(0, canvas.screenHeight / 2 - 5);
	}
}
