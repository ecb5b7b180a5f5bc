package unnamed;

import java.util.Vector;

/**
 * Stand-in for the ad service's listener (an outside service; see README). adsReceived gets a
 * Vector of the ad Image and its URL.
 */
public interface AdListener {

	void adsReceived(Vector ads);

	void adsReceivedError(int error);
}
