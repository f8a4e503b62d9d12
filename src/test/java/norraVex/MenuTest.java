/*
 * Walks the menu's whole cycle: the exit key and the exit icon open it, its Play starts a fresh
 * round at the ready screen, a round lost to an obstacle returns to it, and its Exit ends the
 * MIDlet.
 */
package norraVex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class MenuTest extends Harness {
	@Test
	public void exitOpensTheMenuWhosePlayStartsARoundAndWhoseExitEndsTheMIDlet() throws Exception {
		key(-7);
		assertEquals(SkatingCanvas.stateMenu, SkatingCanvas.state);
		assertSame(field(canvas, "menu"), Menu.current);
		key(-5);
		key(-5);
		on(Harness::obstacleAtTheSkater);
		// The obstacle on the skater ends the round.
		await("the menu after game over", () -> SkatingCanvas.state == SkatingCanvas.stateMenu);
		assertFalse((Boolean) field(canvas, "exiting"));
		key(-5);
		assertEquals(SkatingCanvas.statePlaying, SkatingCanvas.state);
		assertTrue(canvas.readyShown);
		assertFalse(canvas.gameOver);
		tap(225, 300);
		assertEquals(SkatingCanvas.stateMenu, SkatingCanvas.state);
		key(-2);
		key(-5);
		await("the MIDlet to end", () -> MIDletBridge.getCurrentMIDlet() != app);
	}
}
