/*
 * Shows a full-screen advert with a click icon and a close icon, and keeps up to two adverts: one
 * on display and one waiting. The constructor registers this object with an AdManager as its
 * listener and starts a KeepAliveTask thread. loadIcons must run before drawAd or handlePointer,
 * because both read the icons and the screen size it sets. adsReceived fills the waiting slot and
 * moves it into the displayed slot when that slot is empty. handlePointer clears the displayed ad
 * when either icon is tapped and switches GameCanvas to the shop state; the click icon also opens
 * the ad's URL through the midlet.
 */
package SourceCode;

import java.util.Vector;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import unnamed.AdListener;
import unnamed.AdManager;

public final class AdOverlay implements AdListener {

	// ~ Instance fields

	private AdManager adManager;

	/**
	 * The advert being shown, or null when none is ready. It is public and static so GameTickTask
	 * can test it when choosing the state after a game ends.
	 */
	public static Image fullAdImage = null;
	/**
	 * The second slot. It is filled by adsReceived only while empty and moved into fullAdImage
	 * once that slot frees up.
	 */
	private static Image pendingAdImage = null;
	private static Image clickIcon, closeIcon, clickIconPressed, closeIconPressed;
	private String pendingAdUrl = "";
	private String fullAdUrl = "";
	private ApplicationMidlet midlet;

	/**
	 * Picks which icon drawAd shows in its pressed image: 1 draws the close icon pressed, any
	 * other value draws the click icon pressed.
	 */
	private int adSide = 1;
	private int screenWidth;
	private int screenHeight;

	// ~ Constructors
	// -------------------------------------------------------------

	public AdOverlay(final ApplicationMidlet midlet) {
		this.midlet = midlet;

		// The width and height fields are still 0 here; loadIcons sets them later, so the ad is
		// asked for at the screen size that the splash read.
		this.adManager = new AdManager(this.midlet, ScreenConfig.AD_SITE_ID,
				ScreenConfig.SCREEN_WIDTH, ScreenConfig.SCREEN_HEIGHT, this, ScreenConfig.AD_ZONE_ID,
				"true");

		// One KeepAliveTask thread is started for each AdOverlay created, and it receives this
		// instance.
		Thread t = new Thread(new KeepAliveTask(this));
		t.start();
	}

	// ~ Methods
	// ----------------------------------------------------------------

	public final void loadAd() {
		// An ad is requested only when at least one of the two slots is empty, so a full queue
		// makes no request.
		if ((fullAdImage == null) || (pendingAdImage == null)) {
			this.adManager.load();
			System.out.println("IN GETAD");
		}

	}

	/**
	 * Stores the screen size used to centre the ad and place its icons, then scales all four icons
	 * to 50x50. If any image fails to load, the icons after it are not reassigned.
	 */
	public final void loadIcons(int w, int h) {
		this.screenHeight = h;
		this.screenWidth = w;
		try {
			clickIcon = SplashCanvas.scaleImage(Image
					.createImage("/res/FullAdIcon/click.png"), 50, 50);

			closeIcon = SplashCanvas.scaleImage(Image
					.createImage("/res/FullAdIcon/close.png"), 50, 50);

			clickIconPressed = SplashCanvas.scaleImage(Image
					.createImage("/res/FullAdIcon/click1.png"), 50, 50);

			closeIconPressed = SplashCanvas.scaleImage(Image
					.createImage("/res/FullAdIcon/close1.png"), 50, 50);
		} catch (Exception e) {
			System.out.println("Full Screen Ad Image Load Error");
		}
	}

	public final void drawAd(Graphics g) {
		System.out.println("IN AD DRAW");
		g.drawImage(fullAdImage, screenWidth / 2, screenHeight / 2,
				Graphics.VCENTER | Graphics.HCENTER);
		if (adSide == 1) {
			// The click icon is drawn at the right edge, straddling the ad's bottom edge. For a
			// 320-high screen, a 200-high ad and a 50-high icon, its top is (320+200-50)/2 = 235,
			// while the ad's bottom is at 260.
			g.drawImage(clickIcon, screenWidth, (screenHeight + fullAdImage
					.getHeight()
					- clickIcon.getHeight())
					/ 2, Graphics.TOP | Graphics.RIGHT);

			// The close icon is drawn at the left edge, straddling the ad's top edge:
			// (320-200+50)/2 = 85 is the icon's bottom, while the ad's top is at 60. Both icons
			// are 50 high, so clickIcon's height stands in for either.
			g.drawImage(closeIconPressed, 0, (screenHeight
					- fullAdImage.getHeight() + clickIcon.getHeight()) / 2,
					Graphics.BOTTOM | Graphics.LEFT);

		} else {
			g.drawImage(clickIconPressed, screenWidth, (screenHeight
					+ fullAdImage.getHeight() - clickIcon.getHeight()) / 2,
					Graphics.TOP | Graphics.RIGHT);

			g.drawImage(closeIcon, 0, (screenHeight
					- fullAdImage.getHeight() + clickIcon.getHeight()) / 2,
					Graphics.BOTTOM | Graphics.LEFT);

		}
	}

	public final void handlePointer(final int x, final int y) {
		// Tap area for the click icon: x lies strictly between screenWidth minus the icon width
		// and screenWidth, and y lies between (sh+ah-ih)/2 and (sh+ah)/2. With the numbers above,
		// that is 235 to 260.
		if (x < screenWidth && x > (screenWidth - clickIcon.getWidth())
				&& y > ((screenHeight + fullAdImage.getHeight() - clickIcon
						.getHeight()) / 2)
				&& y < ((screenHeight + fullAdImage.getHeight()) / 2)) {
			try {
				// The state and drag flag change before the request, so they stay changed even if
				// platformRequest throws. fullAdImage is cleared only when the request succeeds.
				GameCanvas.currentState = GameCanvas.STATE_SHOP;
				GameCanvas.dragActive = false;
				this.midlet.platformRequest(fullAdUrl);
				fullAdImage = null;
			} catch (ConnectionNotFoundException e) {
				e.printStackTrace();
			}
		}

		// Tap area for the close icon: x lies between 0 and the icon width, and y lies between
		// (sh-ah-ih)/2 and (sh-ah)/2+ih. With the numbers above, that is 35 to 110.
		if (x < (closeIconPressed.getWidth()) && x > 0
				&& y > ((screenHeight - fullAdImage.getHeight() - clickIcon
						.getHeight()) / 2)
				&& y < ((screenHeight - fullAdImage.getHeight()) / 2
						+ clickIcon.getHeight())) {
			GameCanvas.currentState = GameCanvas.STATE_SHOP;
			GameCanvas.dragActive = false;
			fullAdImage = null;
		}

	}

	/**
	 * Element 0 of the vector is taken as the image and element 1 as its URL. With both slots
	 * empty, the ad passes straight into fullAdImage and the pending slot returns to null. With an
	 * ad showing, it waits in the pending slot. With both slots full, it is dropped.
	 */
	public final void adsReceived(final Vector ads) {
		if (pendingAdImage == null) {
			pendingAdImage = (Image) ads.elementAt(0);
			pendingAdUrl = (String) ads.elementAt(1);
		}
		if (pendingAdImage != null) {
			if (fullAdImage == null) {
				fullAdImage = pendingAdImage;
				fullAdUrl = pendingAdUrl;
				pendingAdImage = null;
				pendingAdUrl = "";
			}
		}
		
		System.out.println("addImg :"+fullAdImage);
		System.out.println("addImg1 :"+pendingAdImage);
	}

	/**
	 * A failed request leaves both slots unchanged.
	 */
	public final void adsReceivedError(final int i) {
	}
}
