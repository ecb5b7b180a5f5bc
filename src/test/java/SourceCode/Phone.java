package SourceCode;

import static org.junit.Assert.fail;

import java.lang.reflect.Field;
import java.util.Vector;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.app.ui.Message;

/**
 * Starts the game in MicroEmulator's large touch phone, inside the test JVM, and waits on it.
 */
final class Phone {

	/** The URLs the game asked the phone to open. */
	static final Vector<String> requests = new Vector<String>();

	static ApplicationMidlet midlet;

	/** Starts the MIDlet and waits for the splash to hand over to the menu. */
	static ApplicationMidlet start() {
		// This keeps what follows the first ':' of each emulator message, trimmed. The tests
		// expect the URL there.
		Message.addListener((level, title, text, error) -> requests.add(text.substring(text.indexOf(':') + 1).trim()));
		// The system class loader makes the game's static fields the same ones the tests read.
		Headless.main(new String[] { "--usesystemclassloader", "--device",
				"org/microemu/device/large/device.xml", "SourceCode.ApplicationMidlet" });
		midlet = (ApplicationMidlet) MIDletBridge.getCurrentMIDlet();
		// menuCanvas is null until the splash ends.
		waitFor("the menu", () -> midlet.menuCanvas != null && current() == midlet.menuCanvas);
		return midlet;
	}

	static Displayable current() {
		return Display.getDisplay(midlet).getCurrent();
	}

	static void waitFor(String what, BooleanSupplier condition) {
		// The wait polls every 20 ms and fails after 15 s.
		long end = System.currentTimeMillis() + 15000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end)
				fail("timed out waiting for " + what);
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	static void waitForRequest(String url) {
		waitFor("a request for " + url, () -> requests.contains(url));
		// Clearing the list means a later wait for the same URL needs a new request.
		requests.clear();
	}

	static void waitForScreen(Displayable screen) {
		waitFor(screen.getClass().getSimpleName(), () -> current() == screen);
	}

	/** Touches the menu's row of item (1 Start to 5 Exit). */
	static void touchMenuItem(int item) {
		// Rows are 45 px apart from y 50, and the touch lands 20 px into the row: item 1 at 70,
		// item 5 at 250.
		midlet.menuCanvas.pointerPressed(120, 50 + (item - 1) * 45 + 20);
		midlet.menuCanvas.pointerReleased(120, 50 + (item - 1) * 45 + 20);
	}

	/** The value of a private field, for what the game keeps to itself. */
	static Object field(Object owner, String name) {
		// getDeclaredField sees only a class's own fields, so the search climbs to superclasses,
		// such as DisclaimerScreen for its lines.
		for (Class<?> type = owner.getClass(); type != null; type = type.getSuperclass()) {
			try {
				Field field = type.getDeclaredField(name);
				field.setAccessible(true);
				return field.get(owner);
			} catch (NoSuchFieldException e) {
				// declared in a superclass
			} catch (IllegalAccessException e) {
				throw new AssertionError(e);
			}
		}
		throw new AssertionError("no field " + name);
	}
}
