package SourceCode;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

/**
 * The menu's Exit page: the game's name and the studio site, with Exit, which ends the MIDlet, and
 * Back, which shows the menu again.
 */
public final class AboutForm extends Form implements CommandListener {

	private final Command exitCommand = new Command("Exit", Command.EXIT, 1);
	private final Command backCommand = new Command("Back", Command.BACK, 2);
	private ApplicationMidlet midlet;

	public AboutForm() {
		super("Exit");
		addCommand(exitCommand);
		addCommand(backCommand);
		setCommandListener(this);
	}

	final void setup(ApplicationMidlet midlet, boolean flag) {
		this.midlet = midlet;
		// Clears the items first, so showing the page again does not add the name and site a
		// second time. ExitTest expects exactly two items.
		deleteAll();
		append("Touch Game\n");
		append(LinkScreen.SITE_URL);
	}

	public final void commandAction(Command command, Displayable displayable) {
		if (command == exitCommand) {
			// notifyDestroyed does not call destroyApp itself, so the cleanup call comes first.
			midlet.destroyApp(true);
			midlet.notifyDestroyed();
		} else if (command == backCommand) {
			Display.getDisplay(midlet).setCurrent(midlet.menuCanvas);
		}
	}
}
