/*
 * Plays parts of a round as a player would: each test resets to the ready screen, then presses
 * keys or taps. It waits on the game's private counters and flags, read by reflection, and checks
 * positions, score, the stored high score, pause, sound and the bars. Sprites are read and changed
 * on the event thread, so this falls between paints. Timing is counted in updates through
 * stateTimer, not in time. The last test checks image scaling alone.
 */
package norraVex;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.Line;

import org.junit.Test;
import org.microemu.app.ui.Message;

import unnamed.Effects;
import unnamed.Glider;
import unnamed.Item;
import unnamed.Skater;

/**
 * The jobs of a round, each from a new round at the ready screen. At 240 x 320 the skater stands
 * at (20, 160), 20 x 30, and actors move 4 px an update.
 */
public class GameTest extends Harness {
	static Sprite glider() throws Exception {
		return ((Glider) field(canvas, "glider")).sprite;
	}

	/**
	 * Gives the sprite of the first visible item, or null while no item is on screen, so waiting
	 * on it catches the first item's entry.
	 */
	static Sprite visibleItem() throws Exception {
		for (Item item : (Item[]) field(canvas, "items")) {
			if (item.getSprite().isVisible()) return item.getSprite();
		}
		return null;
	}

	static double score() throws Exception {
		return (Double) field(canvas, "score");
	}

	/**
	 * Whether a line of the sound device plays: a stopped one stops at once, one left to play ends
	 * after its second.
	 */
	static boolean soundPlaying() {
		// Scans the source lines of the default mixer; any running line counts as sound playing.
		for (Line line : AudioSystem.getMixer(null).getSourceLines()) {
			if (((DataLine) line).isRunning()) return true;
		}
		return false;
	}

	@Test
	public void fireStartsTheRoundAndTheActorsComeInFromTheRight() throws Exception {
		newRound();
		assertFalse(on(() -> glider().isVisible()));
		key(-5);
		assertFalse(canvas.readyShown);
		assertTrue(SkatingCanvas.running);
		Object backdrop = field(canvas, "backdrop");
		// A negative x shows the backdrop has had at least one update, so the round is moving.
		await("the backdrop to scroll", () -> (Integer) field(backdrop, "x") < 0);
		await("the first item", () -> visibleItem() != null);
		on(() -> {
			// The glider enters on the first update, the first item on the 13th.
			int update = (Integer) field(canvas, "stateTimer");
			assertTrue(glider().isVisible());
			// At update 20, for example, the glider is at 240 - 80 = 160 and the item at 240 - 32
			// = 208.
			assertEquals(240 - 4 * update, glider().getX());
			assertEquals(240 - 4 * (update - 12), visibleItem().getX());
			return null;
		});
	}

	@Test
	public void key4AndTheLeftButtonLiftTheSkater50PxWhileHeld() throws Exception {
		newRound();
		key(-5);
		key(Canvas.KEY_NUM4);
		assertTrue(canvas.boosting);
		// The standing y of 160, less the 50 px lift, gives 110.
		assertEquals(110, Skater.skaterSprite.getY());
		on(() -> { canvas.keyReleased(Canvas.KEY_NUM4); return null; });
		assertFalse(canvas.boosting);
		assertEquals(160, Skater.skaterSprite.getY());
		// A press at x 5, on the left edge, does what key 4 does, and its release undoes it.
		on(() -> { canvas.pointerPressed(5, 120); return null; });
		assertTrue(canvas.boosting);
		assertEquals(110, Skater.skaterSprite.getY());
		on(() -> { canvas.pointerReleased(5, 120); return null; });
		assertFalse(canvas.boosting);
		assertEquals(160, Skater.skaterSprite.getY());
	}

	@Test
	public void key6DucksOnceThroughTheAnimation() throws Exception {
		newRound();
		key(-5);
		key(Canvas.KEY_NUM6);
		// Ducking swaps the standing sprite for the duck sprite until the animation ends.
		assertTrue(canvas.skateDown);
		assertTrue(Skater.duckSprite.isVisible());
		assertFalse(Skater.skaterSprite.isVisible());
		// Seven duck frames at three updates each end the duck after 21 updates, and the standing
		// sprite returns.
		await("the duck to end", () -> !canvas.skateDown);
		assertTrue(Skater.skaterSprite.isVisible());
		assertFalse(Skater.duckSprite.isVisible());
	}

