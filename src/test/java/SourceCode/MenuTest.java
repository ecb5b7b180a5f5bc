/*
 * Tests the menu on one emulated phone started once per class: the splash handover, key focus
 * across the menu rows and ad bands, the size warning, the text pages, wrapping, the About link
 * and Preferences. The @Before check requires each test to end back in MENU_STATE.
 */
package SourceCode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/** Start, the main menu and its pages, and the settings kept in RMS. */
public class MenuTest {

	static ApplicationMidlet midlet;
	static MenuCanvas menu;

	@BeforeClass
	public static void start() {
		midlet = Phone.start();
		menu = midlet.menuCanvas;
	}

	@Before
	public void atMenu() {
		assertEquals(MenuCanvas.MENU_STATE, MenuCanvas.state);
	}

	@Test
	public void splashRunsItsFramesThenShowsTheMenu() {
		Object splash = Phone.field(midlet, "splashCanvas");
		// The splash must have drawn at least 12 frames, and its progress must be 20, so that
		// times five it gives 100.
		assertTrue((Integer) Phone.field(splash, "frame") >= 12);
		assertEquals(100, (int) (Integer) Phone.field(splash, "progress") * 5);
		assertEquals(menu, Phone.current());
	}

	@Test
	public void keysMoveThroughBothAdBandsAndWrap() {
		// From index 1, up (-1) goes to 0 and wraps to 6; down (-2) from 6 wraps to 0, then steps
		// through 1 to 6, covering both ad bands at the ends.
		int[] keys = { -1, -1, -2, -2, -2, -2, -2, -2, -2 };
		int[] expected = { 0, 6, 0, 1, 2, 3, 4, 5, 6 };
		menu.keyPressed(-2);
		while ((Integer) Phone.field(menu, "selectedIndex") != 1)
			menu.keyPressed(-2);
		for (int i = 0; i < keys.length; i++) {
			menu.keyPressed(keys[i]);
			assertEquals(expected[i], Phone.field(menu, "selectedIndex"));
		}
		// Select on index 6 is tried only once the bottom ad URL points at localhost, and the
		// phone must then be asked to open it.
		Phone.waitFor("the banner ad", () -> MenuCanvas.bottomAdUrl.startsWith("http://localhost/"));
		menu.keyPressed(-5);
		Phone.waitForRequest(MenuCanvas.bottomAdUrl);
	}

	@Test
	public void changedScreenSizeShowsTheWarningUntilItReturns() {
		menu.sizeChanged(320, 240);
		// Landscape 320x240 must paint 0x191919 at (120, 160); back in 240x320 that pixel must
		// differ.
		assertEquals(0x191919, pixel(120, 160));
		menu.sizeChanged(240, 320);
		assertNotEquals(0x191919, pixel(120, 160));
	}

	private int pixel(int x, int y) {
		Image screen = Image.createImage(240, 320);
		menu.paint(screen.getGraphics());
		int[] rgb = new int[1];
		screen.getRGB(rgb, 0, 1, x, y, 1, 1);
		return rgb[0] & 0xffffff;
	}

	@Test
	public void eachPageOpensFitsTheScreenAndGoesBack() {
		int[] items = { 2, 3, 4 };
		// Menu items 2, 3 and 4 set the state to 2, 4 and 3, in the order of the pages array.
		int[] states = { 2, 4, 3 };
		DisclaimerScreen[] pages = { (DisclaimerScreen) Phone.field(menu, "disclaimerScreen"),
				(DisclaimerScreen) Phone.field(menu, "helpScreen"),
				(DisclaimerScreen) Phone.field(menu, "linkScreen") };
		Font font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);
		for (int i = 0; i < items.length; i++) {
			Phone.touchMenuItem(items[i]);
			assertEquals(states[i], MenuCanvas.state);
			pixel(0, 0);
			String[] lines = (String[]) Phone.field(pages[i], "lines");
			StringBuffer text = new StringBuffer();
			for (int j = 0; j < lines.length; j++) {
				// Each line plus 2 pixels must fit the screen width, and the lines rejoined with
				// single spaces must give back the page text.
				assertTrue(lines[j], 2 + font.stringWidth(lines[j]) <= ScreenConfig.SCREEN_WIDTH);
				text.append(j == 0 ? "" : " ").append(lines[j]);
			}
			assertEquals(pages[i].text, text.toString());
			menu.keyPressed(-7);
			assertEquals(MenuCanvas.MENU_STATE, MenuCanvas.state);

			Phone.touchMenuItem(items[i]);
			menu.pointerPressed(235, 315);
			menu.pointerReleased(235, 315);
			assertEquals(MenuCanvas.MENU_STATE, MenuCanvas.state);
		}
		assertTrue(pages[1].text.indexOf("10 points") > 0);
	}

	@Test
	public void aWordWiderThanTheWidthStandsAlone() {
		Font font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);
		String word = "wwwwwwwwwwwwwwwwwwww";
		// With the width one pixel under the long word, "a b" shares a line, the word stands alone
		// and "c" starts the next line.
		assertArrayEquals(new String[] { "a b", word, "c" },
				TextWrapper.wrap("a b " + word + " c", font, font.stringWidth(word) - 1));
	}

	@Test
	public void aboutLinkOpensTheStudioSiteAndKeysMoveTheSelection() {
		LinkScreen about = (LinkScreen) Phone.field(menu, "linkScreen");
		Phone.touchMenuItem(4);
		menu.pointerPressed(120, 320 - 50 - 10);
		menu.pointerReleased(120, 320 - 50 - 10);
		assertEquals(1, about.selection);
		Phone.waitForRequest("http://www.gamestudio.example");

		// Up steps from 1 to 0 and wraps to 2; two downs wrap back to 1, where select opens the
		// site again.
		menu.keyPressed(-1);
		assertEquals(0, about.selection);
		menu.keyPressed(-1);
		assertEquals(2, about.selection);
		menu.keyPressed(-2);
		menu.keyPressed(-2);
		assertEquals(1, about.selection);
		menu.keyPressed(-5);
		Phone.waitForRequest("http://www.gamestudio.example");
		menu.keyPressed(-7);
	}

	@Test
	public void preferencesKeepTheLastValueOfEachKey() {
		// A key never put reads as ""; two puts of one key keep the last, and "test" stays apart
		// from "test key".
		assertEquals("", Preferences.get("never stored"));
		Preferences.put("test key", "1");
		Preferences.put("test key", "2");
		Preferences.put("test", "3");
		assertEquals("2", Preferences.get("test key"));
		assertEquals("3", Preferences.get("test"));
	}
}
