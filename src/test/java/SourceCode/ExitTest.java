/*
 * Drives the menu's Exit page on the emulated phone: item 5 opens the AboutForm, Back returns to
 * the menu, a second visit finds two items ending with the site URL, and Exit ends the MIDlet.
 */
package SourceCode;

import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.StringItem;

import org.junit.Test;
import org.microemu.MIDletBridge;

/** The menu's Exit page: Back shows the menu, Exit ends the MIDlet. */
public class ExitTest {

	@Test
	public void exitPageGoesBackOrEndsTheMidlet() {
		ApplicationMidlet midlet = Phone.start();
		AboutForm form = (AboutForm) Phone.field(midlet.menuCanvas, "aboutForm");
		Phone.touchMenuItem(5);
		Phone.waitForScreen(form);
		// The private commands are read by reflection and passed straight to commandAction.
		form.commandAction((Command) Phone.field(form, "backCommand"), form);
		Phone.waitForScreen(midlet.menuCanvas);

		Phone.touchMenuItem(5);
		Phone.waitForScreen(form);
		assertEquals(2, form.size());
		assertEquals(LinkScreen.SITE_URL, ((StringItem) form.get(1)).getText());
		form.commandAction((Command) Phone.field(form, "exitCommand"), form);
		Phone.waitFor("the MIDlet to end", () -> MIDletBridge.getCurrentMIDlet() != midlet);
	}
}
