/*
 * Draws both entries centred across the screen, the selected one yellow; key codes -1 and -2 move
 * the selection and -5 acts on it, as does a tap on a row. setup must run first, since it fixes
 * the rows.
 */
package norraVex;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * The menu the canvas hands over to in stateMenu: Play starts a new round, Exit ends the MIDlet.
 */
public final class Menu {
	public static Menu current;
	private static String[] entries = {"Play", "Exit"};
	private NorraVex app;
	private int selected;
	private int width;
	private int entryTop;
	private int entryHeight;

	public Menu(NorraVex app) {
		this.app = app;
		// Lets the MIDlet's exit find this menu.
		app.menu = this;
	}

	public void setup(int width, int height) {
		this.width = width;
		entryHeight = Font.getDefaultFont().getHeight() + 10;
		entryTop = height / 2 - entryHeight;
	}

	public void paint(Graphics g) {
		for (int i = 0; i < entries.length; i++) {
			g.setColor(i == selected ? 0xffff00 : 0xffffff);
			g.drawString(entries[i], width / 2, entryTop + i * entryHeight, Graphics.HCENTER | Graphics.TOP);
		}
	}

	public void keyPressed(int keyCode) {
		switch (keyCode) {
		case -1:
			if (selected > 0) selected--;
			break;
		case -2:
			if (selected < entries.length - 1) selected++;
			break;
		case -5:
			select(selected);
			break;
		}
	}

	public void pointerReleased(int x, int y) {
		if (y >= entryTop && y < entryTop + entries.length * entryHeight) {
			// With a 16 px font on a 320 px screen, rows are 26 px high from y 134, so a tap at y
			// 170 gives (170 - 134) / 26 = 1, Exit; x is ignored.
			select((y - entryTop) / entryHeight);
		}
	}

	private void select(int entry) {
		if (entry == 0) {
			app.canvas.reset();
			SkatingCanvas.state = SkatingCanvas.statePlaying;
		} else {
			app.destroyApp(true);
			app.notifyDestroyed();
		}
	}
}
