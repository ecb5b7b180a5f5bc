package unnamed;

import SourceCode.GameCanvas;

/**
 * A target in the lower half of the play area, with its own images.
 */
public final class BarSprite extends TileSprite {

	public BarSprite(GameCanvas canvas) {
		super(canvas, "/res/item/bar.png", "/res/item/barFly.png");
	}

	int rowsTop() {
		return canvas.getHeight() / 2;
	}

	int rowsBottom() {
		// The rows end 50 px above the bottom, moved down by topOffset.
		return canvas.getHeight() - 50 + canvas.topOffset;
	}
}
