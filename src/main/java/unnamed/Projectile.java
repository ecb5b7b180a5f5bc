package unnamed;

import java.util.Timer;

import SourceCode.GameCanvas;

/**
 * One flight of a hit target, stepped by a TrajectoryTask on a timer of its own every 50 ms, the
 * game's tick. x and y are the offsets from the launch point, y upwards.
 */
final class Projectile {

	GameCanvas canvas;
	int x, y, time, maxTime, frame;
	double velocity, angle = 45, timeStep = 1, gravity = 1;
	boolean paused, ended;
	private Timer timer = new Timer();

	/** Launches a flight at 45 degrees that lands range pixels to the right of its start. */
	Projectile(GameCanvas canvas, int range) {
		this.canvas = canvas;
		// range = velocity^2 * sin(2 * angle) / gravity, and sin(90 degrees) is 1
		velocity = Math.sqrt(range * gravity);
		// This is range over horizontal speed per tick. For example, range 120 gives velocity
		// 10.95 and maxTime 15. A range of zero or less gives NaN, which the cast turns into 0.
		maxTime = (int) (range / (velocity * Math.cos(Math.toRadians(angle)) * timeStep));
		// The first step comes after 50 ms. Each flight has its own Timer thread, which endFlight
		// cancels.
		timer.schedule(new TrajectoryTask(this), 50, 50);
	}

	final void endFlight() {
		timer.cancel();
		ended = true;
	}
}