	@Test
	public void anObstacleOnTheStandingSkaterEndsTheRoundUnlessTheBubbleIsUp() throws Exception {
		newRound();
		key(-5);
		on(() -> {
			// With the bubble up, an obstacle overlapping the skater costs nothing over five
			// updates; once the bubble is hidden, the same overlap ends the round.
			Effects.bubble.setVisible(true);
			return obstacleAtTheSkater();
		});
		updates(5);
		assertFalse(canvas.gameOver);
		on(() -> { Effects.bubble.setVisible(false); return null; });
		await("game over", () -> canvas.gameOver);
		// After game over the round moves on to its end screen, seen as exiting set and gameOver
		// cleared.
		await("the end screen", () -> (Boolean) field(canvas, "exiting") && !canvas.gameOver);
	}

	@Test
	public void aDuckPassesUnderTheGliderAndABoostOverAnObstacle() throws Exception {
		newRound();
		key(-5);
		key(Canvas.KEY_NUM4);
		// Boosted, the skater spans y 110 to 140, clear of the obstacle at 170 to 190.
		on(Harness::obstacleAtTheSkater);
		updates(5);
		on(() -> {
			obstacle(0).setVisible(false);
			canvas.keyReleased(Canvas.KEY_NUM4);
			canvas.keyPressed(Canvas.KEY_NUM6);
			// The glider is put right on the standing skater; the duck must let it pass off screen
			// with no game over.
			glider().setPosition(20, 160);
			return null;
		});
		await("the glider to leave", () -> !glider().isVisible());
		assertTrue(canvas.skateDown);
		assertFalse(canvas.gameOver);
	}

	@Test
	public void theFlyerReachedWithABoostRaisesTheBubbleAndScores20Once() throws Exception {
		newRound();
		// A stored high score of 0 lets the flyer's 20 points become the new high score.
		on(() -> { Prefs.put("HighScore", "0"); return null; });
		key(-5);
		key(Canvas.KEY_NUM4);
		await("the bubble", () -> Effects.bubble.isVisible());
		// Three more updates check that the 20 is counted once, and it is stored as the text of a
		// double.
		updates(3);
		assertEquals(20, score(), 0);
		assertEquals("20.0", on(() -> Prefs.get("HighScore")));
	}

	@Test
	public void theFirstObstacleWaitsForTheGlidersAndPassingItScores10() throws Exception {
		newRound();
		key(-5);
		// Boosted, the skater takes the flyer (20) and passes over the gliders and the obstacle.
		key(Canvas.KEY_NUM4);
		await("the first obstacle", () -> (Boolean) field(canvas, "obstacleActive"));
		on(() -> {
			// spawnTimer is a multiple of 150 on updates 51, 126 and 201; the gliders of updates
			// 1 and 101 hold back the first two.
			int update = (Integer) field(canvas, "stateTimer");
			Sprite obstacle = obstacle((Integer) field(canvas, "obstacleIndex"));
			// At update 201 the obstacle stands at 236, four pixels in from the right edge.
			assertEquals(240 - 4 * (update - 200), obstacle.getX());
			// The standing skater's feet are at 160 + 30 = 190, the ground line.
			assertEquals(190, obstacle.getY() + obstacle.getHeight());
			return null;
		});
		await("the obstacle to pass", () -> !(Boolean) field(canvas, "obstacleActive"));
		// 20 for the flyer plus 10 for the obstacle.
		assertEquals(30, score(), 0);
		assertFalse(canvas.gameOver);
	}

	@Test
	public void theHighScoreComesFromPrefsAndAStoredNonNumberKeepsTheOneInMemory() throws Exception {
		newRound();
		on(() -> { Prefs.put("HighScore", "50.0"); return null; });
		key(-5);
		updates(2);
		// After two updates the round has read the stored 50.0.
		assertEquals(50, (Double) field(canvas, "highScore"), 0);
		// Text that is not a number leaves the high score in memory at 50, and the stored text
		// stays as written.
		on(() -> { Prefs.put("HighScore", "fifty"); return null; });
		updates(2);
		assertEquals(50, (Double) field(canvas, "highScore"), 0);
		assertEquals("fifty", on(() -> Prefs.get("HighScore")));
	}

