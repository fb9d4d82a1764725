/*
 * Holds the player's bike and the two on-screen control buttons, and turns key presses into menu
 * selection or bike steering. The constructor scales the bike sheet into 5 columns and 3 rows of
 * frames, and the control sheet into 5 columns. paint draws the bike at the static bikeX and
 * bikeY, which Obstacle also reads, then the left and right buttons. Left and right keys only set
 * movingLeft or movingRight and the first frame of a turn; VehicleTask reads those flags, calls
 * HandleLeft or HandleRight and cycles the frames. Up and down cycle selectedItem between
 * firstItem and lastItem, and OK acts on the selection.
 */
package MelnoVio;

import java.io.IOException;
import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class Vehicle extends Canvas {

    private Image bikeImage;
    Timer timer;
    Sprite bikeSprite;
    private int itemWidth; // full size of the sprite-sheet width
    private int itemHeight; // full size of the sprite-sheet height
    private int heightStep = 3;
    private int controlHeightStep = 1;
    private int widthStep = 5;
    private int leftButtonX;
    int controlY;
    int rightButtonX;
    static int bikeX;
    static int bikeY;
    int frame = 0;
    boolean movingLeft = false;
    boolean movingRight = false;
    int firstItem;
    int lastItem;
    int playItem = 1;
    int selectedItem = 1;
    boolean[] enabledItems = {true, true};
    private Image controlImage;
    Sprite controlSprite;

    public Vehicle() {
        try {
            // Load the bike sprite sheet...
            itemWidth = (int) (GameCanvas.screenWidth * 0.38);
            itemHeight = (int) ((GameCanvas.screenHeight - 100 + 2 * GameCanvas.topOffset) * 0.13636363636363635);

            if (itemWidth % widthStep != 0) {
                int r = (itemWidth % widthStep);
                itemWidth = itemWidth - r;
            }
            if (itemHeight % heightStep != 0) {
                int r = (itemHeight % heightStep);
                itemHeight = itemHeight - r;
            }
            // Both sizes are multiplied by the step counts so the scaled sheet holds whole frames.
            // The Sprite below divides them back out to get one frame's size.
            itemWidth = itemWidth * widthStep;
            itemHeight = itemHeight * heightStep;
            
           bikeImage = LoadingCanvas.scaleImage(Image.createImage("/res/item/bike.png"), itemWidth, itemHeight);
           

        } catch (IOException ex) {
            System.out.println("Hellloooo = " + ex);
        }
        // Bike sprite sheet has widthStep columns and heightStep rows of frames.
        bikeSprite = new Sprite(bikeImage, itemWidth/widthStep,itemHeight/heightStep);
        
        try {
            // Load the control buttons sprite sheet...
            itemWidth = (int) (GameCanvas.screenWidth * 0.125);
            itemHeight = (int) ((GameCanvas.screenHeight - 100 + GameCanvas.topOffset) * 0.18181818181818182);

            if (itemWidth % widthStep != 0) {
                int r = (itemWidth % widthStep);
                itemWidth = itemWidth - r;
            }
            if (itemHeight % controlHeightStep != 0) {
                int r = (itemHeight % heightStep);
                itemHeight = itemHeight - r;
            }
            itemWidth = itemWidth * widthStep;
            
           
           controlImage = LoadingCanvas.scaleImage(Image.createImage("/res/item/control.png"), itemWidth, itemHeight);
           

        } catch (Exception ex) {
           
        }
        // Frame 1 of this sheet is drawn as the left button and frame 2 as the right button.
        controlSprite = new Sprite(controlImage, itemWidth/widthStep,itemHeight);
    }
    

    protected void paint(Graphics g) {
        bikeSprite.setFrame(frame);
        bikeSprite.setPosition(bikeX, bikeY);
        bikeSprite.paint(g); // draw the bike
        // Button positions are recomputed on every paint. controlY puts the buttons' bottom edge
        // at screenHeight - 50 + topOffset.
        leftButtonX = 0;
        controlY = GameCanvas.screenHeight - 50 + GameCanvas.topOffset - controlSprite.getHeight();
        controlSprite.setFrame(1);
        controlSprite.setPosition(leftButtonX, controlY);
        controlSprite.paint(g);
        rightButtonX = GameCanvas.screenWidth - controlSprite.getWidth();
        controlSprite.setFrame(2);
        controlSprite.setPosition(rightButtonX, controlY);
        controlSprite.paint(g);

    }

    /**
     * HandleUp and HandleDown wrap selectedItem around the firstItem to lastItem range. They also
     * clear isVisible, which pauses the updates in GameTask, VehicleTask and TreesTask.
     */
    public void HandleUp() {
        selectedItem--;
        GameCanvas.isVisible = false;
        if (selectedItem < firstItem) {
            selectedItem = lastItem;
        }
    }

    public void HandleDown() {
        selectedItem++;
        GameCanvas.isVisible = false;
        if (selectedItem > lastItem) {
            selectedItem = firstItem;
        }
    }

    /**
     * Each step is about a sixtieth of the screen width. The bound is checked before moving, so
     * bikeX can end up to one step past 0.
     */
    public void HandleLeft() {

        if (bikeX > 0) {
            bikeX -= (int) (GameCanvas.screenWidth * 0.016666666666666666);
        }
    }

    public void HandleRight() {

        // Same rule on the right: the check happens before moving, so one step can carry the bike
        // past the right limit.
        if (bikeX < GameCanvas.screenWidth - bikeSprite.getWidth()) {
            bikeX += (int) (GameCanvas.screenWidth * 0.016666666666666666);
        }
    }

    public void HandelOKKey() {

        // selectedItem 0 opens adUrl, playItem + 1 (that is, 2) opens adLink, and playItem (1)
        // starts the round unless gameOver is set. Failures from platformRequest are ignored.
        if (selectedItem == 0) {
            try {
                GameCanvas.midlet.platformRequest(GameCanvas.adUrl);
            } catch (Exception ex) {
            }
        } else if (selectedItem == playItem + 1) {
            try {
                GameCanvas.midlet.platformRequest(GameCanvas.adLink);
            } catch (Exception ex) {
            }

        } else if (GameCanvas.gameOver == false) {
            if (selectedItem == playItem) {
                GameCanvas.isVisible = true;
                GameCanvas.gameStarted = true;
            }
        }
    }

    public void keyPressed(int keyCode) {
        if (GameCanvas.fullSizeMatch)
        {
            keyPresssedMenu(keyCode);
        }
    }

    public void keyPresssedMenu(int keyCode) {
        // Pressing Right or Left only sets a flag, and VehicleTask does the actual movement.
        if (GameCanvas.fullSizeMatch) {
            // Frames 5 and 10 start the right and left turning runs that VehicleTask cycles
            // through 5 to 9 and 10 to 14. Frames 0 to 4 are straight riding.
            switch (keyCode) {
                case Constants.RIGHT_SOFT_KEY: // back to menu
                    GameCanvas.midlet.showMenu();
                    break;
                case Constants.OK_KEY: // select
                    HandelOKKey();
                    break;
                case Constants.RIGHT_KEY:
                    if (GameCanvas.isVisible) {
                        movingRight = true;
                        frame = 5;
                    }
                    break;
                case Constants.LEFT_KEY:
                    if (GameCanvas.isVisible) {
                        movingLeft = true;
                        frame = 10;
                    }
                    break;
                case Constants.DOWN_KEY:
                    HandleDown();
                    break;
                case Constants.UP_KEY:
                    HandleUp();
                    break;
                // Key 5 restarts the game through showGame, but only after gameOver is set.
                case Canvas.KEY_NUM5:
                    if (GameCanvas.gameOver == true) {
                        GameCanvas.midlet.showGame();
                    }
                    break;
                default:
                    break;
            }
        }
    }
    
    
}
