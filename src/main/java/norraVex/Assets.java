package norraVex;

import javax.microedition.lcdui.Image;

/**
 * Stand-in for the ad banners of the top and bottom bars: no ad service is asked. Both bars show
 * the blank /res/add.png, and both addresses are on this machine.
 */
public final class Assets {
	public static Image topBar = ImageUtil.load("/res/add.png");
	public static Image bottomBar = topBar;
	public static String urlTop = "http://localhost/top";
	public static String urlBottom = "http://localhost/bottom";
}
