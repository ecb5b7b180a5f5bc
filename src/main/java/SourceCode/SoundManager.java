package SourceCode;

import java.io.IOException;

import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;

/**
 * The game's sounds, JSR-135 players of the WAV files under /res/sound/: the miss sound, the
 * looping music and the click that starts a round.
 */
final class SoundManager {

	Player miss;
	private Player music;
	private Player click;

	SoundManager() {
		// The players are made in one try, so a failure on one file leaves that player and the
		// later ones null.
		try {
			miss = createPlayer("/res/sound/miss.wav");
			music = createPlayer("/res/sound/music.wav");
			// -1 loops forever. The loop count must be set before the player starts, because a
			// started player refuses it.
			music.setLoopCount(-1);
			click = createPlayer("/res/sound/click.wav");
		} catch (IOException e) {
			e.printStackTrace();
		} catch (MediaException e) {
			e.printStackTrace();
		}
	}

	private Player createPlayer(String path) throws IOException, MediaException {
		Player p = Manager.createPlayer(getClass().getResourceAsStream(path), "audio/x-wav");
		// Prefetching here means the first start does not wait for loading.
		p.prefetch();
		return p;
	}

	final void startMusic() {
		start(music);
	}

	final void stopMusic() {
		stop(music);
	}

	final void playClick() {
		start(click);
	}

	final void stopSound() {
		stop(miss);
		stop(music);
		stop(click);
	}

	/** Rewinds every player to its start. */
	final void resetSound() {
		try {
			// A stopped player resumes from where it stopped, so this rewinds it to play again
			// from the start.
			miss.setMediaTime(0);
			music.setMediaTime(0);
			click.setMediaTime(0);
		} catch (MediaException e) {
			e.printStackTrace();
		}
	}

	private void start(Player p) {
		try {
			p.start();
		} catch (MediaException e) {
			e.printStackTrace();
		}
	}

	private void stop(Player p) {
		try {
			// Stopping a player that is not playing has no effect.
			p.stop();
		} catch (MediaException e) {
			e.printStackTrace();
		}
	}
}
