/*
 * Timer task that queues a repaint of any Canvas on each run without waiting for it; MenuCanvas
 * schedules it every 500 ms.
 */
package SourceCode;

import java.util.TimerTask;

import javax.microedition.lcdui.Canvas;

final class ScreenRepaintTask extends TimerTask {

	// ~ Instance fields
	// --------------------------------------------------------

	private Canvas canvas;

	// ~ Constructors
	// -------------------------------------------------------------

	public ScreenRepaintTask(Canvas canvas) {
		this.canvas = canvas;
	}

	// ~ Methods
	// ----------------------------------------------------------------

	public final void run() {
		canvas.repaint();
	}
}
