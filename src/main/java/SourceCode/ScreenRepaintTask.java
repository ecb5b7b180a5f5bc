package SourceCode;

import java.util.TimerTask;

/**
 * Timer task that asks the screen canvas to repaint without waiting for it to finish.
 */
final class ScreenRepaintTask extends TimerTask {

	// ~ Instance fields
	// --------------------------------------------------------

	private ScreenCanvas canvas;

	// ~ Constructors
	// -------------------------------------------------------------

	public ScreenRepaintTask(ScreenCanvas canvas) {
		this.canvas = canvas;
	}

	// ~ Methods
	// ----------------------------------------------------------------

	public final void run() {
		canvas.repaint();
	}
}
