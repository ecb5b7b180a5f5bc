/*
 * Handles the two commands of the alert that PurchaseCanvas shows, holding the canvas only to
 * reach its MIDlet: install asks the phone to open INSTALL_URL, exit runs destroyApp(true) and
 * then notifyDestroyed.
 */
package SourceCode;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

/**
 * Commands of the missing-component alert: install opens the payment support's download page,
 * exit ends the MIDlet.
 */
final class AlertListener implements CommandListener {

	static final String INSTALL_URL = "http://www.payment.example/install";

	private final PurchaseCanvas canvas;
	private final Command install;
	private final Command exit;

	AlertListener(PurchaseCanvas canvas, Command install, Command exit) {
		this.canvas = canvas;
		this.install = install;
		this.exit = exit;
	}

	public final void commandAction(Command command, Displayable displayable) {
		ApplicationMidlet midlet = PurchaseCanvas.getMidlet(canvas);
		// Commands are matched by identity, so only the two instances given to the constructor
		// act; any other command does nothing.
		if (command == install) {
			try {
				midlet.platformRequest(INSTALL_URL);
			} catch (ConnectionNotFoundException e) {
				// If the phone cannot handle the URL, the failure is only printed.
				e.printStackTrace();
			}
		} else if (command == exit) {
			midlet.destroyApp(true);
			midlet.notifyDestroyed();
		}
	}
}
