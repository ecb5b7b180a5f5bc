package SourceCode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

import unnamed.Hazard;
import unnamed.TileSprite;

/** The level select and a round, from Start to the score screen and back to the menu. */
public class GameTest {

	static ApplicationMidlet midlet;

	@BeforeClass
	public static void start() {
		midlet = Phone.start();
	}

	@Test
	public void aRoundFromStartAndGoToTheScoreScreen() {
		// the level select: the arrows cycle the levels, Go starts the unlocked one
		Phone.touchMenuItem(1);
		ViewerCanvas viewer = midlet.viewerCanvas;
		Phone.waitForScreen(viewer);
		// With two levels, stepping back from 0 wraps to 1, then returns to 0.
		viewer.keyPressed(-5); // the left arrow has the focus
		assertEquals(1, Phone.field(viewer, "currentView"));
		viewer.keyPressed(-5);
		assertEquals(0, Phone.field(viewer, "currentView"));
		// -2 moves the focus to the right arrow, and stepping forward wraps the same way.
		viewer.keyPressed(-2);
		viewer.keyPressed(-5);
		assertEquals(1, Phone.field(viewer, "currentView"));
		viewer.keyPressed(-5);
		assertEquals(0, Phone.field(viewer, "currentView"));
		GameCanvas game = pressGo();
		assertEquals(2, game.lives);
		Hazard hazard = game.hazard;
		// update moves only x, so the hazard stays above the rows and the touch meant for the
		// target cannot land on it.
		hazard.y = 0; // out of the way while the target is hit

		// a drag across a target scores 10 and sends it off; it comes back elsewhere
		TileSprite target = game.topSprites[0];
		int x = target.x, y = target.y;
		// The touch lands 1 px inside the target's corner.
		game.pointerPressed(x + 1, y + 1);
		Phone.waitFor("the hit", () -> target.hit);
		assertEquals(y, target.startY);
		game.pointerReleased(x + 1, y + 1);
		assertEquals(10, game.score);
		Phone.waitFor("the target back", () -> !target.hit);
		// TileSprite places the target again until its spot differs.
		assertTrue(target.x != x || target.y != y);

		// hiding the canvas pauses the round, a touch resumes it
		game.hideNotify();
		assertFalse(GameCanvas.running);
		game.pointerPressed(120, 100);
		assertTrue(GameCanvas.running);

		// each touch of the hazard takes a life, and the cross pause deals again
		hazard.reset();
		// The lives go 1 then 0, while missCount goes 1 then 2.
		for (int lives = 1; lives >= 0; lives--) {
			touchHazard(game);
			assertEquals(lives, game.lives);
			assertEquals(2 - lives, GameCanvas.missCount);
			assertTrue(game.crossVisible);
			// Each touch waits for the pause to end and the hazard to be whole, or it would land
			// during the pause.
			Phone.waitFor("the cross pause to deal again",
					() -> !game.crossVisible && hazard.phase == 0 && hazard.animation.getFrame() == 0);
		}

		// with no lives left: the full-screen ad, its close icon, the shop, cancel, the score
		touchHazard(game);
		assertTrue(game.gameOver);
		assertEquals(GameCanvas.STATE_MENU, GameCanvas.currentState);
		game.pointerPressed(25, 70);
		assertEquals(GameCanvas.STATE_SHOP, GameCanvas.currentState);
		ShopCanvas shop = (ShopCanvas) Phone.field(game, "shopCanvas");
		game.pointerPressed(shop.cancelX + 5, shop.cancelY + 5);
		Phone.waitFor("the score screen", () -> GameCanvas.currentState == GameCanvas.STATE_SCORE);
		// The best score is saved under "HighScore" in Preferences.
		Phone.waitFor("the best score", () -> Preferences.get("HighScore").equals("" + game.score));

		game.pointerPressed(235, 315); // the back button
		Phone.waitForScreen(midlet.menuCanvas);
		// These are the Preferences values the round leaves behind.
		assertEquals("0", Preferences.get("life"));
		assertEquals("2", Preferences.get("minus"));
	}

	/** Go on the level select, until the ready image has gone. */
	private static GameCanvas pressGo() {
		ViewerCanvas viewer = midlet.viewerCanvas;
		// The touch lands 5 px below the top of Go.
		viewer.pointerPressed(120, (Integer) Phone.field(viewer, "goY") + 5);
		GameCanvas game = midlet.gameCanvas;
		Phone.waitForScreen(game);
		assertTrue(GameCanvas.started);
		// started is true during the countdown and goes false when play begins.
		Phone.waitFor("the ready countdown", () -> !GameCanvas.started);
		return game;
	}

	private static void touchHazard(GameCanvas game) {
		Hazard hazard = game.hazard;
		// Lives and gameOver are read before the touch, so the wait can see either one change.
		int lives = game.lives;
		boolean over = game.gameOver;
		// The touch lands at the hazard's centre.
		game.pointerPressed(hazard.x + hazard.image.getWidth() / 2, hazard.y + hazard.image.getHeight() / 2);
		Phone.waitFor("the miss", () -> game.lives < lives || game.gameOver != over);
		// The release ends the drag away from the hazard.
		game.pointerReleased(0, 100);
	}
}
