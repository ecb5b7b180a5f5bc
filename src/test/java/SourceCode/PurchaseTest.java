package SourceCode;

import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

import unnamed.BillingService;

/** Buying the locked level and lives through the PurchaseCanvas the MIDlet builds. */
public class PurchaseTest {

	static ApplicationMidlet midlet;

	@BeforeClass
	public static void start() {
		midlet = Phone.start();
	}

	@After
	public void unpaidAgain() {
		BillingService.answerPaid(false);
		BillingService.setReady(true);
	}

	@Test
	public void buyOnTheLockedLevelUnlocksAndStartsItOnlyWhenPaid() {
		ViewerCanvas viewer = openLevelSelect();
		viewer.keyPressed(-2);
		viewer.keyPressed(-5); // the right arrow: level 2, locked
		assertEquals(1, viewer.selectedView);

		GameCanvas.currentState = 0; // the answer sets the game state
		touchGo(viewer);
		// The state leaving 0 for STATE_GAME is the sign that the unpaid answer has come back.
		Phone.waitFor("the unpaid answer", () -> GameCanvas.currentState == GameCanvas.STATE_GAME);
		// Unpaid leaves one level unlocked, both in the canvas and in the stored Locked
		// preference.
		assertEquals(1, viewer.unlockedCount);
		assertEquals("1", Preferences.get("Locked"));
		Phone.waitFor("the alert", () -> Phone.current() instanceof Alert
				&& "Purchase failed".equals(((Alert) Phone.current()).getTitle()));
		Display.getDisplay(midlet).setCurrent(viewer); // the alert's OK
		Phone.waitForScreen(viewer);

		BillingService.answerPaid(true);
		touchGo(viewer);
		Phone.waitForScreen(midlet.gameCanvas);
		// Paid raises both counts to 2 and starts the bought level, with GameCanvas.level reading
		// 1.
		assertEquals(2, viewer.unlockedCount);
		assertEquals("2", Preferences.get("Locked"));
		assertEquals(1, GameCanvas.level);
		backToMenu();
	}

	@Test
	public void theShopGivesFiveLivesOnlyWhenPaid() {
		GameCanvas game = midlet.gameCanvas;
		// With no lives left, Go opens the shop instead of the game, which openShop asserts.
		game.lives = 0;
		GameCanvas.missCount = 2;
		ShopCanvas shop = openShop();
		game.pointerPressed(shop.cancelX + 5, shop.cancelY + 5); // no game over: cancel stops
		Phone.waitForScreen(midlet.menuCanvas);

		openShop();
		game.pointerPressed(shop.buyX + 5, shop.buyY + 5);
		Phone.waitFor("the unpaid answer", () -> GameCanvas.currentState == GameCanvas.STATE_GAME);
		assertEquals(0, game.lives);
		backToMenu();

		BillingService.answerPaid(true);
		openShop();
		game.pointerPressed(shop.buyX + 5, shop.buyY + 5);
		Phone.waitFor("the paid answer", () -> GameCanvas.currentState == GameCanvas.STATE_GAME);
		// Paid grants five lives, clears missCount and stores the count under life.
		assertEquals(5, game.lives);
		assertEquals(0, GameCanvas.missCount);
		assertEquals("5", Preferences.get("life"));
		assertEquals(GameCanvas.STATE_GAME, GameCanvas.currentState);
		backToMenu();
	}

	@Test
	public void aMissingBillingServiceShowsTheAlert() {
		BillingService.setReady(false);
		midlet.purchaseCanvas.checkBilling();
		Phone.waitFor("the alert", () -> Phone.current() instanceof Alert);
		Alert alert = (Alert) Phone.current();
		assertEquals("Missing component", alert.getTitle());
		// The alert's listener and its install command are read by field name, and firing the
		// command must request the install URL.
		CommandListener listener = (CommandListener) Phone.field(alert, "listener");
		listener.commandAction((Command) Phone.field(listener, "install"), alert);
		Phone.waitForRequest(AlertListener.INSTALL_URL);
		Display.getDisplay(midlet).setCurrent(midlet.menuCanvas);
		Phone.waitForScreen(midlet.menuCanvas);
	}

	@Test
	public void aBoughtSkuIsReadBackIntoTheStore() {
		// Calling run() directly keeps this test on one thread: a fresh store with the same name
		// must read the purchase back, with the bought SKU at index 0 and the other one absent.
		new TransactionThread(new ProductStore("test purchases"), "1207637", -1, null).run();
		ProductStore store = new ProductStore("test purchases");
		new ProductQueryThread(store, new BillingCallback(midlet.purchaseCanvas)).run();
		assertEquals(0, store.findIndex("1207637"));
		assertEquals(-1, store.findIndex("1207635"));
	}

	private static ViewerCanvas openLevelSelect() {
		Phone.touchMenuItem(1);
		Phone.waitForScreen(midlet.viewerCanvas);
		return midlet.viewerCanvas;
	}

	private static void touchGo(ViewerCanvas viewer) {
		// A touch 5 pixels below goY lands on the Go button.
		viewer.pointerPressed(120, (Integer) Phone.field(viewer, "goY") + 5);
	}

	/** Start and Go with no lives left. */
	private static ShopCanvas openShop() {
		touchGo(openLevelSelect());
		Phone.waitForScreen(midlet.gameCanvas);
		assertEquals(GameCanvas.STATE_SHOP, GameCanvas.currentState);
		return (ShopCanvas) Phone.field(midlet.gameCanvas, "shopCanvas");
	}

	private static void backToMenu() {
		midlet.gameCanvas.pointerPressed(235, 315);
		Phone.waitForScreen(midlet.menuCanvas);
	}
}
