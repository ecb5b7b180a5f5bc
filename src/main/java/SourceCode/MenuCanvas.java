/*
 * Main menu screen with ad banners at the top and bottom, five menu rows, and disclaimer, link and
 * help screens that are drawn in place of the rows according to the static state. selectedIndex
 * runs from 0 to itemCount+1: 0 is the top ad, 1 to 5 are the rows and 6 is the bottom ad. Key and
 * pointer input moves or activates the selection, or is passed to the active sub-screen, and then
 * repaints at once. A timer also repaints every 500 ms. Adverts from the AdManager fill static
 * image and URL fields, and SplashCanvas default images stand in when none arrive. If the canvas
 * size differs from ScreenConfig, only a message is painted and all input is ignored.
 */
package SourceCode;

import java.util.Timer;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import unnamed.AdListener;
import unnamed.AdManager;

public final class MenuCanvas extends Canvas implements AdListener {

	// ~ Static fields/initializers
	// ---------------------------------------------

	static int MENU_STATE = 1, state = MENU_STATE;
	private static int DISCLAIMER_STATE = 2, LINK_STATE = 3, HELP_STATE = 4;

	// ~ Instance fields
	// --------------------------------------------------------

	private Timer timer;
	/**
	 * itemHeight is replaced in the constructor by the row image height, itemGap depends on the
	 * screen height, and menuTop is computed there.
	 */
	private int screenWidth = ScreenConfig.SCREEN_WIDTH,
			screenHeight = ScreenConfig.SCREEN_HEIGHT, itemHeight = 30,
			itemGap = 0, menuTop;

	/**
	 * The selection starts on row 1 (Start). firstIndex and lastIndex bound the key navigation.
	 */
	private int itemCount = 5, selectedIndex = 1, firstIndex, lastIndex;

	/**
	 * Entry 0 lets navigation reach the top ad (index 0) and entry 1 the bottom ad (index
	 * itemCount+1). Both are true, so the range is 0 to 6.
	 */
	private boolean[] wrapEnabled = { true, true };

	private Image[] menuImages = new Image[itemCount];
	private Image[] selectedMenuImages = new Image[itemCount];

	static Image topAdImage = null, bottomAdImage = null;
	static String topAdUrl = "", bottomAdUrl = "";
	ApplicationMidlet midlet;
	private AdManager adManager = null;
	private final DisclaimerScreen disclaimerScreen;
	private final LinkScreen linkScreen;
	private final HelpScreen helpScreen;
	private boolean sizeOk = true;
	private AboutForm aboutForm;

	private Font menuFont =Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
	private Image backgroundImage;
	private String[][] menuLabels = { { "Start", "Disclaimer", "Help", "About",
			"Exit" }, };

	/**
	 * Pushes the banners partly off screen: the top ad is drawn at -adOffset and the bottom ad at
	 * screenHeight - height + adOffset.
	 */
	static int adOffset = 0;

