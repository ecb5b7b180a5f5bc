/*
 * Runs a full-screen touch game whose screen is chosen by the static currentState: game, score,
 * menu or shop. The constructor reads stored lives and misses from Preferences and may start in
 * the shop. loadImages must then run before painting, since it scales all images, resets flags and
 * starts a 50 ms Timer task. Presses in the top and bottom ad strips move the selection and open
 * ad links, the back corner calls stopGame, and the middle starts a round. stopGame saves lives
 * and misses, cancels the timer and stops the sprites; static flags are shared with other classes.
 */
package SourceCode;

import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import unnamed.BarSprite;
import unnamed.Hazard;
import unnamed.TileSprite;

public final class GameCanvas extends Canvas
{
    private Timer timer =null;
    
    private int screenHeight;
	private int screenWidth;
	
    /**
     * Vertical nudge for the 30 px ad strips: 5 on screens shorter than 240 px, otherwise 0.
     */
    public  int topOffset ;
    /**
     * Highlight index within firstIndex..lastIndex; paintSelection treats 0 as the top ad strip
     * and itemCount + 1 as the bottom one.
     */
    private int selection;
    private int itemCount;
    
    /**
     * Cleared by sizeChanged when both dimensions differ from the start-up size; paint then shows
     * an orientation notice instead of the game.
     */
    public static boolean screenOk = false;
    public static boolean dragActive = false;
    public static boolean running = false;
    public static boolean started = false;
    
    
    
    private ApplicationMidlet midlet;
    
    // Images Start //
    private Image background;
    private Image backButton;
    private int lastIndex;
    private int firstIndex;
    
    /**
     * Shared screen selector; it is read by paint and the pointer handlers and is also written by
     * ShopCanvas.
     */
    public static int currentState=1;
    
    public static int STATE_GAME=1;
    public static int STATE_MENU=2;
    public static int STATE_SCORE=3;
    
    /**
     * Stored under "minus" in Preferences; paint draws one red cross per miss and shifts the blue
     * crosses right by the same count.
     */
    public static int missCount;
    public static int STATE_SHOP=4;
   
    private AdOverlay adOverlay;
    /**
     * Controls whether the selection may wrap onto the top (index 0) and bottom (itemCount + 1) ad
     * positions; both are true, so the range is 0..2 after loadImages.
     */
    private boolean wrapEnabled[]={true,true};

    private Image readyImage ;
	private Image gameOverImage ;
	private Image crossImage;
	private Image redCrossImage;
	private Image blueCrossImage;
 	/**
 	 * Smaller and larger screen dimensions, so the small cross icons keep the same proportions in
 	 * either orientation.
 	 */
 	private int shortSide;
	private int longSide;
	
	int tileCount=2;
	private int highScore;
	public int score;
	
	private int blueX;
	private int blueY;
	private int redX;
	private int redY;
	
	/**
	 * Stored under "life"; it is 2 on first launch, and any value not above 0 sends play to the
	 * shop screen.
	 */
	public int lives=0;
	
