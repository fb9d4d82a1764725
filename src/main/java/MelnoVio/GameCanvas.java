/*
 * Runs the in-game screen of a driving game on a full-screen MIDP canvas. It lays out obstacle
 * rows, trees and the player's vehicle, starts repeating timers for them, and paints the current
 * state. It also turns keys and touches into steering, ad-link and menu actions. SetIninitalValues
 * must run after the constructor and before play, because it allocates the position arrays that
 * the paint calls read. Most round state (gameStarted, gameOver, score, driftPhase, ad images and
 * links) sits in static fields, reachable without an instance. paint picks between the start
 * prompt, the live scene with score and stored best, the game-over panel, or an orientation
 * warning.
 */
package MelnoVio;

import java.io.IOException;
import java.util.Random;
import java.util.Timer;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import src.com.moonglabs.adslib.AddsResponce;

public class GameCanvas extends Canvas implements AddsResponce {

    private Timer gameTimer;
    static int screenHeight = Constants.CANVAS_HEIGHT;
    /**
     * Holds the last size reported by sizeChanged, while screenHeight and screenWidth stay at the
     * designed constants; the back button and start prompt are placed with these, most other
     * layout with the constants.
     */
    private static int currentHeight = Constants.CANVAS_HEIGHT;
    static int screenWidth = Constants.CANVAS_WIDTH;
    private static int currentWidth = Constants.CANVAS_WIDTH;
    public static boolean up = false;
    public static boolean down = false;
    public static boolean draw = false;
    static ApplicationMidlet midlet;
    /**
     * 15 on screens 240 pixels tall or less, otherwise 0; it is subtracted from the top bar's
     * lower edge (50 - topOffset) and added to the bottom bar's upper edge, so both bars shrink by
     * the same amount.
     */
    static int topOffset = 0;
    /**
     * True only while the canvas matches CANVAS_WIDTH by CANVAS_HEIGHT; while false, keys and
     * touches are ignored and a started game paints only the back button and the orientation
     * warning.
     */
    static boolean fullSizeMatch;
    private Font font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    static boolean gameStarted = false;
    static boolean isVisible = false;
    static boolean gameOver = false;
    static int score = 0;
    private static int highScore = 0;
    private Image boomImage;
    static boolean showBoom = false;
    static int restartX, restartY;
    static Image restartImage;
    private static Image adImage = null;
    private static Image adBanner = null;
    static Image backgroundImage;
    static String adUrl = "";
    static String adLink = "";
    public static int number = 0;
    public static int gameLevel = 0;
    public static int direction = 0;
    public static Sprite coinSprite;
    
    public int printLevel = 1;
    public int MaxRiders = 4;
    public int boomTicks = 0;
    private Back_Ground background;
    
    /**
     * All four drift flags are cleared by SetIninitalValues; within this class only driftPhase
     * changes afterwards, toggled by updateDifficulty.
     */
    static boolean driftLineChosen = false;
    static boolean row2Drifting = false;
    static boolean row1Drifting = false;
    static boolean driftPhase = false;
    
    
    
    private Trees trees;
    Vehicle vehicle;
    Obstacle obstacles;
    static int driftStartY;
    
    
    /**
     * Top-left corner used for the boom image while showBoom is set.
     */
    int boomX, boomY;
    
    
    /**
     * Any size other than the designed one clears fullSizeMatch and reloads images; loadImages
     * still scales the background to the constant screen size, not to w and h.
     */
    @Override
    protected void sizeChanged(int w, int h) {
        currentHeight = h;
        currentWidth = w;

        if (w == Constants.CANVAS_WIDTH && h == Constants.CANVAS_HEIGHT) {
            fullSizeMatch = true;
        } else {
            fullSizeMatch = false;
            loadImages();
        }
    }

