package SourceCode;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * The MIDlet the phone starts: the splash, then the main menu; Start leads from the menu to the
 * level select and from there to the game.
 */
public final class ApplicationMidlet extends MIDlet {

	/** Number of levels; level 2 is the one product 1207635 unlocks. */
	static String viewCountText = "2";

	MenuCanvas menuCanvas;
	GameCanvas gameCanvas;
	ViewerCanvas viewerCanvas;
	PurchaseCanvas purchaseCanvas;
	private SplashCanvas splashCanvas;

	protected void startApp() {
		// A resume after pauseApp keeps the screen shown.
		if (splashCanvas == null) {
			splashCanvas = new SplashCanvas(this);
			Display.getDisplay(this).setCurrent(splashCanvas);
		}
	}

	protected void pauseApp() {
	}

	protected void destroyApp(boolean unconditional) {
	}

	final void splashFinished() {
		// These canvases stay null until the splash ends, so startGame and onGameStopped must not
		// run before this.
		menuCanvas = new MenuCanvas(this);
		gameCanvas = new GameCanvas(this);
		viewerCanvas = new ViewerCanvas(this);
		purchaseCanvas = new PurchaseCanvas(this);
		Display.getDisplay(this).setCurrent(menuCanvas);
		purchaseCanvas.startBilling();
	}

	/**
	 * From the menu, shows the level select; from the level select, starts the chosen level.
	 */
	final void startGame() {
		Display display = Display.getDisplay(this);
		// This is true only while the level select is the current screen. That is how the two
		// callers of this method are told apart.
		if (viewerCanvas.isShown()) {
			// Images are loaded before the game canvas becomes current.
			gameCanvas.loadImages();
			display.setCurrent(gameCanvas);
		} else {
			viewerCanvas.initLayout();
			display.setCurrent(viewerCanvas);
		}
	}

	final void onGameStopped() {
		Display.getDisplay(this).setCurrent(menuCanvas);
		// Ads are reloaded each time a round hands back to the menu.
		menuCanvas.loadAds();
	}
}
