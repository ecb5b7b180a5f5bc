/*
 * Draws the extra-life shop for GameCanvas's shop state and handles its touches. The image
 * positions are public fields that GameCanvas.loadImages sets, so paint and pointerPressed rely on
 * that call having run. state only records which ad strip was touched last, for the green
 * highlight. Buy starts a purchase through the midlet's purchase canvas; cancel either returns to
 * play or stops the game.
 */
package SourceCode;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ShopCanvas extends Canvas
{
	Image lifeImage;
	
	
	public int buyX;
	public int buyY;
	public int cancelX;
	public int cancelY;
	public int lifeX;
	public int lifeY;
	
	
	
	Image buyImage;
	private Image cancelImage;
	/**
	 * Upward or downward shift of the 50 px ad lines: 15 on screens shorter than 240 px, otherwise
	 * 0.
	 */
	private int offset;
	private ApplicationMidlet midlet;
	int width;
	int height;
	
	/**
	 * 0 highlights the top strip and 3 the bottom strip; the start value of 1 highlights neither.
	 */
	private int state = 1;

	
	public ShopCanvas(ApplicationMidlet midlet)
    {
		setFullScreenMode(true);
		this.midlet = midlet;
	
		height=getHeight();
		width=getWidth();
		
		if(height<240)
			offset=15;
		else
			offset=0;
		
		
		try {
			// The life image is 42% of the width by 25% of the height, and each button is one
			// sixth by one eighth; a failed load only prints.
			lifeImage = SplashCanvas.scaleImage(Image.createImage("/res/item/life.png"), (int)(width*.42), (int)(height*.25));
			buyImage = SplashCanvas.scaleImage(Image.createImage("/res/item/buy.png"), (int)(width*.1666666), (int)(height*.125));
			cancelImage = SplashCanvas.scaleImage(Image.createImage("/res/item/cancel.png"), (int)(width*.1666666), (int)(height*.125));
			
		}
		
		 catch (IOException e) 
		 {
			System.out.println("Exception in life= " + e);
		}
    }
   

	protected final void paint(Graphics g)
    {
				try {
					if (state == 0) 
					{
						g.setColor(0, 255, 0); // border color
						g.fillRect(0, 50-offset, MenuCanvas.topAdImage.getWidth(),2);
					}
					if (state == 3) 
					{
						g.setColor(0, 255, 0); // border color
						g.fillRect(0, (height-50-2)+offset, MenuCanvas.bottomAdImage.getWidth(), MenuCanvas.bottomAdImage.getHeight());
					}
					g.drawImage(MenuCanvas.topAdImage, 0, 50-offset, Graphics.LEFT | Graphics.BOTTOM);
					g.drawImage(MenuCanvas.bottomAdImage, 0, height-50+offset, Graphics.LEFT | Graphics.TOP);
				}
				
				 catch (Exception e) {}
	
		g.drawImage(lifeImage, lifeX, lifeY, Graphics.LEFT | Graphics.TOP);
		g.drawImage(buyImage, buyX, buyY, Graphics.LEFT | Graphics.TOP);
		g.drawImage(cancelImage, cancelX, cancelY, Graphics.LEFT | Graphics.TOP);
    }
	

	protected final void pointerPressed(int x, int y)
	{
		
		// Either ad band opens MenuCanvas.topAdUrl; the band only decides which highlight state is
		// set.
		if ( (y > height-50+offset) && x > 0 ) 
		{
			state = 3;
			try 
			{
				midlet.platformRequest(MenuCanvas.topAdUrl);
			} catch (Exception e) {}
		}
		else if (y > 0 && y < (50-offset) )
		{
			state = 0;
			try {
				midlet.platformRequest(MenuCanvas.topAdUrl);
			} catch (Exception e) {}
		}
		
		else if( (x >(buyX)) && (x<(buyX+buyImage.getWidth()))
		&& (y >(buyY)) && (y<(buyY+buyImage.getHeight())))
		{
			// Billing is checked first, then a purchase is requested with a fixed product
			// identifier.
			midlet.purchaseCanvas.checkBilling();
			midlet.purchaseCanvas.onPurchaseRequest("1207637");
		}
		else if( (x >(cancelX)) && (x<(cancelX+cancelImage.getWidth()))
				&& (y >(cancelY)) && (y<(cancelY+cancelImage.getHeight())) )
		{
			// With no lives left after a game over, cancel switches back to the game state and
			// saves progress; in every other case it stops the game.
			if(!(midlet.gameCanvas.lives>0) && midlet.gameCanvas.gameOver)
			{
				GameCanvas.currentState=GameCanvas.STATE_GAME;
				midlet.gameCanvas.saveProgress();
			}
			else
				midlet.gameCanvas.stopGame();
		}
	}
	
	protected final void pointerReleased(int x, int y)
	{ 

	}
}
