package norraVex;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * The MIDlet: shows the skating canvas, and opens its menu on exit.
 */
public class NorraVex extends MIDlet {
	SkatingCanvas canvas;
	Menu menu;

	protected void startApp() {
		if (canvas == null) canvas = new SkatingCanvas(this);
		Display.getDisplay(this).setCurrent(canvas);
	}

	protected void pauseApp() {
	}

	protected void destroyApp(boolean unconditional) {
	}

	/**
	 * Opens the menu the canvas built. The MIDlet goes on; the menu's Exit ends it.
	 */
	public void exit() {
		Menu.current = menu;
		SkatingCanvas.state = SkatingCanvas.stateMenu;
	}
}