	private Font  font= Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);
	
	public boolean crossVisible=false;
	static int level;
	
	
	private Image pauseImage;
	private Image scoreImage;
	private Image bestImage;
	
	public boolean gameOver=false;
	 TileSprite[] topSprites;
	 BarSprite[] bottomSprites; 
	
	Hazard hazard; 
	
	/**
	 * Only an exact match on both dimensions sets the flag back to true; if just one dimension
	 * changes, the flag keeps its previous value.
	 */
	protected final void sizeChanged(int w, int h) 
	{
		if( w != screenWidth && h != screenHeight) 
		{
			screenOk=false;
			return;
		}
	
		if (w == screenWidth && h == screenHeight) 
		{
			screenOk = true;
		}
	}
	
	 public GameCanvas(ApplicationMidlet midlet)
	    {
			setFullScreenMode(true);
			this.midlet = midlet;
			// The size captured here is the reference that sizeChanged compares against.
			screenOk = true;
			screenHeight = getHeight();
			screenWidth = getWidth();
			
			if (screenHeight < 240)
				topOffset = 5;
			else
			    topOffset = 0;
			if(screenWidth<screenHeight)
			{
				shortSide=screenWidth;
				longSide=screenHeight;
			}
			else
			{
				shortSide=screenHeight;
				longSide=screenWidth;
			}
			adOverlay= new AdOverlay(midlet);
			createSprites();
			hazard = new Hazard(this);
			soundManager=new SoundManager();
			
	    	shopCanvas = new ShopCanvas(midlet);
			
			//---------Code to check weather game is running for first time on not------------------//
			String strValue = Preferences.get("Value");
			String life = Preferences.get("life");
			String minus= Preferences.get("minus");
			
			if (strValue.length() == 0) 
			{
				Preferences.put("Value", "1");
				lives=2; 
				missCount=0;
				Preferences.put("life", lives+"");
				Preferences.put("minus", missCount+"");
			}
			else
			{
				if(life.length()>0)
				{
					
					// A parse failure is ignored, leaving lives and missCount as assigned before
					// it and currentState unchanged.
					try
					{
						lives=Integer.parseInt(life);
						missCount=Integer.parseInt(minus);
						if(!(lives > 0))
							currentState=STATE_SHOP;
					}
					catch (NumberFormatException e) 
					{
					}
				}
				else
				{
					// The first-run flag is present but there is no life entry, so play goes
					// straight to the shop.
					currentState=STATE_SHOP;
				}
				
				
				
			}
	    }
	 
	 public final void loadImages ()
	 {
		 try 
		 {
			 // The background comes from /res/item/<level+1>.png, so level 0 loads 1.png; the
			 // overlays are scaled to fractions of the screen, for example 0.8333 of a 240 px
			 // width gives 200 px.
			 background=SplashCanvas.scaleImage(Image.createImage("/res/item/"+(level+1)+".png"),screenWidth,screenHeight);
			 backButton=SplashCanvas.scaleImage(Image.createImage("/res/back.png"),(int)(screenWidth*.20833333333333337),(int)(screenHeight*.09375));
			 readyImage=SplashCanvas.scaleImage(Image.createImage("/res/item/ready.png"), (int)(screenWidth*.8333333333333334), (int)(screenHeight*.3125));
			 pauseImage=SplashCanvas.scaleImage(Image.createImage("/res/item/pause.png"), (int)(screenWidth*.8333333333333334), (int)(screenHeight*.3125));
			 gameOverImage=SplashCanvas.scaleImage(Image.createImage("/res/item/gameover.png"), (int)(screenWidth*.8333333333333334), (int)(screenHeight*.3125));
			 crossImage=SplashCanvas.scaleImage(Image.createImage("/res/item/redCross.png"), (int)(screenWidth*.8333333333333334), (int)(screenHeight*.3125));
			 redCrossImage=SplashCanvas.scaleImage(Image.createImage("/res/item/redCross.png"), (int)(shortSide*.125), (int)(longSide*.09375));
			 blueCrossImage=SplashCanvas.scaleImage(Image.createImage("/res/item/blueCross.png"), (int)(shortSide*.125), (int)(longSide*.09375));
			 scoreImage=SplashCanvas.scaleImage(Image.createImage("/res/item/score.png"), screenWidth, (int)(screenHeight*.0625));
			 bestImage=SplashCanvas.scaleImage(Image.createImage("/res/item/best.png"), (int)(screenWidth*.8333333333333334), (int)(screenHeight*.625));
			 
		 } 
		 catch (Exception e) 
		 {
			 // A failed load is only printed, and the images after it in this block are not
			 // loaded.
			 System.out.println("Exception= "+e);
		 }
		 adOverlay.loadIcons(screenWidth, screenHeight);// loading ad icons
		timer = null; 
		dragging=false;
		selection=1;
		itemCount=1;
		 // The lives count decides again whether the round opens in the game or the shop.
		 if(lives>0)
	        currentState=STATE_GAME;
		 else
			 currentState=STATE_SHOP;
		 tileCount=2;
		 running = false;
		 dragActive = false;
		 crossVisible=false;
		 // With both wrap flags true and itemCount 1, firstIndex becomes 0 and lastIndex becomes
		 // 2.
		 if(wrapEnabled[0])
	        	firstIndex=0;
	        else
	        	firstIndex=1;
	        
	        if(wrapEnabled[1])
	        	lastIndex=itemCount+1;
	        else
	        	lastIndex=itemCount;
	        
		
	        // timer was set to null above, so a new Timer is always created here; the first tick
	        // runs after 50 ms and then every 50 ms.
	        if (timer == null) 
	        {
	        	timer = new Timer();
	        	timer.schedule(new GameTickTask(this), 50, 50);
	        }
		
			randomizeSprites();
			// While started is true, paint draws the ready image over the board.
			started = true;
			gameOver=false;
			hazard.reset();
			   blueX = 0;
			   redX=0;
			   
			   // Shop layout: the life image is centred horizontally and ends at mid-height. The
			   // buy and cancel buttons sit just below it, side by side, meeting at the centre
			   // line.
			   shopCanvas.lifeX = shopCanvas.width/2-shopCanvas.lifeImage.getWidth()/2;
			   shopCanvas.lifeY = shopCanvas.height/2-shopCanvas.lifeImage.getHeight();
			   
			   shopCanvas.buyX = shopCanvas.width/2-shopCanvas.buyImage.getWidth();
			   shopCanvas.cancelY = shopCanvas.buyY = shopCanvas.lifeY+shopCanvas.lifeImage.getHeight();

			   shopCanvas.cancelX = shopCanvas.buyX+shopCanvas.buyImage.getWidth();

			   // The cross icons share one row just under the score strip, which starts 30 -
			   // topOffset px from the top.
			   redY=blueY=30-topOffset+scoreImage.getHeight();
			   
			   System.out.println("Vlaue of Life="+lives+" Value of Lifent= "+missCount);
	 }
	 
	/**
	 * Re-places the sprites and the hazard and hides the cross overlay; score, lives and timer are
	 * left as they are.
	 */
	final void resetGame()
	{
		 randomizeSprites();
		 crossVisible=false;
	}
	    
	
	 /**
	  * Each new sprite is rebuilt until its lane differs from the lane of the sprite just before
	  * it; with tileCount 2, sprite 1 is rebuilt until its lane differs from sprite 0's.
	  */
	 private void createSprites()
	 {
		 // Create and place tiles
		 topSprites = new TileSprite[tileCount];
		 bottomSprites = new BarSprite[tileCount];
		 boolean collision = false;
		 for(int i = 0; i < tileCount; i++) 
		 {
			 do {
				 collision = false;
				 topSprites[i] = new TileSprite(this);
				 if(i != 0) 
				 {
					 for(int j = 0; j < i; j++) 
					 {
						 if(i > 0 && (topSprites[i].lane == topSprites[i - 1].lane)) 
						 {
							 collision = true;
							 break;
						 }
					 }
				 }
			 } while(collision);
		 }
		 // Create and place bars
		 for(int i = 0; i < tileCount; i++) 
		 {
			 do {
				 collision = false;
				 bottomSprites[i] = new BarSprite(this);
				 if(i != 0) 
				 {
					 for(int j = 0; j < i; j++)
					 {
						 if(i > 0 && (bottomSprites[i].lane == bottomSprites[i - 1].lane)) 
						 {
							 collision = true;
							 break;
						 }
					 }
				 }
			 } while(collision);
		 }
	 }

	 private void paintSprites(Graphics g)
	 {
		 for(int i = 0; i < tileCount; i++) 
		 {
			 topSprites[i].paint(g);
			 bottomSprites[i].paint(g);
		 }
		 hazard.paint(g);
	 }

	 /**
	  * Uses the same retry scheme: a sprite is re-randomized while it shares its x or its y with
	  * the sprite before it, then the hazard is reset.
	  */
	 private void randomizeSprites() 
	 {
		 boolean collision = false;
		 // Re-randomize tiles
		 for(int i = 0; i < tileCount; i++) 
		 {
			 do {
				 collision = false;
				 topSprites[i].randomize();

				 if(i != 0) 
				 {
					 for(int j = 0; j < i; j++) 
					 {
						 if(i > 0 && ((topSprites[i].x == topSprites[i - 1].x) || (topSprites[i].y == topSprites[i - 1].y) )) 
						 {
							 collision = true;
							 break;
						 }
					 }
				 }

			 } while(collision);
		 }

		 // Re-randomize bars
		 for(int i = 0; i < tileCount; i++) 
		 {
			 do {
				 collision = false;
				 bottomSprites[i].randomize();

				 if(i != 0) 
				 {
					 for(int j = 0; j < i; j++) 
					 {
						 if(i > 0 && ((bottomSprites[i].x == bottomSprites[i - 1].x) || (bottomSprites[i].y == bottomSprites[i - 1].y) )) 
						 {
							 collision = true;
							 break;
						 }
					 }
				 }

			 } while(collision);
		 }
		 // Reset the hazard
		 hazard.reset();   
	 }
	 /**
	  * Advances each tile and bar in index order, then the hazard, by one update call.
	  */
	 final void updateSprites() 
	 {
		 	// Update tiles
			 for(int i = 0; i < tileCount; i++) 
			 {
				 topSprites[i].update();
				 bottomSprites[i].update();
			 }
			 hazard.update();
	 }
			 
    /**
     * When the canvas is hidden, play is marked not running and sound is stopped and reset.
     */
    protected final void hideNotify()
    {
    		running = false;
			soundManager.stopSound();
			soundManager.resetSound();
	        super.hideNotify();
	}

	protected final void showNotify()
	{
	        super.showNotify();
	}
	 
	SoundManager soundManager;

	   
	  public final void paint(Graphics g)
	  {
	        
		  if(screenOk)
		  {
		    	if(currentState==STATE_GAME)
		    	{
		    		paintBackground(g);
		    		if(crossVisible)
		    		{
		    		
		    			g.drawImage(crossImage, screenWidth/2, screenHeight/2 , Graphics.HCENTER | Graphics.VCENTER);
		    		}
		    			 // The cross, ready and pause overlays are all drawn at the screen centre
		    			 // in that order, so a later one covers an earlier one.
		    			 if(started)
		    			 {
		    			 	g.drawImage(readyImage, screenWidth/2, screenHeight/2 , Graphics.HCENTER | Graphics.VCENTER);
		    			 	
		    			 }
		    			if (!started && !running)
		    			{
		    				g.drawImage(pauseImage, screenWidth/2, screenHeight/2 , Graphics.HCENTER | Graphics.VCENTER);
		    			}
		    			// Blue crosses start after the space the red ones take, and the loop draws
		    			// lives + 1 of them. For example, with 30 px icons, 1 miss and 2 lives,
		    			// blue crosses are drawn at x = 30, 60 and 90, and the red one at 0.
		    			blueX= blueCrossImage.getWidth()* missCount;
		    			for(int j=0;j<=lives;j++)
		    			{
		    					g.drawImage(blueCrossImage, blueX,blueY, Graphics.LEFT | Graphics.TOP);
		    					
		    					blueX= blueCrossImage.getWidth()+ blueX ;
		    			
		    			}
		    			
		    			redX=0;
		    			for(int j=0;j<missCount;j++)
		    			{
		    				g.drawImage(redCrossImage, redX,redY, Graphics.LEFT | Graphics.TOP);
		    				redX= redCrossImage.getWidth()+ redX ;
		    			}
		    		if(gameOver)g.drawImage(gameOverImage, screenWidth/2, screenHeight/2 , Graphics.HCENTER | Graphics.VCENTER);
		    		g.drawImage(scoreImage, 0, 30-topOffset , Graphics.TOP | Graphics.LEFT);
		    		
		    		
		    		g.setFont(this.font);
		    		g.setColor(0xffffff);
		    		// The score and best values sit at 26.7% and 80% of the width on the score
		    		// strip, for example at x = 64 and 192 on a 240 px screen.
		    		g.drawString(score+"", (int)((screenWidth)*(.26666666666666666)),30-topOffset +2 , Graphics.TOP| Graphics.LEFT);
		    		
		    		
		    		g.drawString(highScore+"", (int)((screenWidth)*(.8)), 30-topOffset +2, Graphics.LEFT| Graphics.TOP);
		    		if (!started && !running)
		    		{
		    			g.setColor(0);
		    			// The start hint is drawn in black just above the bottom ad strip.
		    			g.drawString("Press ok/ Touch to start", screenWidth / 2,screenHeight -30+topOffset-font.getHeight(), Graphics.TOP| Graphics.HCENTER);
		    		}
		    		paintSprites(g);
		    		paintSelection(g);
		    		paintBottomBar(g);
		    	}
		    	else if(currentState==GameCanvas.STATE_SCORE)
		    	{
		    		// The score screen reloads the best score and stores the current score when it
		    		// matches or beats it, or when the best is 0.
		    		String temp = Preferences.get("HighScore");
		    		if(temp.length()==0)
		    			highScore=0;
		    		else
		    		{
		    			try
		    			{
		    				highScore=Integer.parseInt(temp);
		    			}
		    			catch (NumberFormatException e){}
		    		}
		    		if(highScore<=score || highScore==0 )
		    		{
		    				highScore=score;
		    				Preferences.put("HighScore", highScore+"");
		    		}
		    		paintBackground(g);
		    		
		    		
		    		//paint Score Text
		    		
			    		g.drawImage(bestImage, screenWidth/2, screenHeight/2 , Graphics.HCENTER | Graphics.VCENTER);
			    		
			    		// The best value is drawn 15.6% of the height above the centre and the
			    		// current score at the centre; on a 320 px screen that is 50 px higher.
			    		g.drawString(highScore+"", screenWidth/2, screenHeight/2-(int)(screenHeight*.15625), Graphics.TOP| Graphics.HCENTER);
			    		
			    		g.drawString(score+"", screenWidth/2, screenHeight/2, Graphics.TOP| Graphics.HCENTER);
			    		
			    		paintSelection(g);
			    		
			    		paintBottomBar(g);
		    		paintSelection(g);
		    		paintBottomBar(g);
		    		
		    	}
		    	else if(currentState==STATE_MENU)
		    	{
		    		paintBackground(g);
		    		adOverlay.drawAd(g);
		    		
		    		paintSelection(g);
		    		
		    	}
		    	
		    	else if(currentState==STATE_SHOP)
		    	{
		    	 
		    		// The background drawn after paintSelection covers the ad strips drawn there,
		    		// so the shop layer paints its own.
		    		paintSelection(g);
		    		paintBackground(g);
		    		shopCanvas.paint(g);
		    	}
		  }
		  else
		  {
			// These locals shadow the fields so the notice is centred on the current, changed
			// size.
			int screenWidth = getWidth();
			int screenHeight = getHeight();
	        		g.setColor(0, 0, 0);
			
			g.drawString("screen orientation change",
			screenWidth / 2, 55, Graphics.HCENTER |
			Graphics.TOP);
			g.drawString("is not supported",
			screenWidth / 2, 75, Graphics.HCENTER |
			Graphics.TOP);
			g.drawString("Please switch back to",
			screenWidth / 2, 95, Graphics.HCENTER |
			Graphics.TOP);
			g.drawString("previous screen orientation",
			screenWidth / 2, 115, Graphics.HCENTER |
			Graphics.TOP);
	    
		  }
	    	
	   }
	  
	
	
	  private void paintBottomBar(Graphics g)
	  {
			g.drawImage(backButton, screenWidth-backButton.getWidth(), screenHeight-backButton.getHeight(), Graphics.LEFT|Graphics.TOP);
	  }
	  private void paintBackground(Graphics g)
	  {
		  g.drawImage(background, 0, 0, Graphics.LEFT|Graphics.TOP);
	  }
	  
	  
	  
	/**
	 * Stores lives and missCount as decimal strings under "life" and "minus", the keys the
	 * constructor reads.
	 */
	final  void saveProgress()
    {
    	Preferences.put("life",lives+"");
    	System.out.println("Vlaue of View= "+lives);
    	Preferences.put("minus",missCount+"");
    }
	 
	    /**
	     * Draws a green bar for index 0 (top strip) or itemCount + 1 (bottom strip), then the ad
	     * images on the 30 px lines; any exception, such as an unloaded ad image, is swallowed.
	     */
	    private void paintSelection(Graphics g)
	    {
	    	try 
	    	{
	    		if (selection == 0) 
	    		{
	    			g.setColor(0, 255, 0); // border color
	    			g.fillRect(0, 30-topOffset, MenuCanvas.topAdImage.getWidth(),2);
	    			System.out.println("Helllo upper seletion");
	    		}
	    		if (selection == itemCount + 1) 
	    		{
	    			g.setColor(0, 255, 0); // border color
	    			g.fillRect(0, (screenHeight-30-2)+topOffset, MenuCanvas.bottomAdImage.getWidth(), MenuCanvas.bottomAdImage.getHeight());
	    			System.out.println("Helllo down seletion");
	    		}
	    		// The top ad is anchored by its bottom edge, so it ends exactly on the 30 -
	    		// topOffset line.
	    		g.drawImage(MenuCanvas.topAdImage, 0, 30-topOffset, Graphics.LEFT | Graphics.BOTTOM);
	    		g.drawImage(MenuCanvas.bottomAdImage, 0, screenHeight-30+topOffset, Graphics.LEFT | Graphics.TOP);
	    	}
	    	catch (Exception e) {}
	    }
	
	public final void repaintNow()
	{
	        // serviceRepaints blocks until the queued paint has run.
	        repaint();
	        serviceRepaints();
	}

	
	protected final void keyReleased(int keyCode)
	{
	}
	
	 /**
	  * Progress is saved before the midlet is notified, then sound stops and the timer is
	  * cancelled so no further ticks run; after that, every tile and bar is stopped.
	  */
	 final void stopGame()
	    {
	    	saveProgress();
	    	midlet.onGameStopped();
	    	soundManager.stopSound();
	    	
	    	if(timer!=null)
	    	{
	    		timer.cancel();
	    		timer = null;
	    	}
	    	for(int i = 0; i < tileCount; i++) 
	    	{
	    		topSprites[i].stop();
	    		bottomSprites[i].stop();
	    	}

	    }
	protected final void pointerDragged(int x, int y)
	{

		// Drags count only on the game and score screens, and only inside the band between the two
		// ad strips.
		if( !(currentState == STATE_GAME || currentState == STATE_SCORE) ) 
		{
			return;
		}
		if( x > 0 && x < screenWidth &&
			y > 30-topOffset && y < (screenHeight-30+topOffset)) 
		{
			dragX = x;
			dragY = y;
		}
	}

	public boolean dragging=false;
	int dragX;
	int dragY;
	private ShopCanvas shopCanvas;
	    
	protected final void pointerPressed(int x, int y)
	{

		if (!screenOk)
		{
			return;
		}
		if( !(currentState == STATE_GAME || currentState == STATE_SCORE) ) 
		{
			if(currentState == STATE_MENU)
				adOverlay.handlePointer(x, y);
			else if(currentState == STATE_SHOP)
				shopCanvas.pointerPressed(x, y);
			
			return;
		}
		// A touch in the bottom strip outside the back image moves the selection forward, wrapping
		// to firstIndex after lastIndex. It also pauses play, stops sound and opens the bottom ad
		// link.
		if ( ((y > screenHeight-30+topOffset) && y < screenHeight-SplashCanvas.backImage.getHeight())||
		((x<(screenWidth-SplashCanvas.backImage.getWidth()) ) && y > screenHeight-30+topOffset)) 
		{
				soundManager.stopSound();
				soundManager.resetSound();
				selection++;
				running = false; 
				if(selection>lastIndex)
		    		selection=firstIndex;
				try 
				{
					midlet.platformRequest(MenuCanvas.bottomAdUrl);
				} catch (Exception e) {}
		}
		else if (y > 0 && y < (30-topOffset) )
		{
			soundManager.stopSound();
			soundManager.resetSound();
			selection--;
			running = false; 
			if(selection < firstIndex)
	           	selection=lastIndex;
	    	
			try {
				midlet.platformRequest(MenuCanvas.topAdUrl);
			} catch (Exception e) {}
	        
		}
		// stop by back image touch
		else if( (y >(screenHeight-SplashCanvas.backImage.getHeight())) && y<(screenHeight) && (x>(screenWidth-SplashCanvas.backImage.getWidth())) && x<(screenWidth) )
		{
			stopGame();
			
		}
		else if (x > 0 && y > 50-topOffset  && y < screenHeight-50+topOffset && currentState != STATE_SCORE) 
		{
		if (!started && !gameOver)
		{
			dragActive = true;
			running = true;
			
			soundManager.playClick();
			
		}
		if(dragActive && running) 
		{
				dragging=true;
				dragX = x;
				dragY = y;
		}
			
		}
		
	}
    
	protected final void pointerReleased(int x, int y)
	{

		if( !screenOk || !(currentState == STATE_GAME || currentState == STATE_SCORE)) 
		{
			return;
		}
		// A release ends any drag; running and the recorded drag point stay as they are.
		dragging = false;
	}  
}
