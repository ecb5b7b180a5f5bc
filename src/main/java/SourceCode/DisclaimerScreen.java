/*
 * Draws a fixed disclaimer over the menu area and routes soft-key and touch input for it.
 * paintText wraps the text to the screen width and stacks the lines below the top ad image, then
 * draws yellow strips at the ad edges. handlePointer maps touch regions onto handleCommand codes
 * or sets MenuCanvas.state directly. It reads shared static images and offsets from MenuCanvas and
 * SplashCanvas, so those must be loaded before the first paint.
 */
package SourceCode;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class DisclaimerScreen 
{
	/**
	 * Owning menu, used here only to reach its midlet for opening the bottom ad link.
	 */
	MenuCanvas menu; 
	int bottomY = ScreenConfig.SCREEN_HEIGHT;
	int width = ScreenConfig.SCREEN_WIDTH;
	
	
	String text = "This app is for fun and entertainment purpose only. The results are for entertainment purposes only, and as such, they come with no guarantee of accuracy or usability of the information and advice contained within.";
    private String[] lines;
    private int lineIndex;
    private int textY;
    private Font font = Font.getFont(
            Font.FACE_MONOSPACE,
            Font.STYLE_PLAIN,
            Font.SIZE_SMALL);
    
    
	public DisclaimerScreen(MenuCanvas menu) 
	{
		
		this.menu = menu;
	}
	
	void paintText(Graphics g)
	{
		g.setColor(0xffffff);
		
		g.drawImage(SplashCanvas.backImage, width-SplashCanvas.backImage.getWidth(), bottomY-SplashCanvas.backImage.getHeight(), Graphics.LEFT|Graphics.TOP);
		
		// Wrapping is redone on every paint; the width of width - 2 matches the x of 2 where each
		// line starts, so the lines fit on screen.
		lines = TextWrapper.wrap(text, font, width - 2);
		// Text starts 10 px below the top ad image, shifted up by adOffset; for example, a 40 px
		// ad with an offset of 5 gives y = 45.
		textY = MenuCanvas.topAdImage.getHeight()+10-MenuCanvas.adOffset;
		g.setFont(font);
		for (lineIndex = 0; lineIndex < lines.length; lineIndex++) 
		{
			g.drawString(lines[lineIndex],2, textY,0);
			textY += font.getHeight();
		}
	
		  // Any exception while drawing the strips is swallowed, so the text already drawn stays
		  // on screen.
		  try 
	        {
	            if (MenuCanvas.topAdImage != null) 
	            {
	                g.setColor(246, 234, 46); // border color
	                g.fillRect(0, MenuCanvas.topAdImage.getHeight()-MenuCanvas.adOffset, width, 2);
	            }

	            if (MenuCanvas.bottomAdImage != null) 
	            {
	                g.setColor(246, 234, 46); // border color
	                g.fillRect(0,bottomY-MenuCanvas.topAdImage.getHeight()-2+MenuCanvas.adOffset, width, 2);

	            }

	        }
	        catch (Exception e) 
	        {
	        }
	
	}
	
	
	protected void handleCommand(int id)
	{
		switch (id)
		{
				case -1:	
				break;
				
				case -2:
				
				break;
				
				// Code -5 opens the bottom ad URL through the midlet; a failure only prints to
				// standard out.
				case -5:
					try {
						 menu.midlet.platformRequest(MenuCanvas.bottomAdUrl);
					} catch (Exception e) {System.out.println("Add");}
					
				break;
			
				case -6:
					break;
			
				// Code -7 returns to the menu state; the other listed codes do nothing.
				case -7:
					MenuCanvas.state =MenuCanvas.MENU_STATE;
			
				break;	
		}
	}
	protected void handlePointer(int px, int py)
	{
		 //-----ad touch condition--------------
		  if((px>0 && px<width && py >bottomY-MenuCanvas.topAdImage.getHeight()  && py <bottomY-SplashCanvas.backImage.getHeight()) || 
		  		 (px>0 && px<width-SplashCanvas.backImage.getWidth() && py >bottomY-MenuCanvas.topAdImage.getHeight() && py <bottomY) )
         {
             handleCommand(-5);
         }
         
         else if(px>0 && px<width && py >0 && py<MenuCanvas.topAdImage.getHeight())
         {
             handleCommand(-5);
         }
         //-----Back touch condition--------------
         else if((px >(width-SplashCanvas.backImage.getWidth())) && (px <(width))
				&& (py >(bottomY-SplashCanvas.backImage.getHeight())) && (py<bottomY) )
         {
        	 MenuCanvas.state =MenuCanvas.MENU_STATE;
         }
	}
}