	@Test
	public void theLeftSoftKeyAndThePauseButtonPauseAndATapInTheMiddleResumes() throws Exception {
		newRound();
		key(-5);
		// Key -6 switches pause on and off, stopping and restarting the round.
		key(-6);
		assertTrue(canvas.paused);
		assertFalse(SkatingCanvas.running);
		key(-6);
		assertFalse(canvas.paused);
		assertTrue(SkatingCanvas.running);
		// The pause button sits at the bottom left; a tap at the screen's centre resumes.
		tap(5, 300);
		assertTrue(canvas.paused);
		tap(120, 160);
		assertFalse(canvas.paused);
		assertTrue(SkatingCanvas.running);
	}

	@Test
	public void starAndTheSoundButtonSwitchTheSound() throws Exception {
		newRound();
		Sprite soundButton = (Sprite) field(canvas, "soundButton");
		// The star key switches the sound on, shown as frame 1 of the sound button, and sound 1
		// starts; a second press switches it off, and the line stops at once.
		key(Canvas.KEY_STAR);
		assertEquals(1, soundButton.getFrame());
		await("the sound", GameTest::soundPlaying);
		key(Canvas.KEY_STAR);
		assertEquals(0, soundButton.getFrame());
		assertFalse(soundPlaying());
		// The sound button at (35, 300) switches the sound the same way.
		tap(35, 300);
		assertEquals(1, soundButton.getFrame());
		await("the sound on a tap", GameTest::soundPlaying);
		tap(35, 300);
		assertEquals(0, soundButton.getFrame());
		assertFalse(soundPlaying());
	}

	@Test
	public void theBarsAskForTheirAddressesAndDownPastTheBottomBarWraps() throws Exception {
		List<String> asked = new Vector<String>();
		// Collects the text of each message the emulator reports; the checks look there for the
		// addresses the bars ask for.
		Message.addListener((level, title, text, thrown) -> asked.add(text));
		newRound();
		key(-5);
		// Key -1 moves up to the top bar, and fire on it pauses the round and asks for urlTop.
		key(-1);
		key(-5);
		assertTrue(canvas.paused);
		await("the top bar's address", () -> asked.toString().contains(Assets.urlTop));
		// Two presses of -2 reach the bottom bar; a third wraps the lane back to 0.
		key(-2);
		key(-2);
		key(-5);
		await("the bottom bar's address", () -> asked.toString().contains(Assets.urlBottom));
		key(-2);
		assertEquals(0, field(canvas, "lane"));
		asked.clear();
		// A tap at the top of the screen also asks for the top bar's address and leaves the round
		// paused.
		tap(120, 10);
		await("the top bar's address on a tap", () -> asked.toString().contains(Assets.urlTop));
		assertTrue(canvas.paused);
	}

	@Test
	public void anotherScreenSizeStopsTheRoundUntilInputAfterItIsBack() throws Exception {
		newRound();
		key(-5);
		// A switch to 320 x 240 stops the round, and fire does not restart it while the size
		// differs.
		on(() -> { canvas.sizeChanged(320, 240); return null; });
		await("the round to stop", () -> !SkatingCanvas.running);
		key(-5);
		assertFalse(SkatingCanvas.running);
		// Back at 240 x 320 the round stays stopped until the next input.
		on(() -> { canvas.sizeChanged(240, 320); return null; });
		assertFalse(SkatingCanvas.running);
		key(-5);
		assertTrue(SkatingCanvas.running);
	}

	@Test
	public void scaleGivesExactlyTheAskedSizeFromTheNearestSourcePixels() throws Exception {
		// Pixels a and b form the top row, c (half alpha) and d the bottom row.
		Image source = Image.createRGBImage(new int[] {0xff000001, 0xff000002, 0x80000003, 0xff000004}, 2, 2, true);
		Image scaled = ImageUtil.scale(source, 5, 3);
		assertEquals(5, scaled.getWidth());
		assertEquals(3, scaled.getHeight());
		int[] pixels = new int[15];
		scaled.getRGB(pixels, 0, 5, 0, 0, 5, 3);
		int a = 0xff000001, b = 0xff000002, c = 0x80000003, d = 0xff000004;
		// Columns map by x * 2 / 5 to 0, 0, 0, 1, 1 and rows by y * 2 / 3 to 0, 0, 1, so the first
		// two rows repeat a and b, the last repeats c and d, and c keeps its alpha.
		assertArrayEquals(new int[] {a, a, a, b, b, a, a, a, b, b, c, c, c, d, d}, pixels);
	}
}
