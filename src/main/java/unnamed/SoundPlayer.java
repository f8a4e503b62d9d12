package unnamed;

import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.media.PlayerListener;

/**
 * Plays the game's sounds, /res/sound{id}.wav; the game has sound 1. A sound that is playing is
 * not started again.
 */
public class SoundPlayer implements PlayerListener {
	private Player player;

	public void start(int id) {
		if (player != null) return;
		try {
			player = Manager.createPlayer(getClass().getResourceAsStream("/res/sound" + id + ".wav"), "audio/x-wav");
			player.addPlayerListener(this);
			player.start();
		} catch (Exception ex) {
			System.out.println("Exception SoundPlayer " + ex);
		}
	}

	public void stop(int id) {
		if (player == null) return;
		try {
			player.stop();
		} catch (MediaException ex) {
			System.out.println("Exception SoundPlayer " + ex);
		}
		player = null;
	}

	/**
	 * A player that ends is closed by the host, so the next start makes a new one.
	 */
	public void playerUpdate(Player ended, String event, Object eventData) {
		if (PlayerListener.END_OF_MEDIA.equals(event) && ended == player) player = null;
	}
}