    public GameCanvas(ApplicationMidlet parentMidlet) {
        this.setFullScreenMode(true);
        fullSizeMatch = true;
        // Ad images and links start as the menu's copies; adsReceived and adsReceivedError can
        // replace them later.
        adImage = MenuCanvas.topAdImage;
        adBanner = MenuCanvas.bottomAdImage;
        adUrl = MenuCanvas.topAdUrl;
        adLink = MenuCanvas.bottomAdUrl;
        if (screenHeight <= 240) {
            topOffset = 15;
        } else {
            topOffset = 0;
        }
        midlet = parentMidlet;
        // A failed load is only logged, so boomImage or restartImage may stay unset.
        try {
            boomImage = Image.createImage("/res/item/boom.png");
            // The restart button is scaled to two thirds of the screen width and one third of its
            // height.
            restartImage = LoadingCanvas.scaleImage(Image.createImage("/res/item/restart.png"), 2 * screenWidth / 3, screenHeight / 3);
        } catch (Exception ex) {
            System.out.println("Exception in the Boom image");
        }
        loadImages();
        background = new Back_Ground();
        trees = new Trees();
        vehicle = new Vehicle();
        obstacles = new Obstacle();
    }
    
    /**
     * Resets every position, flag and speed for a new round. Timers are created only when still
     * null, so calling this again for a restart reuses the running tasks instead of adding more.
     */
    public void SetIninitalValues()
    {
        // Speeds scale with screen size: on a 240-wide, 320-tall screen rowDriftRight = (int) 2.02
        // = 2, rowDriftLeft = 3 and each fall speed = (int) 6.67 = 6.
        obstacles.rowDriftRight = (int) (0.008433333333333334 * screenWidth);
        obstacles.rowDriftLeft = (int) (0.0125 * screenWidth);
        obstacles.rowFallSpeed = (int) (0.02083333333333333 * screenHeight);
         obstacles.rowFallSpeed2 = (int) (0.02083333333333333 * screenHeight);
         obstacles.frames1 = new int[obstacles.spriteCount];
        obstacles.frames2 = new int[obstacles.spriteCount];

        // Start just above the top of the screen
        obstacles.offset = -obstacles.bikerImage1.getHeight();

        obstacles.spriteX1 = new int[obstacles.spriteCount];
        obstacles.spriteY1 = new int[obstacles.spriteCount];
        obstacles.spriteX2 = new int[obstacles.spriteCount];
        obstacles.spriteY2 = new int[obstacles.spriteCount];
        // Each step places one left and one right sprite, each 4 image heights further up than the
        // previous. With a 30-pixel image this gives left 0 at -30, right 0 at -150, left 1 at
        // -270 and right 1 at -390, so the two sides alternate.
        for (int i = 0; i < obstacles.spriteCount; i++) {
            // Left side, stacked above the screen
            obstacles.spriteY1[i] = obstacles.offset;
            obstacles.offset -= 4 * obstacles.bikerImage1.getHeight();

            // Right side, stacked above the screen
            obstacles.spriteY2[i] = obstacles.offset;
            obstacles.offset -= 4 * obstacles.bikerImage1.getHeight();

            // Left sprites start at 22.5% of the width; right sprites subtract their own width so
            // their right edge sits at 77.5%.
            obstacles.spriteX1[i] = (int) (screenWidth*0.225); // road left
            obstacles.spriteX2[i] = (int) (screenWidth*0.775) - obstacles.bikerSprites2[i].getWidth(); // road right
        }

        vehicle.movingLeft = false;
        vehicle.movingRight = false;
        vehicle.frame = 0;
        vehicle.playItem = 1;
        vehicle.selectedItem = vehicle.playItem;
        // Centres the bike horizontally, with its bottom edge at screenHeight - 50 + topOffset,
        // the top edge of the bottom ad bar.
        vehicle.bikeX = screenWidth / 2 - vehicle.bikeSprite.getWidth() / 2;
        vehicle.bikeY = screenHeight - 50 + topOffset - vehicle.bikeSprite.getHeight();
        // Item 0 is the top ad bar, playItem the game area and playItem + 1 the bottom bar,
        // matching drawSelectionBars; a false enabledItems flag leaves that bar out of the
        // firstItem..lastItem range.
        if (vehicle.enabledItems[0]) {
            vehicle.firstItem = 0;
        } else {
            vehicle.firstItem = 1;
        }
        if (vehicle.enabledItems[1]) {
            vehicle.lastItem = vehicle.playItem + 1;
        } else {
            vehicle.lastItem = vehicle.playItem;
        }
        
        
        trees.frames1 = new int[trees.treeCount];
        trees.frames2 = new int[trees.treeCount];
        
        trees.offset = -trees.treeImage.getHeight();

        trees.treeX1 = new int[trees.treeCount];
        trees.treeY1 = new int[trees.treeCount];
        trees.treeX2 = new int[trees.treeCount];
        trees.treeY2 = new int[trees.treeCount];
        // Both tree columns share each Y and are spaced two tree heights apart; on a 320-tall
        // screen fallSpeed is (int) 2.19 = 2.
        trees.fallSpeed = (int)(0.00684 * screenHeight);
        for (int i = 0; i < trees.treeCount; i++) {
            trees.treeY1[i] = trees.offset;
            trees.treeY2[i] = trees.offset;

            //Adjust the Y value to avoid overlapping
            trees.offset -= ( trees.treeImage.getHeight()) * 2;

            trees.treeX1[i] = 0;
            trees.treeX2[i] = screenWidth - trees.treeSprites2[i].getWidth();
            System.out.println("value of sign = " + trees.treeX2[i]);
            trees.frames1[i] = 0;
            trees.frames2[i] = 0;
        }
        
      
        
        
        // The restart button is centred with its top at 50 - topOffset, just below the top ad bar.
        restartX = screenWidth / 2 - restartImage.getWidth() / 2;
        restartY = 50 - topOffset;
        driftLineChosen = false;
        row2Drifting = false;
        row1Drifting = false;
        driftPhase = false;
        background.resetScroll();
        gameStarted = false;
        draw = false;
        gameOver = false;
        score = 1;
        driftLineChosen = false;
        showBoom = false;
        // The game, background and vehicle tasks repeat every 60 ms and the trees every 100 ms,
        // each after a 60 ms delay.
        if (gameTimer == null) {
            gameTimer = new Timer();
            gameTimer.schedule(new GameTask(this), 60, 60);
        }
        if (background.timer == null) {
            background.timer = new Timer();
            background.timer.schedule(new BackgroundTask(background), 60, 60);
        }
        if (trees.timer == null) {
            trees.timer = new Timer();
            trees.timer.schedule(new TreesTask(trees), 60, 100);
        }
        if (vehicle.timer == null) {
            vehicle.timer = new Timer();
            vehicle.timer.schedule(new VehicleTask(vehicle), 60, 60);
        }
MenuCanvas.topAdImage.getHeight();
        gameLevel = 0;
        down = false; up = false;
        System.out.println("Value of appid = "+ApplicationMidlet.appId);
    }
    
