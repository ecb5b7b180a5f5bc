package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

/**
 * Stand-in for the ad service's client (an outside service; see README). load() answers later, on
 * a thread of its own as the network service would, with a blank ad and a URL on localhost naming
 * the site and zone: a banner width x 50, or a 200 x 200 full-screen ad, which a screen smaller
 * than that gets none of (adsReceivedError).
 */
public class AdManager implements Runnable {

	private final String siteId;
	private final String zoneId;
	private final int width;
	private final int height;
	private final AdListener listener;
	private final boolean fullScreen;

	public AdManager(MIDlet midlet, String siteId, int width, int height, AdListener listener,
			String zoneId, String fullScreen) {
		this.siteId = siteId;
		this.zoneId = zoneId;
		this.width = width;
		this.height = height;
		this.listener = listener;
		this.fullScreen = "true".equals(fullScreen);
	}

	public void load() {
		new Thread(this).start();
	}

	public void run() {
		try {
			Thread.sleep(200);
		} catch (InterruptedException e) {
		}
		Image ad;
		if (!fullScreen)
			ad = Image.createImage(width, 50);
		else if (width < 200 || height < 200) {
			listener.adsReceivedError(0);
			return;
		} else
			ad = Image.createImage(200, 200);
		Vector ads = new Vector();
		ads.addElement(ad);
		ads.addElement("http://localhost/ad?site=" + siteId + "&zone=" + zoneId);
		listener.adsReceived(ads);
	}
}
