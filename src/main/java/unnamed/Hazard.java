package unnamed;

import java.io.IOException;
import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import SourceCode.GameCanvas;
import SourceCode.SplashCanvas;

/**
 * The hazard: it drifts sideways over the play area until it is touched; animation has three
 * frames, 0 whole, 1 and 2 breaking.
 */
public final class Hazard {

	private static final Random random = new Random();

	public int x, y, phase;
	public boolean active;
	public Image image;
	public Sprite animation;
	private final GameCanvas canvas;
	private int step = 3;

	public Hazard(GameCanvas canvas) {
		this.canvas = canvas;
		// The hazard is a sixth of the screen width and a tenth of its height.
		int width = canvas.getWidth() / 6, height = canvas.getHeight() / 10;
		try {
			Image frames = Image.createImage("/res/item/hazard.png");
			image = SplashCanvas.scaleImage(frames, width, height);
			// The sheet is scaled to three frame widths, so the Sprite splits it into three frames
			// of width by height.
			animation = new Sprite(SplashCanvas.scaleImage(frames, 3 * width, height), width, height);
		} catch (IOException e) {
			e.printStackTrace();
		}
		reset();
	}

	/** Puts the hazard at a random spot of the play area, whole and untouched. */
	public final void reset() {
		int top = 50 - canvas.topOffset;
		// The x value runs from 0 to screen width minus image width, minus one. nextInt needs the
		// screen to be wider than the image.
		x = random.nextInt(canvas.getWidth() - image.getWidth());
		// For example, height 320 and topOffset 0 give top 50, image height 32 and bound 188, so y
		// falls in 50 to 237.
		y = top + random.nextInt(canvas.getHeight() - 50 + canvas.topOffset - top - image.getHeight());
		animation.setFrame(0);
		active = false;
		phase = 0;
	}

	/** Moves sideways, turning at the screen's sides, until it is touched. */
	public final void update() {
		// A touched hazard holds its position.
		if (phase != 0)
			return;
		// The hazard turns before a step would cross an edge, and the step stays at plus or minus
		// 3.
		if (x + step < 0 || x + step + image.getWidth() > canvas.getWidth())
			step = -step;
		x += step;
	}

	public final void paint(Graphics g) {
		animation.setPosition(x, y);
		animation.paint(g);
	}
}
