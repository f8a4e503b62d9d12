/*
 * Checks that launch leaves the canvas on screen at its ready screen, with the round not yet
 * running.
 */
package norraVex;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Display;

import org.junit.Test;

public class StartTest extends Harness {
	@Test
	public void startShowsTheCanvasAtItsReadyScreen() throws Exception {
		assertSame(canvas, Display.getDisplay(app).getCurrent());
		assertTrue(on(() -> canvas.readyShown));
		assertFalse(on(() -> SkatingCanvas.running));
	}
}