	// ~ Methods
	// ----------------------------------------------------------------

	
	protected final void sizeChanged(int w, int h) {
		// Any mismatch with the ScreenConfig size blocks input and shows the orientation message
		// until the size matches again.
		if (w != ScreenConfig.SCREEN_WIDTH || h != ScreenConfig.SCREEN_HEIGHT)
			this.sizeOk = false;
		else
			this.sizeOk = true;
	}
	public MenuCanvas(ApplicationMidlet midlet) {

		setFullScreenMode(true);

		System.out.println("..............COnstructor is called");
		screenHeight = ScreenConfig.SCREEN_HEIGHT;
		screenWidth = ScreenConfig.SCREEN_WIDTH;

		this.sizeOk = true;

		aboutForm = new AboutForm();

		// Screens 240 or fewer pixels high get a 20-pixel ad offset, no gap between rows and the
		// small font; taller screens get a 5-pixel gap and the large font.
		if (screenHeight <= 240) {
			adOffset = 20;
			itemGap = 0;
			menuFont =Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_SMALL);
		} else {
			adOffset = 0;
			itemGap = 5;
			menuFont =Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_LARGE);
		}

		this.midlet = midlet;

		// Ads are requested immediately; until a callback arrives, the defaults assigned below are
		// shown.
		this.adManager = new AdManager(this.midlet, ScreenConfig.AD_SITE_ID,
				getWidth(), getHeight(), this, ScreenConfig.AD_ZONE_ID, "false");

		this.adManager.load();

		disclaimerScreen = new DisclaimerScreen(this);

		linkScreen = new LinkScreen(this);
		helpScreen = new HelpScreen(this);

		// The images must be loaded before itemHeight reads menuImages[0].
		loadImages();
		topAdImage = bottomAdImage = SplashCanvas.defaultAdImage;
		bottomAdUrl = "https://www.publisher.example";
		topAdUrl = "https://www.publisher.example";

		itemHeight = menuImages[0].getHeight();
		// Centres the block of rows. For example, with a 320 screen height, 40-high rows and a gap
		// of 5: 160 - (200+20)/2 = 50. The value is replaced at the end of the constructor.
		menuTop = screenHeight
				/ 2
				- (itemHeight * itemCount + itemGap
						* (itemCount - 1)) / 2;

		if (timer == null) {
			timer = new Timer();
			// Repaints the menu every 500 ms, starting 10 ms after construction.
			timer.schedule(new ScreenRepaintTask(this), 10, 500);
		}

		if (wrapEnabled[0])
			firstIndex = 0;
		else
			firstIndex = 1;

		if (wrapEnabled[1])
			lastIndex = itemCount + 1;
		else
			lastIndex = itemCount;
		
		  // The rows start at a fixed top of 50 minus adOffset: 30 on small screens, 50 otherwise.
		  menuTop =50-adOffset;
	}

	public final void loadAds() {

		adManager.load();
	}

	/**
	 * One normal image and one selected image, scaled to 7/12 of the width and 1/8 of the height,
	 * are shared by every row; a 240x320 screen gives 140x40. Any exception is printed and leaves
	 * the arrays unfilled.
	 */
	private void loadImages() {

		try {

			Image image = null, sImage = null;
			image = SplashCanvas.scaleImage(
					Image.createImage("/res/menu/1.png"),
					(int) (screenWidth * (0.5833333333333334)),
					(int) (screenHeight * (0.1250)));

			sImage = SplashCanvas.scaleImage(
					Image.createImage("/res/menu/1s.png"),
					(int) (screenWidth * (0.5833333333333334)),
					(int) (screenHeight * (0.1250)));

			for (int i = 0; i < itemCount; i++) {
				System.out.println("Loading " + i);
				this.menuImages[i] = image;
				this.selectedMenuImages[i] = sImage;

			}

			this.backgroundImage = SplashCanvas.scaleImage(Image
					.createImage("/res/background.png"), screenWidth,
					screenHeight);

		} catch (Exception e) {
			System.out.println("Hello Error MC" + e.toString());
		}
	}

	public final void paint(Graphics g) {

		// Uses the live canvas size and returns before anything else is drawn.
		if (!this.sizeOk) 
		{

			int screenWidth = getWidth();
			int screenHeight = getHeight();
			g.setColor(25, 25, 25);
			g.fillRect(0, 0, screenWidth, screenHeight);
			g.setColor(0xffffff);
			g.drawString("screen orientation change", screenWidth / 2, 55,
					Graphics.HCENTER | Graphics.TOP);
			g.drawString("is not supported", screenWidth / 2, 75,
					Graphics.HCENTER | Graphics.TOP);
			g.drawString("Please switch back to", screenWidth / 2, 95,
					Graphics.HCENTER | Graphics.TOP);
			g.drawString("previous screen orientation", screenWidth / 2, 115,
					Graphics.HCENTER | Graphics.TOP);
			return;
		}
		// clear screen
		g.setColor(255, 255, 255);
		g.fillRect(0, 0, screenWidth, screenHeight);
		g.drawImage(this.backgroundImage, screenWidth / 2, screenHeight / 2,
				Graphics.VCENTER | Graphics.HCENTER);

		// draw ads
		try {
			// draw selection

			if (this.selectedIndex == 0) {
				g.setColor(246, 234, 46);
				g.fillRect(0, -adOffset, topAdImage.getWidth(),
						topAdImage.getHeight() + 2);
			}
			if (this.selectedIndex == this.itemCount + 1) {
				g.setColor(246, 234, 46);
				g.fillRect(0,
						screenHeight - bottomAdImage.getHeight() - 2
								+ adOffset, bottomAdImage.getWidth(),
						bottomAdImage.getHeight());
			}
			g.drawImage(bottomAdImage, 0,
					screenHeight - bottomAdImage.getHeight() + adOffset,
					Graphics.TOP | Graphics.LEFT);
			g.drawImage(topAdImage, 0, -adOffset, Graphics.TOP
					| Graphics.LEFT);
		} catch (Exception e) {
		}
		// draw Menu
		if (state == MENU_STATE) {

			int menuTop = this.menuTop;

			for (int i = 0; i < itemCount; i++) {
				// Row i matches selectedIndex i+1, because index 0 belongs to the top ad.
				if (this.selectedIndex == i + 1) {
					g.setColor(255, 255, 255);
					g.drawImage(this.selectedMenuImages[i], screenWidth / 2,
							menuTop, Graphics.HCENTER | Graphics.TOP);
				} 
				else 
				{
					g.setColor(255, 255, 255);
					g.drawImage(this.menuImages[i], screenWidth / 2, menuTop,
							Graphics.HCENTER | Graphics.TOP);
				}
				g.setFont(this.menuFont);
				// Centres the label vertically on the row image.
				g.drawString(this.menuLabels[0][i], screenWidth / 2,
						menuTop + this.menuImages[0].getHeight() / 2 - menuFont.getHeight()/2,
						Graphics.HCENTER | Graphics.TOP);

				// Each row sits itemHeight+itemGap below the previous one, for example at 50, 95,
				// 140 with 40-high rows and a gap of 5.
				menuTop = menuTop + itemGap + itemHeight;

			}

		} else if (state == DISCLAIMER_STATE) {
			disclaimerScreen.paintText(g);
		} else if (state == LINK_STATE) {
			linkScreen.paintText(g);
		}

		// Help
		else if (state == HELP_STATE) {
			helpScreen.paintText(g);
		}
	}

	public final void repaintNow() {
		repaint();
		serviceRepaints();
	}

	

	/**
	 * Handles the key codes -5 (select), -2 (down) and -1 (up); any other key only triggers a
	 * repaint.
	 */
	protected final void keyPressed(int keyCode) {
		if (!this.sizeOk) {
			return;
		}

		if (state == MENU_STATE) {
			switch (keyCode) {
			case -5:// select
				// Index 0 opens the top ad's URL, 1 starts the game, 2 shows the disclaimer, 3
				// shows help, 4 (labelled About) opens the link screen, 5 (labelled Exit) shows
				// aboutForm, and 6 opens the bottom ad's URL.
				if (selectedIndex == 0) {
					try {
						this.midlet.platformRequest(topAdUrl);
					} catch (Exception e) {
						System.out.println("Add");
					}

				} else if (selectedIndex == 1)
					this.midlet.startGame();
				else if (selectedIndex == 2)
					state = DISCLAIMER_STATE;
				else if (selectedIndex == 3)
					state = HELP_STATE;
				else if (selectedIndex == 4)
					state = LINK_STATE;
				else if (selectedIndex == 5) {
					aboutForm.setup(midlet, false);
					Display.getDisplay(midlet).setCurrent(aboutForm);
				} else if (selectedIndex == 6) {
					try {
						this.midlet.platformRequest(bottomAdUrl);

					} catch (Exception e) {
						System.out.println("Add");
					}
				}
				break;

			case -2:// down

				System.out.println("selectedMenu =" + selectedIndex);
				++selectedIndex;

				// Navigation wraps: down from 6 goes to 0, and up from 0 goes to 6.
				if (selectedIndex > lastIndex)
					selectedIndex = firstIndex;
				break;

			case -1:// up

				System.out.println("selectedMenu =" + selectedIndex);
				--selectedIndex;

				if (selectedIndex < firstIndex)
					selectedIndex = lastIndex;
				break;
			}
		} else {
			// Outside the menu, keys are passed to the sub-screen being shown.
			if (state == DISCLAIMER_STATE) {
				disclaimerScreen.handleCommand(keyCode);
			} else if (state == LINK_STATE) {
				linkScreen.handleCommand(keyCode);
			} else if (state == HELP_STATE) {
				helpScreen.handleCommand(keyCode);
			}
		}

		repaintNow();

	}

	protected final void pointerPressed(int x, int y) {
		if (!this.sizeOk) {
			return;
		}

		System.out.println("menu X = " + x + " y = " + y);

		if (state == MENU_STATE) {

			// The bottom band is also measured with topAdImage's height. A row tap maps to (y -
			// menuTop)/(itemHeight+itemGap)+1: with menuTop 50, 40-high rows and a gap of 5, y=100
			// gives 50/45+1 = 2, the disclaimer. An index above 6 matches no action.
			if (y < topAdImage.getHeight()) {
				System.out.println("Top ADS");
				selectedIndex = 0;
			} else if (y >= (screenHeight - topAdImage.getHeight())) {
				System.out.println("Bottum ADS");
				selectedIndex = itemCount + 1;

			} else if (y < this.menuTop) {
				// A tap between the top ad and the first row selects nothing.
				return;
			} else {
				selectedIndex = (y - this.menuTop) / (itemHeight + itemGap) + 1;
				System.out.println("selectedMenu = " + selectedIndex);
			}

			// A tap selects and activates in one step.
			keyPressed(-5);

		} else if (state == DISCLAIMER_STATE) {
			if (y < topAdImage.getHeight()) {
				System.out.println("Top ADS");
			} else if (y >= (disclaimerScreen.bottomY - topAdImage.getHeight())) {
				System.out.println("Bottum ADS");

			}
		} else if (state == LINK_STATE) {
			if (y < topAdImage.getHeight()) {
				System.out.println("Top ADS");
				// On the link screen, a press sets the selection to 0 for the top ad, 2 for the
				// bottom ad, and 1 for the band just above the bottom ad (the link image's height
				// plus 5 pixels). The screen's own handlePointer acts on release.
				linkScreen.selection = 0;
			} else if (y >= (linkScreen.bottomY - topAdImage.getHeight())) {
				System.out.println("Bottum ADS");
				linkScreen.selection = 2;
			} else if (y >= (linkScreen.bottomY - topAdImage.getHeight() - (linkScreen.linkImage
					.getHeight() + 5))
					&& y < (linkScreen.bottomY - topAdImage.getHeight())) {
				System.out.println("HyperLink");
				linkScreen.selection = 1;
			}
		} else if (state == HELP_STATE) {
			if (y < topAdImage.getHeight()) {
				System.out.println("Top ADS");
			} else if (y >= (helpScreen.bottomY - topAdImage.getHeight())) {
				System.out.println("Bottum ADS");

			}
		}

		repaintNow();
	}

	protected final void pointerDragged(int x, int y) {
	}

	protected final void pointerReleased(int x, int y) {
		if (!this.sizeOk) {
			return;
		}
		// The menu acts on press, so a release in the menu state only repaints.
		if (state == MENU_STATE) {

		} else if (state == DISCLAIMER_STATE) {
			disclaimerScreen.handlePointer(x, y);
		} else if (state == LINK_STATE) {
			linkScreen.handlePointer(x, y);
		} else if (state == HELP_STATE) {
			helpScreen.handlePointer(x, y);
		}

		repaintNow();
	}

	public final void adsReceived(Vector ads) {
		// Both banners show the same advert. A null image falls back to the default top or bottom
		// image with the fallback URL.
		topAdImage = (Image) ads.elementAt(0);
		topAdUrl = (String) ads.elementAt(1);
		bottomAdImage = (Image) ads.elementAt(0);
		bottomAdUrl = (String) ads.elementAt(1);

		if (topAdImage == null) {
			topAdImage = SplashCanvas.defaultAdImage;
			topAdUrl = "https://www.publisher.example";

		}
		if (bottomAdImage == null) {
			bottomAdImage = SplashCanvas.defaultBottomAdImage;
			bottomAdUrl = "https://www.publisher.example";
		}

		repaintNow();
	}

	/**
	 * On error, both banners show the default top image. There is no repaint here, so the timer
	 * shows the change within 500 ms.
	 */
	public final void adsReceivedError(int i) {
		try {
			topAdImage = SplashCanvas.defaultAdImage;
			bottomAdImage = topAdImage;
			topAdUrl = "https://www.publisher.example";
			bottomAdUrl = "https://www.publisher.example";
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