    /**
     * Clearing isVisible makes the next touch in the play area re-arm the game in pointerPressed
     * rather than steer.
     */
    @Override
    protected void hideNotify() {
        super.hideNotify();
        GameCanvas.isVisible = false;
    }

    @Override
    protected void showNotify() {
        super.showNotify();
    }
   
    private void loadImages() 
    {
        try 
        {
            // The background is scaled to the designed constant size, whatever the current canvas
            // size is.
            backgroundImage = LoadingCanvas.scaleImage(Image.createImage("/res/item/game_background.png"), screenWidth, screenHeight);
            LoadingCanvas.scaleImage(Image.createImage("/res/back.png"), (int) (0.20833333333333337 * currentWidth), (int) (0.09375 * currentHeight));
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    private static void drawBackground(Graphics g) {
        g.drawImage(backgroundImage, 0, 0, Graphics.TOP | Graphics.LEFT);
    }

    /**
     * When started and not over, draws the live scene with score; when started and over, a plain
     * background with the game-over panel. When not started and over, it draws the scene without
     * obstacles under the panel; otherwise the full scene with the start prompt. Any size mismatch
     * replaces these with the warning.
     */
    public void paint(Graphics g) {
        if (GameCanvas.gameStarted) {
            if (!fullSizeMatch) {
                drawBackButton(g);
                drawOrientationWarning(g);
                return;
            }
            if (!GameCanvas.gameOver) {
                this.background.paint(g);
                this.trees.paint(g);
                this.vehicle.paint(g);
                this.obstacles.paint(g);
                if (GameCanvas.showBoom) {
                    g.drawImage(this.boomImage, this.boomX, this.boomY, Graphics.TOP | Graphics.LEFT);
                }
                this.drawSelectionBars(g);
                this.drawBackButton(g);
                g.setFont(this.font);
                g.setColor(255, 255, 255);
                
                g.drawString("SCORE :" + GameCanvas.score + "", screenWidth / 2, 50 - topOffset, Graphics.TOP | Graphics.HCENTER);
               
                // The best score is read from storage on every live frame; an empty value means 0,
                // and an unparsable one leaves highScore at its previous value.
                final String highScoreString = rms_counter.Get("HighScore");
                
                
                if (highScoreString.length() == 0) {
                    highScore = 0;
                } else {

                    try {
                        highScore = Integer.parseInt(highScoreString);
                    } catch (NumberFormatException e) {
                    }

                }
                
                // Once the live score reaches the stored best, it is written back each frame, so
                // storage follows the score upward: stored 120 and score 125 saves 125.
                if((highScore <= GameCanvas.score) || highScore == 0)
                {
                    highScore = GameCanvas.score;
                    rms_counter.Set("HighScore",""+highScore);
                }
                
                return;
            }
            if (GameCanvas.gameOver) {
                drawBackground(g);
                drawSelectionBars(g);
                drawBackButton(g);
                g.setColor(255, 255, 255);
                g.setFont(this.font);
                drawGameOver(g);
            }
        } else if (!GameCanvas.gameStarted) {
            if (fullSizeMatch) {
                if (GameCanvas.gameOver) {
                    this.background.paint(g);
                    this.trees.paint(g);
                    this.vehicle.paint(g);
                    drawSelectionBars(g);
                    drawBackButton(g);
                    g.setFont(this.font);
                    g.setColor(255, 255, 255);
                    drawGameOver(g);
                    return;
                }
                g.setColor(255, 255, 255);
                g.setFont(this.font);
                this.background.paint(g);
                this.trees.paint(g);
                this.vehicle.paint(g);
                this.obstacles.paint(g);
                g.drawString("Touch screen to start", currentWidth / 2, currentHeight - 100 + topOffset, Graphics.TOP | Graphics.HCENTER);
                drawSelectionBars(g);
                drawBackButton(g);
                return;
            }
            drawBackground(g);
            drawOrientationWarning(g);
        }

    } 
    
      /**
       * Examples: at a score of 3000 both rules fire, 3000 % 1000 and 3000 % 1500 are both 0.
       * driftPhase flips on every multiple of 10.
       */
      final void updateDifficulty() {

        // Each rule fires whenever the score sits on an exact multiple, so repeated calls at the
        // same score apply the increments again.
        final int s = GameCanvas.score;
        if (s % 1000 == 0) { // every 1000 points
            obstacles.rowFallSpeed++;
            obstacles.rowFallSpeed2++;
            this.background.scrollSpeed += 1;
        }

        if (s % 1500 == 0) { // every 1500 points
            obstacles.rowDriftRight++;
            obstacles.rowDriftLeft++;
        }
        
        if (s % 10 == 0) {
            if (GameCanvas.driftPhase ) { // toggle the drift phase every 10 points
                GameCanvas.driftPhase = false;
            }else if (!GameCanvas.driftPhase) {
                GameCanvas.driftPhase = true;
            }
        }
    }
    

    private void drawGameOver(Graphics g) {
        // The four text lines stack one font height apart, starting at the restart image's lower
        // edge.
        g.drawString("Your Best Score is :", screenWidth / 2, restartY + restartImage.getHeight(), Graphics.TOP | Graphics.HCENTER);
        g.drawString("" +highScore +"", screenWidth / 2, restartY + restartImage.getHeight() + font.getHeight(), Graphics.TOP | Graphics.HCENTER);
        g.drawString("Your Current Score is :", screenWidth / 2, restartY + restartImage.getHeight()+ 2 * font.getHeight(), Graphics.TOP | Graphics.HCENTER);
        g.drawString("" + score + "", screenWidth / 2, restartY + restartImage.getHeight() + 3 * font.getHeight(), Graphics.TOP | Graphics.HCENTER);
        g.drawImage(restartImage, restartX, restartY, Graphics.TOP | Graphics.LEFT);
       

        g.drawString("Press Back to Play Again", screenWidth / 2, screenHeight - 50 - font.getHeight(), Graphics.TOP | Graphics.HCENTER);
        drawSelectionBars(g);
        drawBackButton(g);
    }
    

    /**
     * The warning is centred on the actual canvas width, at fixed heights 55 to 115 in 20-pixel
     * steps.
     */
    private void drawOrientationWarning(Graphics g) {
        int width = getWidth();
        getHeight();

        g.setColor(255, 255, 255);
        g.drawString("screen orientation change", width / 2, 55, Graphics.TOP | Graphics.HCENTER);
        g.drawString("is not supported", width / 2, 75, Graphics.TOP | Graphics.HCENTER);
        g.drawString("Please switch back to", width / 2, 95, Graphics.TOP | Graphics.HCENTER);
        g.drawString("previous screen orientation", width / 2, 115, Graphics.TOP | Graphics.HCENTER);
    }

    private static void drawBackButton(Graphics g) {
        // Anchored to the current size, so the back button stays in the bottom-right corner after
        // an orientation change.
        g.drawImage(LoadingCanvas.back, currentWidth - LoadingCanvas.back.getWidth(), currentHeight - LoadingCanvas.back.getHeight(), Graphics.TOP | Graphics.LEFT);
    }

    /**
     * The top ad image is drawn with a BOTTOM anchor, so its lower edge is at 50 - topOffset; the
     * bottom image hangs from screenHeight - 50 + topOffset. Any exception, such as a missing ad
     * image, just skips the rest of the drawing.
     */
    private void drawSelectionBars(Graphics g) {
        try {
            if (vehicle.selectedItem == 0) {
                g.setColor(246, 234, 46);
                g.fillRect(0, 50 - topOffset, MenuCanvas.topAdImage.getWidth(), 2);
                System.out.println("Helllo upper seletion");
            } if (vehicle.selectedItem == vehicle.playItem + 1) {
                g.setColor(246, 234, 46);

                g.fillRect(0, screenHeight - 50 - 2 + topOffset, MenuCanvas.bottomAdImage.getWidth(), MenuCanvas.bottomAdImage.getHeight());
                System.out.println("Helllo down seletion");
            }
            g.drawImage(MenuCanvas.topAdImage, 0, 50 - topOffset, Graphics.LEFT | Graphics.BOTTOM);
            g.drawImage(MenuCanvas.bottomAdImage, 0, screenHeight - 50 + topOffset, Graphics.TOP | Graphics.LEFT);
        } catch (Exception ex) {
        }
    }

    /**
     * serviceRepaints blocks until the queued paint has run, so the new frame is on screen when
     * this returns.
     */
    public void mypaint() {
        repaint();
        serviceRepaints();
    }

    /**
     * Releasing any non-zero key stops movement in both directions.
     */
    @Override
    protected void keyReleased(int keyCode) {
        if (keyCode != 0) {
            vehicle.movingLeft = false;
            vehicle.movingRight = false;
        }
    }

 
  
    @Override
    protected void keyPressed(int keyCode) {
        if (fullSizeMatch) {
            vehicle.keyPressed(keyCode);
        }
    }
  

    @Override
    protected void pointerPressed(int pointerX, int pointerY) {
        if (fullSizeMatch) {
            // Checked in order: the bottom bar outside the back-button corner opens adLink, the
            // top bar opens adUrl, and the back-button corner returns to the menu. Only after
            // these does a touch in the play area start the game or steer.
            if ((pointerY > screenHeight - 50 + topOffset && pointerY < screenHeight - LoadingCanvas.back.getHeight()) || pointerX < screenWidth - LoadingCanvas.back.getWidth() && pointerY > screenHeight - 50 + topOffset) {
                vehicle.selectedItem = vehicle.playItem + 1;
                isVisible = false;
                try {
                    midlet.platformRequest(adLink);
                } catch (Exception ex) {
                }
                
            } else if (pointerY > 0 && pointerY < 50 - topOffset) {
                vehicle.selectedItem = 0;
                isVisible = false;
                try {
                    midlet.platformRequest(adUrl);
                } catch (Exception ex) {
                }
            } else if (pointerX > screenWidth - LoadingCanvas.back.getWidth() && pointerY > screenHeight - LoadingCanvas.back.getHeight()) {
                midlet.showMenu();
            } else if (pointerX > screenWidth - LoadingCanvas.back.getWidth() && pointerY > screenHeight - LoadingCanvas.back.getHeight()) {
                midlet.showMenu();
            } else if (!gameOver) {
                if (pointerX > 0 && pointerY > 50 - topOffset && pointerY < screenHeight - 50 + topOffset) {
                    // The first touch in the play area, or the first after hideNotify, starts the
                    // round; later touches steer only when they land on a control button.
                    if (!gameStarted || !isVisible) {
                        vehicle.selectedItem = vehicle.playItem;
                        isVisible = true;
                        gameStarted = true;
                    } else if (gameStarted && isVisible) {
                        // The left control is at x 0 and the right control at rightButtonX. Both
                        // share the height controlY.
                        if (pointerX >= 0 && pointerX < 0 + vehicle.controlSprite.getWidth() && pointerY > vehicle.controlY && pointerY < vehicle.controlY + vehicle.controlSprite.getHeight()) {
                            vehicle.movingLeft = true;
                            vehicle.frame = 10;
                        } else if (pointerX >= vehicle.rightButtonX && pointerX < vehicle.rightButtonX + vehicle.controlSprite.getWidth() && pointerY > vehicle.controlY && pointerY < vehicle.controlY + vehicle.controlSprite.getHeight()) {
                            vehicle.movingRight = true;
                            vehicle.frame = 5;
                        }
                    }
                }
            } else if (gameOver) {
                
                if (pointerX > restartX && pointerX <= restartX + restartImage.getWidth()
                        && pointerY > restartY && pointerY <= restartY + restartImage.getHeight()) {
                    midlet.showGame();
                }
                    System.out.println("Hellloooooooo ");
               
            }
        }
    }

    /**
     * Lifting the pointer anywhere stops steering.
     */
    @Override
    protected void pointerReleased(int pX, int pY) {
        if (fullSizeMatch) {
            vehicle.movingLeft = false;
            vehicle.movingRight = false;
        }
    }

    @Override
    protected void pointerDragged(int pX, int pY) {
    }

    /**
     * Expects an image at index 0 and a link string at index 1; the top and bottom slots both take
     * these same two entries. A null image falls back to the menu's top ad and a default link,
     * then the canvas repaints at once.
     */
    public void adsReceived(Vector listImage) {
        adImage = (Image) listImage.elementAt(0);
        adUrl = (String) listImage.elementAt(1);
        adBanner = (Image) listImage.elementAt(0);
        adLink = (String) listImage.elementAt(1);
        if (adImage == null) {
            adImage = MenuCanvas.topAdImage;
            adUrl = "http://www.studio.example/";
        }
        if (adBanner == null) {
            adBanner = MenuCanvas.topAdImage;
            adLink = "http://www.studio.example/";
        }
        mypaint();
    }

    /**
     * Any ad error puts the menu's top ad image and the default link in both slots.
     */
    public void adsReceivedError(int networkDisable) {
        try {
            adImage = MenuCanvas.topAdImage;
            adUrl = "http://www.studio.example/";
            adBanner = MenuCanvas.topAdImage;
            adLink = "http://www.studio.example/";
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns a value from min up to max - 1 and needs max greater than min: random(2, 5) yields 2
     * + n % 3, that is 2, 3 or 4.
     */
    public int random(int min, int max) {
        Random random = new Random();
        return min + (Math.abs(random.nextInt()) % (max - min));
    }
 
}
