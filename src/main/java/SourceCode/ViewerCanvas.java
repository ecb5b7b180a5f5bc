/*
 * Lets the player pick one of viewCount views, a count parsed from
 * ApplicationMidlet.viewCountText, and then either start the game at that view or buy it. Views
 * with an index below unlockedCount are playable; the count is stored in Preferences under
 * "Locked", and PurchaseCanvas can raise it. currentView and selectedView change together through
 * left and right arrows that wrap around. These are driven by touches, or by keys that move
 * focusedButton over five slots: 0 top ad, 1 left arrow, 2 right arrow, 3 go or buy, 4 bottom ad.
 * initLayout places the controls and starts a repaint timer, which stopAnimation cancels before
 * the game starts.
 */
package SourceCode;

import java.io.IOException;
import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class ViewerCanvas extends Canvas {

    private Image leftArrowImage, lockImage;
    private Image rightArrowImage;
    private Image titleImage;
    private Image goButtonImage,buyButtonImage;
    private Sprite titleSprite, lockSprite;
    private int leftArrowY;
    private int spriteWidth;
    private int spriteHeight;
    private int titleX;
    private int titleY;
    private int rightArrowX;
    private int rightArrowY;
    private int canvasHeight;
    private int canvasWidth;
    private int columnCount;
    private int rowDivisor;
    private int currentView;    
    private int topOffset;
    private static Image backgroundImage;
    /**
     * Static, so the images loaded by the latest constructor are shared by all instances.
     */
    private static Image[] viewImages;
    private static int viewCount;
    private int animStep;
    private Timer animationTimer;
    private ApplicationMidlet midlet;
    private int goX;
    private int goY;
    /**
     * PurchaseCanvas writes this after a purchase. A view is playable when unlockedCount >=
     * currentView + 1.
     */
    public int unlockedCount;
    
    
    {
        // The title image is split into columnCount frames across and rowDivisor rows, one frame
        // per view.
        columnCount = 3; // For TitleSprite
        rowDivisor = 1;  // For TitleSprite
        
        currentView = 0;
    }
    /**
     * Every arrow handler keeps this equal to currentView; PurchaseCanvas reads it as the game
     * level.
     */
    int selectedView;

    public ViewerCanvas(ApplicationMidlet midlet) {
        setFullScreenMode(true);
        this.midlet = midlet;

        canvasHeight = getHeight();
        canvasWidth = getWidth();
        // On screens shorter than 240 pixels, topOffset moves the top ad, the title and the bottom
        // ad 15 pixels toward the screen edges.
        if (canvasHeight < 240) {
            topOffset = 15;
        } else {
            topOffset = 0;
        }
        // Throws NumberFormatException if the text is not an integer.
        viewCount = Integer.parseInt(ApplicationMidlet.viewCountText);        
        try {
            viewImages = new Image[viewCount];  // to carry the number of views 
        } catch (Exception ex) {
            System.out.println("Hello Error= " + ex);
        }
      
        loadImages();

        // An empty stored value means a first run: one view is unlocked and that count is saved.
        // Otherwise the stored count is parsed.
        String value = Preferences.get("Locked");          // to check locked value 
        if (value.length() == 0){
            unlockedCount = 1;
             Preferences.put("Locked", "" + unlockedCount);
              System.out.println("Vlaue of View= " +unlockedCount +" Vlalue of Title+1= "+(currentView+1));            
           }
        else {
            unlockedCount = Integer.parseInt(value);
        }
    }

    final void initLayout() {
        // The go/buy button is centred horizontally, just below the view image, which is centred
        // on the screen.
        goX = (canvasWidth / 2) - (goButtonImage.getWidth() / 2);
        goY = (canvasHeight / 2) + (viewImages[0].getHeight() / 2);    
        // Focus starts on the left arrow, and both view indices reset to 0.
        focusedButton = 1;        
        selectedView = 0;   
        
        focusIndex = 0;        
        leftArrowY = (canvasHeight >> 1) - (rightArrowImage.getHeight() >> 1);
        rightArrowY = (canvasHeight >> 1) - (rightArrowImage.getHeight() >> 1);
        rightArrowX = canvasWidth - (rightArrowImage.getWidth());        
        
        titleX = (canvasWidth >> 1) - (titleSprite.getWidth() >> 1);
        titleY = 50 - topOffset;              
        currentView = 0;

        if (animationTimer == null) {
            animationTimer = new Timer();
            // Repaints every 70 ms after a 10 ms delay. The null check prevents a second timer if
            // initLayout runs again.
            animationTimer.schedule(new ScreenRepaintTask(this), 10, 70);
        }
        animStep = 0;
        // Five focus slots, 0 to 4, used by the key handlers for wrapping.
        maxFocus = 4;
    }

    private void loadImages() {
        try {
            // Sizes are fractions of the canvas: on 240 by 320 the arrows are 39 by 40, and the go
            // and buy buttons are 52 by 51.
            leftArrowImage = SplashCanvas.scaleImage(Image.createImage("/res/item/left.png"), (int) (canvasWidth * 0.1666666), (int) (canvasHeight * .125));
            rightArrowImage = SplashCanvas.scaleImage(Image.createImage("/res/item/right.png"), (int) (canvasWidth * 0.166666), (int) (canvasHeight * .125));
            goButtonImage = SplashCanvas.scaleImage(Image.createImage("/res/item/go.png"), (int) (canvasWidth * 0.22), (int) (canvasHeight * 0.160));
            buyButtonImage = SplashCanvas.scaleImage(Image.createImage("/res/item/buy.png"), (int) (canvasWidth * 0.220), (int) (canvasHeight * 0.160));
            backgroundImage = SplashCanvas.scaleImage(Image.createImage("/res/background.png"), canvasWidth, canvasHeight);
            // The lock image holds two frames side by side: frame 0 for unlocked views and frame 1
            // for locked ones. On 240 by 320 the width truncates to 39, drops to an even 38, then
            // doubles to 76. The result is a 76 by 40 image cut into 38 by 40 frames; the %1 test
            // never changes the height.
            spriteWidth = (int) (canvasWidth * 0.16666666);
            spriteHeight = (int) (canvasHeight * 0.125);
            if (spriteWidth % 2 != 0) {
                spriteWidth = spriteWidth - ((spriteWidth % 2));
            }

            if (spriteHeight % 1 != 0) {
                spriteHeight = spriteHeight - ((spriteHeight % 1));
            }

            spriteWidth = spriteWidth << 1;

            lockImage = SplashCanvas.scaleImage(Image.createImage("/res/item/lock.png"), spriteWidth, spriteHeight);
            lockSprite = new Sprite(lockImage, (spriteWidth >> 1), spriteHeight);
            

        } catch (IOException ex) {
            System.out.println("Exception in help= " + ex);
        }
        // Files are named view1.png to viewN.png and scale to 100 by 100 on a 240 by 320 screen. A
        // file that fails to load only prints an error and leaves its slot null.
        for (int i = 0; i < viewCount; i++) {

            try {
                viewImages[i] = SplashCanvas.scaleImage(Image.createImage("/res/item/view" + (i + 1) + ".png"), (int) (canvasWidth * 0.41666666666666666667), (int) (canvasHeight * 0.3125));
                System.out.println("Hello ErrorFree= ");
            } catch (IOException ex) {
                System.out.println("Hello Error= " + ex);
            }
        }
        // The frame width is trimmed to a multiple of columnCount and then multiplied back, so the
        // title splits evenly. A width of 240 gives 79, trimmed to 78, for a 234 by 50 image with
        // three 78 by 50 frames. paint selects frame currentView, so the frame count bounds the
        // usable views.
        spriteWidth = (int) (canvasWidth * 0.3333333333);
        spriteHeight = (int) (canvasHeight * 0.15625);

        if (spriteWidth % columnCount != 0) {
            spriteWidth = spriteWidth - (spriteWidth % columnCount);
        }
        if (spriteHeight % rowDivisor != 0) {
            spriteHeight = spriteHeight - (spriteHeight % rowDivisor);
        }
        spriteWidth = spriteWidth * columnCount;
        try {
            titleImage = SplashCanvas.scaleImage(Image.createImage("/res/item/title.png"), spriteWidth, spriteHeight);
        } catch (IOException error) {
            error.printStackTrace();
        }
        titleSprite = new Sprite(titleImage, (spriteWidth / columnCount), spriteHeight);
    }

    protected final void paint(Graphics g) {
        // Draw order is background, green highlight under the focused control, ad strips, arrows,
        // title frame, view image, and finally the go or buy button and the lock.
        g.drawImage(backgroundImage, 0, 0, Graphics.LEFT | Graphics.TOP);
        // An exception from the MenuCanvas ad images skips the remaining highlights and ads, but
        // the rest of the screen is still drawn.
        try {
            if (focusedButton == 0) {
                g.setColor(0, 255, 0);
                g.fillRect(0, 50 - topOffset, MenuCanvas.topAdImage.getWidth(), 2);
            }
            if (focusedButton == (4)) {
                g.setColor(0, 255, 0);
                g.fillRect(0, canvasHeight - 50 - 2 + topOffset, MenuCanvas.bottomAdImage.getWidth(), MenuCanvas.bottomAdImage.getHeight());
            }
            if (focusedButton == (1)) {
                g.setColor(0, 255, 0);
                g.fillRect(-2, leftArrowY - (2), leftArrowImage.getWidth() + (4), leftArrowImage.getHeight() + (4));
            }
            if (focusedButton == (2)) {
                g.setColor(0, 255, 0);
                g.fillRect(rightArrowX - (2), rightArrowY - (2), rightArrowImage.getWidth() + (4), rightArrowImage.getHeight() + (4));
            }
            if (focusedButton == (3)) {
                g.setColor(0, 255, 0);
                g.fillRect(goX - (2), goY - (2), goButtonImage.getWidth() + (4), goButtonImage.getHeight() + (4));
            }

            // The top ad is anchored by its bottom edge at 50 - topOffset. The bottom ad is
            // anchored by its top edge at canvasHeight - 50 + topOffset, matching the touch zones.
            g.drawImage(MenuCanvas.topAdImage, 0, 50 - topOffset, Graphics.LEFT | Graphics.BOTTOM);
            g.drawImage(MenuCanvas.bottomAdImage, 0, canvasHeight - 50 + topOffset, Graphics.LEFT | Graphics.TOP);
        } catch (Exception error) {
        }
        g.drawImage(leftArrowImage, 0, leftArrowY, Graphics.LEFT | Graphics.TOP);
        g.drawImage(rightArrowImage, rightArrowX, rightArrowY, Graphics.LEFT | Graphics.TOP);
        titleSprite.setFrame((currentView));
        titleSprite.setPosition(titleX, titleY);
        titleSprite.paint(g);

        g.drawImage(viewImages[currentView], canvasWidth / 2, canvasHeight / (2), Graphics.HCENTER | Graphics.VCENTER);
        // Unlocked views show the go button and lock frame 0, while locked ones show the buy
        // button and lock frame 1. Both place the lock at the bottom-right corner of the view
        // area, measured from viewImages[0].
        if (unlockedCount >= (currentView + 1)) {
            g.drawImage(goButtonImage, goX, goY, Graphics.LEFT | Graphics.TOP);
            lockSprite.setFrame(0);
            lockSprite.setPosition((canvasWidth / 2) + (viewImages[0].getWidth() / 2) - (lockSprite.getWidth()), canvasHeight / 2 + (viewImages[0].getHeight() / 2) - (lockSprite.getHeight()));           
            lockSprite.paint(g);
        } else {
            g.drawImage(buyButtonImage, goX, goY, Graphics.LEFT | Graphics.TOP);
            lockSprite.setFrame(1);
            lockSprite.setPosition((canvasWidth / 2) + (viewImages[0].getWidth() / 2) - (lockSprite.getWidth()), canvasHeight / 2 + (viewImages[0].getHeight() / 2) - (lockSprite.getHeight()));           
            lockSprite.paint(g);

        }
    }

    protected final void pointerPressed(int x, int y) {
        // Zones are tested in order: bottom ad strip, top ad strip, left arrow, right arrow, then
        // go button, so the strips take precedence over any overlap. Bounds are exclusive.
        if (y > canvasHeight - 50 + topOffset && x > 0) {
            focusedButton = 4;

            try {
                midlet.platformRequest(MenuCanvas.bottomAdUrl);
            } catch (Exception error) {
            }
        } else if (y > 0 && y < 50 - topOffset) {
            focusedButton = 0;

            try {
                midlet.platformRequest(MenuCanvas.topAdUrl);
            } catch (Exception error) {
            }
        } else if (x > 0 && x < 0 + leftArrowImage.getWidth() && y > leftArrowY && y < leftArrowY + leftArrowImage.getHeight()) {
            focusedButton = 1;

            // Steps back and wraps: with 3 views, view 0 goes to view 2.
            if (selectedView > (0)) {
                selectedView = selectedView - 1;
                currentView = currentView - (1);

            } else if (selectedView <= (0)) {
                selectedView = ViewerCanvas.viewCount - 1;
                currentView = ViewerCanvas.viewCount - 1;
            }

        } else if (x > rightArrowX && x < rightArrowX + rightArrowImage.getWidth() && y > rightArrowY && y < rightArrowY + rightArrowImage.getHeight()) {
            focusedButton = 2;

            // Steps forward and wraps: with 3 views, view 2 goes to view 0.
            if (selectedView < (ViewerCanvas.viewCount - 1)) {
                selectedView = selectedView + (1);
                currentView = currentView + (1);
            } else if (selectedView >= (ViewerCanvas.viewCount - 1)) {
                selectedView = 0;
                currentView = 0;
            }

        } else if (x > goX && x < goX + goButtonImage.getWidth() && y > goY && y < goY + goButtonImage.getHeight()) {
            // A playable view starts the game at selectedView after stopping the timer. A locked
            // view checks billing and requests "1207635", which PurchaseCanvas turns into
            // unlockedCount 2 on success.
            if (unlockedCount >= (currentView + 1)) {
                focusedButton = 3;
                GameCanvas.level = selectedView;
                stopAnimation();
                midlet.startGame();
            } else if (unlockedCount < (currentView + 1)) {
                System.out.println("Vlaue of View= " + unlockedCount + " Vlalue of Title+1= " + (currentView + 1));
                 midlet.purchaseCanvas.checkBilling();
                 midlet.purchaseCanvas.onPurchaseRequest("1207635");  
                  
            }
        }
    }

    final void stopAnimation() {
        if (animationTimer != null) {
            animationTimer.cancel();
            animationTimer = null;
        }
    }
    private int focusedButton = 1;
    private int focusIndex;
    private int maxFocus;

    protected final void keyPressed(int keyCode) {
        // Keys are ignored until GameCanvas.screenOk is true. Codes -1 and -3 move focus back, -2
        // and -4 move it forward, and -5 activates the focused control.
        if (GameCanvas.screenOk) {

            switch (keyCode) {
                case -1:
                case -3:
                    moveFocusUp();
                    break;

                case -5:
                    activateFocused();
                    break;

                case -2:
                case -4:
                    moveFocusDown();
                    break;
            }
        }
    }

    /**
     * Wraps from 0 to maxFocus, so moving back from the top ad focuses the bottom ad.
     */
    private void moveFocusUp() {
        focusedButton--;
        if (focusedButton < 0) {
            focusedButton = maxFocus;
        }
    }

    /**
     * Wraps past maxFocus back to 0.
     */
    private void moveFocusDown() {
        focusedButton++;
        if (focusedButton > maxFocus) {
            focusedButton = 0;
        }
    }

    /**
     * Acts on the focused slot the way a touch on that control does: opens an ad URL, steps the
     * view, or starts the game.
     */
    private void activateFocused() {
        if (focusedButton == 0) {
            
            try {
                midlet.platformRequest(MenuCanvas.topAdUrl);
            } catch (Exception error) {
            }
            
        } else if (focusedButton == 1) {

            if (selectedView > (0)) {
                selectedView = selectedView - 1;
                currentView = currentView - (1);

            } else if (selectedView <= (0)) {
                selectedView = ViewerCanvas.viewCount - 1;
                currentView = ViewerCanvas.viewCount - 1;
            }
        } else if (focusedButton == 2) {
            if (selectedView < (ViewerCanvas.viewCount - 1)) {
                selectedView = selectedView + (1);
                currentView = currentView + (1);
            } else if (selectedView >= (ViewerCanvas.viewCount - 1)) {
                selectedView = 0;
                currentView = 0;
            }

        } else if (focusedButton == 3) {

            stopAnimation();
            GameCanvas.level = selectedView;

            midlet.startGame();

        } else if (focusedButton == 4) {
            
            try {
                midlet.platformRequest(MenuCanvas.bottomAdUrl);
            } catch (Exception error) {
            }
        }
    }
    protected final void pointerReleased(int x, int y) {
    }

    protected final void keyReleased(int keyCode) {
    }
}
