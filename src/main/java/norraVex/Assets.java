package norraVex;

import java.io.IOException;

import javax.microedition.lcdui.Image;

/**
 * Stand-in for the ad banners of the top and bottom bars: no ad service is asked. Both bars show
 * the blank /res/add.png, and both addresses are on this machine.
 */
public final class Assets {
	public static Image topBar;
	public static Image bottomBar;
	public static String urlTop = "http://localhost/top";
	public static String urlBottom = "http://localhost/bottom";

	static {
		try {
			topBar = Image.createImage("/res/add.png");
		} catch (IOException ex) {
			System.out.println("Exception loadImage--Assets " + ex);
		}
		bottomBar = topBar;
	}
}
