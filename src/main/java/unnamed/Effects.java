package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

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
		try {
			bubbleImage = Image.createImage("/res/bubble.png");
			splashImage = Image.createImage("/res/splash.png");
		} catch (IOException ex) {
			System.out.println("Exception loadImage--Effects " + ex);
		}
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
