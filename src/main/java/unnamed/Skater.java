package unnamed;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import norraVex.ImageUtil;
import norraVex.SkatingCanvas;

/**
 * The skater. The canvas cuts its sprites from standImage (4 frames: 0 and 1 run, 2 is the boost
 * pose) and duckImage (7 frames, played once a duck).
 */
public class Skater {
	public static Sprite skaterSprite;
	public static Sprite duckSprite;
	public Image standImage;
	public Image duckImage;
	public int restFrame;
	public int animTick;
	private SkatingCanvas canvas;
	private int duckTicks;

	public Skater(SkatingCanvas canvas) {
		this.canvas = canvas;
	}

	public void init() {
		standImage = ImageUtil.load("/res/skater/stand.png");
		duckImage = ImageUtil.load("/res/skater/duck.png");
	}

	public void resetFrames() {
		animTick = 0;
		duckSprite.setFrame(0);
	}

	/**
	 * Brings back the standing pose at (20, screenHeight / 2) and ends a boost.
	 */
	public void stand() {
		skaterSprite.setFrame(restFrame);
		skaterSprite.setPosition(20, canvas.screenHeight / 2);
		canvas.boosting = false;
	}

	public void startBoost() {
		boostTick();
	}

	/**
	 * Holds the boost pose, which the canvas's run loop sends back to restFrame on every update.
	 */
	public void boostTick() {
		skaterSprite.setFrame(2);
	}

	/**
	 * Starts the duck where the skater stands, feet on the same line.
	 */
	public void startDuck() {
		duckTicks = 0;
		duckSprite.setFrame(0);
		duckSprite.setPosition(20, canvas.screenHeight / 2 + skaterSprite.getHeight() - duckSprite.getHeight());
	}

	/**
	 * Shows each duck frame for 3 updates, then the standing sprite again.
	 */
	public void duckTick() {
		duckTicks++;
		if (duckTicks < 3 * duckSprite.getRawFrameCount()) {
			duckSprite.setFrame(duckTicks / 3);
		} else {
			duckSprite.setVisible(false);
			skaterSprite.setVisible(true);
			canvas.skateDown = false;
		}
	}
}
