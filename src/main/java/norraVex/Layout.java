package norraVex;

/**
 * The screen the game is laid out for, and whether it draws touch controls.
 */
public final class Layout {
	public static final int WIDTH = 240;
	public static final int HEIGHT = 320;
	public static final boolean TOUCH_CONTROLS = true;
}
