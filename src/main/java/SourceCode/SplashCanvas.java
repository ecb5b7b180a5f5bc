/*
 * Shows a timed splash screen and provides the image scaler that ViewerCanvas also uses. The
 * constructor records the screen size in ScreenConfig, loads and scales the images, and schedules
 * a CanvasRepaintTask. Each paint while ready advances frame. Frames 0 to 5 grow a progress bar,
 * frames 6 to 10 draw the main image over the screen, and frame 11 cancels the timer and calls
 * midlet.splashFinished. sizeChanged clears ready when the size differs from the one recorded at
 * start, which pauses the sequence and shows a size message instead.
 */
package SourceCode;

import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class SplashCanvas extends Canvas {

    private Image logoImage;
    private static Image mainImage;
    private ScrollingText scrollingText;
    private Timer splashTimer;
    
    private int barX;
    private int progress;
    private int frame;
    private int barY;
    private int progressStep;
     
    private int textY;
     private ApplicationMidlet midlet;     
    private boolean ready;
    
    /**
     * The initial values are captured once in the constructor. The current values are written only
     * by sizeChanged and are used only to draw the size message.
     */
    private int initialHeight, initialWidth, currentHeight, currentWidth;
    private int sizeMatchCount;
    private int sizeMismatchCount;
    
    static Image defaultBottomAdImage;
    static Image defaultAdImage;
    
    
    {
         midlet = null;
         
         barX = 50;
        progress = 0;
        frame = 0;
        barY = 80;
        progressStep = 4;
        textY = 70;
        ready = false;
        sizeMatchCount = 0;
        sizeMismatchCount = 0;
    }

    public SplashCanvas(ApplicationMidlet midlet) {
        setFullScreenMode(true);        
         // The instance initializer runs before this body, so ready ends up true even though the
         // initializer sets it false.
         ready = true;
       
          ScreenConfig.SCREEN_HEIGHT=initialHeight = getHeight();         
         ScreenConfig.SCREEN_WIDTH=initialWidth = getWidth();         
         scrollingText=new ScrollingText();  
         this.midlet = midlet;
         // All loads share one try block, so the first resource that fails leaves itself and every
         // later image unset, and the exception is dropped.
         try {    
            System.out.println("before loading");        
            // Sizes are fractions of the initial screen: on a 240 by 320 screen the logo becomes
            // 200 by 46 and the back image 50 by 24.
            logoImage = scaleImage( Image.createImage("/res/logo.png"),(int)(initialWidth*0.8333333333333334),(int)(initialHeight*0.14375));             
             System.out.println("before loading2");
            mainImage = Image.createImage("/res/main.png");            
            
            backImage = scaleImage( Image.createImage("/res/back.png"),(int)(initialWidth*0.20833333333333337),(int)(initialHeight*0.075));                
           Image.createImage("/res/background.png");
           defaultBottomAdImage = defaultAdImage =   scaleImage(Image.createImage("/res/add.png"), initialWidth, 50);                       
        } catch (Exception error) {
        }

        if (splashTimer == null) {
            splashTimer = new Timer();
            splashTimer.schedule(new CanvasRepaintTask(this), 10, 500);
        }
    }
    public static Image backImage;
    public final void paint(Graphics g) {        
        g.setColor(255, 255, 255);
        g.fillRect(0, 0, initialWidth, initialHeight);
        
        if (ready) {
        g.drawImage(logoImage, initialWidth / (2), initialHeight / (2) - (2 * logoImage.getHeight()), Graphics.HCENTER | Graphics.TOP);
        g.setColor(255, 0, 0);
        // The bar is drawn at progress*5 pixels before progress advances below. It therefore shows
        // 0, 20, 40, 60, 80 and 100 pixels on frames 0 to 5, which fills the 100-pixel outline
        // drawn next.
        g.fillRect(initialWidth / (2) - barX, initialHeight - barY, progress * 5, 5);
        g.setColor(0, 0, 0);
        g.drawRect(initialWidth / (2) - barX, initialHeight - barY, 100, 5);
        g.setColor(255, 0, 0);
        scrollingText.drawText(g, "www.gamestudio.example", initialWidth / 2, initialHeight - textY, 5, 6);        
        if (frame < 6) {           
            if (progress < 20) {
                progress += progressStep;
            }         
           
        } else if (frame > 5 && frame <= 10 && ready) {
            g.drawImage(scaleImage(mainImage, initialWidth, initialHeight), initialWidth / (2), initialHeight / (2), Graphics.HCENTER | Graphics.VCENTER);     
        }
        else if (frame == 11) {
        // Cancelling the timer stops further ticks, and splashFinished hands control to the
        // midlet. Because frame only grows, this branch runs once.
        if (frame > 6) {
              if (ready) {
            if (splashTimer != null) {
                splashTimer.cancel();
                splashTimer = null;
            } else {
                 repaint();              
            }
               }
               midlet.splashFinished();
        }
        }
            // frame advances only while ready, so a size mismatch freezes the sequence until
            // sizeChanged sees the initial size again.
            frame++;
        }
        
        else if(!ready)
        {
            g.setColor(255, 255, 255);
            g.fillRect(0, 0, currentWidth, currentHeight);
          g.drawImage(logoImage, currentWidth / (2), currentHeight / (2) - (2 * logoImage.getHeight()), Graphics.HCENTER | Graphics.TOP);
         g.setColor(0,0,0);
         g.drawString("SIZE NOT SUPORTED.",currentWidth/2,currentHeight/2,Graphics.HCENTER | Graphics.TOP);
        }
    }
     /**
      * Reads the source into an ARGB array, resamples it to width by height, and builds a new
      * image with alpha processing on.
      */
     public static Image scaleImage(Image sourceImage, int width, int height) {

        int sourceWidth = sourceImage.getWidth();
        int sourceHeight = sourceImage.getHeight();

        int argb[] = new int[sourceWidth * sourceHeight];

        sourceImage.getRGB(argb, 0, sourceWidth, 0, 0,
                sourceWidth, sourceHeight);

        argb = scaleImage(argb, sourceWidth, sourceHeight, width, height);

        return Image.createRGBImage(argb, width, height, true);
    }
    
    
    /**
     * Bilinear resampling in fixed point with four fractional bits. Each sample position is in
     * sixteenths of a source pixel, and each pair of weights sums to 16. Colour channels are
     * weighted by alpha, so transparent neighbours lower the result's alpha without darkening its
     * colour.
     */
    private static int[] scaleImage(int argb[], int srcWidth, int srcHeight, int desWidth, int desHeight) {

        int result[] = new int[desWidth * desHeight];
        final int COLOR_RANGE = 4;
        final int alphaIndex[] = new int[2];
        final int colorIndex[] = new int[2];
        final int alphaWeight[] = new int[2];
        final int colorWeight[] = new int[2];

        // calculate width mapper
        final int widthMap[];
        {
            widthMap = new int[desWidth];
            final int limit = ((srcWidth - 1) << COLOR_RANGE);

            for (int i = 0; i < desWidth; i++) {
                // Maps the centre of destination column i into source sixteenths, minus half a
                // pixel: 16*((i+0.5)*srcWidth/desWidth - 0.5). For example, srcWidth 4 and
                // desWidth 2 give 8 for i=0 and 40 for i=1, which is halfway between columns 0 and
                // 1 and halfway between columns 2 and 3.
                widthMap[i] = ((i << 1) + 1) * srcWidth;
                widthMap[i] = ((widthMap[i] << (COLOR_RANGE - 1)) / desWidth)
                        - (1 << (COLOR_RANGE - 1));

                // Clamping keeps edge samples inside the source. At the upper limit the fraction
                // is zero, so no neighbour past the last column is read.
                if (widthMap[i] < 0) {
                    widthMap[i] = 0;
                } else if (widthMap[i] > limit) {
                    widthMap[i] = limit;
                }
            }
        }

        // calculate height mapper
        final int heightMap[];
        {
            heightMap = new int[desHeight];
            final int limit = ((srcHeight - 1) << COLOR_RANGE);

            for (int i = 0; i < desHeight; i++) {
                heightMap[i] = ((i << 1) + 1) * srcHeight;
                heightMap[i] = ((heightMap[i] << (COLOR_RANGE - 1)) / desHeight)
                        - (1 << (COLOR_RANGE - 1));

                if (heightMap[i] < 0) {
                    heightMap[i] = 0;
                } else if (heightMap[i] > limit) {
                    heightMap[i] = limit;
                }
            }
        }

        for (int row = 0; row < desHeight; row++) {

            final int j = (row * desWidth);

            /* get neighbour samples and calculate weight */
            alphaIndex[0] = heightMap[row] >>> COLOR_RANGE;
            // The low four bits are the weight of the next row and the rest goes to this row. With
            // a value of 40, row 2 and row 3 each weigh 8.
            alphaWeight[1] = (heightMap[row]) & ((1 << COLOR_RANGE) - 1);
            alphaWeight[0] = (1 << COLOR_RANGE) - (alphaWeight[1]);
            // A zero fraction reuses the same row instead of row+1, which would be out of range at
            // the last row.
            alphaIndex[1] = (alphaWeight[1] == 0) ? (alphaIndex[0])
                    : (alphaIndex[0] + 1);

            for (int col = 0; col < desWidth; col++) {
                colorIndex[0] = widthMap[col] >>> COLOR_RANGE;
                colorWeight[1] = (widthMap[col]) & ((1 << COLOR_RANGE) - 1);
                colorWeight[0] = (1 << COLOR_RANGE) - (colorWeight[1]);
                colorIndex[1] = (colorWeight[1] == 0) ? (colorIndex[0])
                        : (colorIndex[0] + 1);

                int sumWeight = 0, sumAlpha = 0;
                int sumR = 0, sumG = 0, sumB = 0;
                for (int y = 0; y < 2; y++) {
                    for (int x = 0; x < 2; x++) {
                        // Zero-weight samples are skipped. The weights of the samples used
                        // multiply out to a total of 256.
                        if ((alphaWeight[y] != 0) && (colorWeight[x] != 0)) {
                            final int rgb;
                            final int curWeight;

                            curWeight = alphaWeight[y] * colorWeight[x];
                            sumWeight += curWeight;
                            rgb = argb[colorIndex[x] + (alphaIndex[y] * srcWidth)];

                            final int alpha = (rgb >>> 24);

                            // A fully transparent sample adds to sumWeight but not to the colour
                            // sums, so it lowers alpha only. Each colour sum stays below
                            // 256*255*255, well within int.
                            if (alpha != 0) {
                                final int curAlpha = (curWeight * alpha);
                                sumAlpha += curAlpha;
                                final int red, green, blue;

                                red = (rgb >>> 16) & 0xff;
                                green = (rgb >>> 8) & 0xff;
                                blue = (rgb) & 0xff;

                                sumR += (red) * (curAlpha);
                                sumG += (green) * (curAlpha);
                                sumB += (blue) * (curAlpha);
                            }
                        }
                    }
                }

                {
                    int r, g, b, a;

                    // Alpha is the weighted mean alpha, and colour is divided by sumAlpha to undo
                    // the alpha weighting. If every sample is transparent, the pixel is 0.
                    if (sumAlpha > 0) {
                        a = (sumAlpha / sumWeight);
                        r = sumR / sumAlpha;
                        g = sumG / sumAlpha;
                        b = sumB / sumAlpha;
                    } else {
                        r = g = b = a = 0;
                    }
                    result[col + j] = (((a) << 24) | ((r) << 16) | ((g) << 8) | (b));
                }
            }
        }
        return result;
    }

    protected final void keyPressed(int keyCode) {
    }

    protected final void pointerPressed(int x, int y) {
    }

    protected final void sizeChanged(int width, int height) {
         currentHeight = height;
         currentWidth = width;
    // ready follows whether the new size equals the size recorded at construction. On a mismatch,
    // the repaint shows the size message at once.
    if( initialHeight==currentHeight && initialWidth==currentWidth)
             {
        sizeMatchCount++;                  
                 System.out.println("Hellloooooooooooooooooooooooiiiii===="+sizeMatchCount);
                 ready=true;                
           }         
         else
             {
                 sizeMismatchCount++;
                 System.out.println("Helllooooooooooooooooooooooojjjj===="+initialHeight+"hellliii"+ initialWidth);
                 ready=false;
                repaint();          
             }       
    }
}
