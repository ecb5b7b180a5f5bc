package SourceCode;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * About page: the disclaimer page with an about text and a link to the studio site just above the
 * bottom ad band. selection 0 is the top ad, 1 the link and 2 the bottom ad.
 */
public final class LinkScreen extends DisclaimerScreen 
{
	static final String SITE_URL = "http://www.gamestudio.example";

	int selection = 1;
	Image linkImage;

	public LinkScreen(MenuCanvas menu) 
	{
		super(menu);
		text = "A touch game by the game studio. Visit our site for more games.";
		try 
		{
			// The link image is half the page width and 20 px high. If the image fails to load,
			// linkImage stays null.
			linkImage = SplashCanvas.scaleImage(Image.createImage("/res/link.png"), width / 2, 20);
		} 
		catch (IOException e) 
		{
			e.printStackTrace();
		}
	}

	private int linkY()
	{
		// The link sits 5 px above the bottom ad band, whose height is taken from topAdImage. For
		// example, bottomY 320, band 50 and link 20 give 245.
		return bottomY - MenuCanvas.topAdImage.getHeight() - linkImage.getHeight() - 5;
	}

	void paintText(Graphics g)
	{
		super.paintText(g);
		int topHeight = MenuCanvas.topAdImage.getHeight();
		g.setColor(0, 255, 0); // focus color
		// The focus is a 2 px bar under the top band or above the bottom band. For the link, the
		// fill is drawn behind the image and leaves a 2 px frame.
		if (selection == 0)
			g.fillRect(0, topHeight - MenuCanvas.adOffset, width, 2);
		else if (selection == 2)
			g.fillRect(0, bottomY - topHeight - 2 + MenuCanvas.adOffset, width, 2);
		else
			g.fillRect((width - linkImage.getWidth()) / 2 - 2, linkY() - 2, linkImage.getWidth() + 4, linkImage.getHeight() + 4);
		g.drawImage(linkImage, width / 2, linkY(), Graphics.HCENTER | Graphics.TOP);
	}

	/**
	 * -1 and -2 move the selection, -5 opens what it names, -7 goes back to the menu.
	 */
	protected void handleCommand(int id)
	{
		switch (id)
		{
			case -1:
				// Adding 2 steps back one place with wrap-around: 1 becomes 0, and 0 becomes 2.
				selection = (selection + 2) % 3;
				break;
			case -2:
				selection = (selection + 1) % 3;
				break;
			case -5:
				try {
					menu.midlet.platformRequest(selection == 0 ? MenuCanvas.topAdUrl
							: selection == 1 ? SITE_URL : MenuCanvas.bottomAdUrl);
				} catch (Exception e) {System.out.println("Add");}
				break;
			default:
				super.handleCommand(id);
		}
	}

	/**
	 * Acts on the selection that MenuCanvas.pointerPressed set from the same touch.
	 */
	protected void handlePointer(int px, int py)
	{
		// The whole strip from the link's top to the bottom band opens the selection, not only the
		// image's width.
		if (py >= linkY() && py < bottomY - MenuCanvas.topAdImage.getHeight())
			handleCommand(-5);
		else
			super.handlePointer(px, py);
	}
}
