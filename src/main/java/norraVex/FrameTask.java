package norraVex;

import java.util.TimerTask;

/**
 * Repaints the canvas on every tick of its timer; the game advances inside paint.
 */
final class FrameTask extends TimerTask {
	private SkatingCanvas canvas;

	FrameTask(SkatingCanvas canvas) {
		this.canvas = canvas;
	}

	public void run() {
		canvas.repaint();
	}
}
