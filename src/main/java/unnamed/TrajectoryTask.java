/*
 * Advances a projectile along a ballistic arc on each timer tick and cycles its animation frame,
 * writing both into the shared Projectile. Nothing happens unless the game is in play, dragging
 * and running, with neither the cross nor game over showing.
 */
package unnamed;

import java.util.TimerTask;
import SourceCode.GameCanvas;

final class TrajectoryTask extends TimerTask {
	
	private Projectile projectile;
	
	public TrajectoryTask(Projectile projectile) {
		this.projectile = projectile;
	}

	public final void run() {
		if(GameCanvas.currentState == GameCanvas.STATE_GAME &&
		        GameCanvas.dragActive &&
		        GameCanvas.running &&
		        !this.projectile.canvas.crossVisible &&
		        !this.projectile.canvas.gameOver) {
			// Past maxTime the flight ends and time is no longer advanced.
			if (this.projectile.time > this.projectile.maxTime) {
				this.projectile.endFlight();
			} else {
				// position on the ballistic curve for the current time step
				this.projectile.x = (int) (this.projectile.velocity * Math.cos(Math.toRadians(this.projectile.angle))
						* this.projectile.timeStep * this.projectile.time);
				// Uses y = x·tanθ − g·x²/(2v²cos²θ) on the already truncated int x.
				this.projectile.y = (int) (this.projectile.x * Math.tan(Math.toRadians(this.projectile.angle))
						- this.projectile.gravity * this.projectile.x * this.projectile.x
						/ (2.0 * this.projectile.velocity * this.projectile.velocity
								* Math.cos(Math.toRadians(this.projectile.angle))
								* Math.cos(Math.toRadians(this.projectile.angle))));
				this.projectile.time++;
			}
			if (!this.projectile.paused) {
	            // Frames step 0 to 6 and wrap only in the first half of the flight, then hold.
	            if (this.projectile.time <= this.projectile.maxTime / 2) {
	                if (this.projectile.frame < 6) {
	                    this.projectile.frame = this.projectile.frame + 1;
	                } else {
	                    this.projectile.frame = 0;
	                }
	            } 
			} else {
				// Frame 7 is the paused frame.
				this.projectile.frame = 7;
	        }
		}
	}

}
