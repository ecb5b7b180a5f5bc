package unnamed;

import java.io.IOException;
import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import SourceCode.GameCanvas;
import SourceCode.SplashCanvas;

/**
 * A target in the upper half of the play area, below the cross row. Once hit, it shows for a few
 * ticks, flies off, and comes back at a new spot.
 */
public class TileSprite {

	private static final int COLUMNS = 4;
	private static final Random random = new Random();

	public int lane, x, y, frames, startX, startY, endX, endY;
	public boolean hit, moving, flying;
	public Image image, flyImage;
	final GameCanvas canvas;
	private Projectile flight;

	public TileSprite(GameCanvas canvas) {
		this(canvas, "/res/item/tile.png", "/res/item/tileFly.png");
	}

	TileSprite(GameCanvas canvas, String imagePath, String flyImagePath) {
		this.canvas = canvas;
		int width = canvas.getWidth() / COLUMNS;
		try {
			image = SplashCanvas.scaleImage(Image.createImage(imagePath), width, canvas.getHeight() / 10);
			flyImage = SplashCanvas.scaleImage(Image.createImage(flyImagePath), width / 2, canvas.getHeight() / 20);
		} catch (IOException e) {
			e.printStackTrace();
		}
		randomize();
	}

	/** Top of the rows: under the score strip and the cross row. */
	int rowsTop() {
		// For example, height 320 and topOffset 0 give 30 + 50 = 80.
		return 30 - canvas.topOffset + canvas.getHeight() * 5 / 32;
	}

	int rowsBottom() {
		return canvas.getHeight() / 2;
	}

	/** Puts the target in a random column and row, not hit. */
	public final void randomize() {
		lane = random.nextInt(COLUMNS);
		// Integer division sets the column width, so the columns start flush left.
		x = lane * (canvas.getWidth() / COLUMNS);
		// Rows are whole image heights below rowsTop, and there must be at least one. For example,
		// height 320 gives (160 - 80) / 32 = 2 rows, at y 80 or 112.
		y = rowsTop() + random.nextInt((rowsBottom() - rowsTop()) / image.getHeight()) * image.getHeight();
		hit = moving = flying = false;
	}

	/** Counts a hit target's frames down, launches its flight, then places it anew. */
	public final void update() {
		if (moving) {
			if (--frames <= 0) {
				// The flight starts only when the frames reach 0, and its range is endX - startX.
				flight = new Projectile(canvas, endX - startX);
				moving = false;
			}
		} else if (flying && flight.ended) {
			int oldX = x, oldY = y;
			// The target is placed again until the spot changes, which four columns always allow.
			// GameTest relies on this.
			do {
				randomize();
			} while (x == oldX && y == oldY);
		}
	}

	public final void paint(Graphics g) {
		// flight.frame is passed as the drawRegion transform, so it must be one of Sprite's TRANS_
		// values. flight.y points up, so it is subtracted from startY.
		if (flying && !moving)
			g.drawRegion(flyImage, 0, 0, flyImage.getWidth(), flyImage.getHeight(), flight.frame,
					startX + flight.x, startY - flight.y, Graphics.LEFT | Graphics.TOP);
		else
			g.drawImage(image, x, y, Graphics.LEFT | Graphics.TOP);
	}

	public final void stop() {
		// This cancels the flight's own Timer thread.
		if (flight != null)
			flight.endFlight();
	}
}
