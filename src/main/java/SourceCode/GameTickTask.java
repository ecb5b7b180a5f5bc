/*
 * Runs one step of the game on each timer run, acting only while GameCanvas is in the game or shop
 * state. During play it updates the sprites and, while a drag is under way, tests the drag point
 * against both sprite rows (each hit scores 10 and starts a fly-away) and against the hazard (a
 * miss costs a life or ends the game). Outside play it counts down either the 20-tick ready phase
 * or the pause after a miss, which ends in resetGame. It reads and writes GameCanvas's static
 * flags and the owner's fields directly, then repaints the owner.
 */
package SourceCode;

import java.util.TimerTask;

import javax.microedition.media.MediaException;

final class GameTickTask extends TimerTask {
	private GameCanvas owner;
	/**
	 * Counters that persist across runs: readyTicks for the start countdown, pauseTicks and
	 * frameCounter for the pause after a miss, and exitTicks for the delay after game over. Each
	 * is reset to 0 when its phase ends.
	 */
	private int readyTicks = 0, pauseTicks = 0, exitTicks = 0, frameCounter = 0;

	public GameTickTask(GameCanvas owner) {

		this.owner = owner;
	}

	public final void run() {
		if (GameCanvas.currentState == GameCanvas.STATE_GAME
				|| GameCanvas.currentState == GameCanvas.STATE_SHOP) {

			// Play requires all five conditions. While started is true, control falls to the
			// countdown branch instead.
			if (GameCanvas.dragActive && GameCanvas.running && !owner.gameOver
					&& !owner.crossVisible && !GameCanvas.started) {
				owner.updateSprites();
				if (owner.dragging) {
					for (int i = 0; i < owner.tileCount; i++) {
						// A hit needs dragX in (x, x+width] and dragY in (y, y+height). For x=100
						// and width 40, dragX 101 to 140 hits and 100 does not. The hit flag keeps
						// each sprite from scoring twice.
						if (!owner.topSprites[i].hit
								&& owner.dragX > owner.topSprites[i].x
								&& owner.topSprites[i].x
										+ owner.topSprites[i].image.getWidth() >= owner.dragX
								&& owner.dragY > owner.topSprites[i].y
								&& owner.topSprites[i].y
										+ owner.topSprites[i].image.getHeight() > owner.dragY) {
							owner.score = owner.score + 10;
							owner.topSprites[i].hit = true;
							// Sets up the fly-away: 5 frames, moving from the current x to x plus
							// the fly image's width, at the same y.
							owner.topSprites[i].frames = 5;

							owner.topSprites[i].moving = true;

							owner.topSprites[i].startX = owner.topSprites[i].x;

							owner.topSprites[i].startY = owner.topSprites[i].endY = owner.topSprites[i].y;
							owner.topSprites[i].endX = owner.topSprites[i].x
									+ owner.topSprites[i].flyImage.getWidth();

							owner.topSprites[i].flying = true;

						}
						// The bottom sprite at the same index is tested the same way, so one drag
						// point can hit both rows in a single tick.
						if (!owner.bottomSprites[i].hit
								&& owner.dragX > owner.bottomSprites[i].x
								&& owner.bottomSprites[i].x
										+ owner.bottomSprites[i].image.getWidth() >= owner.dragX
								&& owner.dragY > owner.bottomSprites[i].y
								&& owner.bottomSprites[i].y
										+ owner.bottomSprites[i].image.getHeight() > owner.dragY) {

							owner.score = owner.score + 10;
							owner.bottomSprites[i].hit = true;
							owner.bottomSprites[i].frames = 5;
							owner.bottomSprites[i].moving = true;
							owner.bottomSprites[i].startX = owner.bottomSprites[i].x;
							owner.bottomSprites[i].startY = owner.bottomSprites[i].endY = owner.bottomSprites[i].y;
							owner.bottomSprites[i].endX = owner.bottomSprites[i].x
									+ owner.bottomSprites[i].flyImage
											.getWidth();

							owner.bottomSprites[i].flying = true;
						}
					}
					// Touching the hazard is a miss; active stops it from being counted again on
					// later ticks.
					if (!owner.hazard.active
							&& owner.dragX > owner.hazard.x
							&& owner.hazard.x
									+ owner.hazard.image.getWidth() >= owner.dragX
							&& owner.dragY > owner.hazard.y
							&& owner.hazard.y
									+ owner.hazard.image.getHeight() > owner.dragY) {
						owner.hazard.active = true;
						owner.hazard.phase = 5;
						owner.soundManager.stopMusic();
						try {
							// the miss sound only plays while in the game state
							if (GameCanvas.currentState == GameCanvas.STATE_GAME) {
								owner.soundManager.miss.start();
							}
						} catch (MediaException e) {

							e.printStackTrace();
						}
						owner.hazard.phase = 7;

						// With lives left, one is spent and the cross pause begins. At zero lives
						// the game ends, and the next state is the menu if a full ad is ready,
						// otherwise the shop.
						if (owner.lives > 0) {
							owner.lives--;
							GameCanvas.missCount++;
							owner.crossVisible = true;
						} else {
							if (AdOverlay.fullAdImage != null) {
								GameCanvas.currentState = GameCanvas.STATE_MENU;
							} else {
								GameCanvas.currentState = GameCanvas.STATE_SHOP;
							}
							owner.gameOver = true;
						}
					}
				}
			} else if (GameCanvas.started) {
				// On the 20th tick the countdown ends: dragging and running are enabled and the
				// music starts.
				readyTicks++;
				System.out.println("Value of Ready= " + readyTicks);
				if (readyTicks == 20) {
					GameCanvas.started = false;
					GameCanvas.dragActive = true;
					GameCanvas.running = true;
					owner.soundManager.startMusic();
					readyTicks = 0;
				}

			} else if (owner.crossVisible) {
				pauseTicks++;
				frameCounter++;
				// Hazard animation steps one frame every second tick until frame 2.
				if (frameCounter == 2 && owner.hazard.animation.getFrame() < 2) {
					owner.hazard.animation.nextFrame();
					frameCounter = 0;
				} else if (owner.hazard.animation.getFrame() == 2) {
					owner.hazard.active = false;
				}
				// The pause ends only when at least 20 ticks have passed and the hazard animation
				// sits on frame 2. Music resumes only in the game state.
				if (pauseTicks >= 20
						&& owner.hazard.animation.getFrame() == 2) {
					owner.crossVisible = false;
					pauseTicks = frameCounter = 0;
					owner.resetGame();
					if (GameCanvas.currentState == GameCanvas.STATE_GAME)
						owner.soundManager.startMusic();
				}
			}

			// After game over in the game state, the music is stopped on every tick, and 20 ticks
			// later the score screen takes over.
			if (owner.gameOver && GameCanvas.currentState == GameCanvas.STATE_GAME) {
				owner.soundManager.stopMusic();
				exitTicks++;
				if (exitTicks == 20) {
					GameCanvas.currentState = GameCanvas.STATE_SCORE;
					owner.gameOver = false;
					exitTicks = 0;
				}
			}
			// The repaint sits inside the state check, so in any other state this task draws
			// nothing.
			owner.repaintNow();
		}
	}
}
