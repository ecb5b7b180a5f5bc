/*
 * Timer task that repaints a SplashCanvas and, through serviceRepaints, waits for that paint to
 * finish before run returns.
 */
package SourceCode;

import java.util.TimerTask;

final class CanvasRepaintTask extends TimerTask {

	// ~ Instance fields
	// --------------------------------------------------------

	private SplashCanvas canvas;

	// ~ Constructors
	// -------------------------------------------------------------

	public CanvasRepaintTask(SplashCanvas canvas) {
		this.canvas = canvas;
	}

	// ~ Methods
	// ----------------------------------------------------------------

	public final void run() {
		canvas.repaint();
		canvas.serviceRepaints();
	}
}
