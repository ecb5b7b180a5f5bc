package SourceCode;

import javax.microedition.lcdui.Graphics;

/**
 * A line of text that moves left a step on each draw and returns to the centre after a number of
 * draws.
 */
final class ScrollingText {

	private int calls;

	/** Draws text centred on x at y, moved step pixels left for each call since it was centred. */
	final void drawText(Graphics g, String text, int x, int y, int step, int count) {
		g.drawString(text, x - step * calls, y, Graphics.HCENTER | Graphics.TOP);
		// This wraps to 0 after count draws, so count must be positive. For example, step 2 and
		// count 50 move the text up to 98 px before it snaps back.
		calls = (calls + 1) % count;
	}
}
