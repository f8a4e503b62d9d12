package norraVex;

import static org.junit.Assert.fail;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.game.Sprite;

import org.junit.BeforeClass;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

import unnamed.Obstacle;

/**
 * Starts the game in MicroEmulator without a window, once a test class (each in its own JVM),
 * and drives it on the event thread that also paints it.
 */
public abstract class Harness {
	static NorraVex app;
	static SkatingCanvas canvas;

	@BeforeClass
	public static void startGame() throws Exception {
		Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system", "--resizableDevice", "240", "320", "norraVex.NorraVex"});
		await("the MIDlet", () -> MIDletBridge.getCurrentMIDlet() instanceof NorraVex);
		app = (NorraVex) MIDletBridge.getCurrentMIDlet();
		await("the canvas", () -> Display.getDisplay(app).getCurrent() != null);
		canvas = (SkatingCanvas) Display.getDisplay(app).getCurrent();
	}

	/** Runs action on the event thread, between two paints, and returns its result. */
	static <T> T on(Callable<T> action) throws Exception {
		FutureTask<T> task = new FutureTask<T>(action);
		Display.getDisplay(app).callSerially(task);
		return task.get(10, TimeUnit.SECONDS);
	}

	static void key(int keyCode) throws Exception {
		on(() -> { canvas.keyPressed(keyCode); return null; });
	}

	static void tap(int x, int y) throws Exception {
		on(() -> { canvas.pointerPressed(x, y); canvas.pointerReleased(x, y); return null; });
	}

	/** Polls condition for up to 30 s. */
	static void await(String what, Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 30000;
		while (!condition.call()) {
			if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
			Thread.sleep(10);
		}
	}

	/** Waits for the game to run count more updates. */
	static void updates(int count) throws Exception {
		int target = (Integer) field(canvas, "stateTimer") + count;
		await(count + " updates", () -> (Integer) field(canvas, "stateTimer") >= target);
	}

	static Sprite obstacle(int index) throws Exception {
		return ((Obstacle[]) field(canvas, "obstacles"))[index].getSprite();
	}

	/** Shows obstacle 0 on the ground line at the standing skater, as one arriving there. */
	static Void obstacleAtTheSkater() throws Exception {
		obstacle(0).setPosition(25, 170);
		obstacle(0).setVisible(true);
		return null;
	}

	static Object field(Object owner, String name) throws Exception {
		Field field = owner.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return field.get(owner);
	}

	/**
	 * Puts the round back at its ready screen as the menu's Play does, with the flyer and the
	 * glider due on its first update, as in the program's first round.
	 */
	static void newRound() throws Exception {
		on(() -> {
			canvas.reset();
			SkatingCanvas.state = SkatingCanvas.statePlaying;
			for (String counter : new String[] {"frameCounter", "gliderTimer"}) {
				Field field = SkatingCanvas.class.getDeclaredField(counter);
				field.setAccessible(true);
				field.setInt(canvas, 0);
			}
			return null;
		});
	}
}
