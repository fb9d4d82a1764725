/*
 * Holds two rows of oncoming bikers, two sprites per row, and draws and moves them on every paint.
 * The sprite sheets are scaled from the screen size at construction. On each paint, both rows are
 * drawn. Then, only while a round runs and no crash is showing, each sprite falls by its row's
 * static fall speed, advances its animation frame and shifts sideways while the matching
 * GameCanvas drift flag is set. A sprite that passes the bottom is placed above its row partner
 * and reset to its lane and frame 0. paint needs the position and frame arrays set up beforehand,
 * because this class never creates them. GameTask reads the sprites and positions for collision.
 */
package MelnoVio;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class Obstacle extends Canvas {

    Image bikerImage1;
    private Image bikerImage2;
    Sprite[] bikerSprites1;
    Sprite[] bikerSprites2;
    private int itemWidth; // full size of the sprite-sheet width
    private int itemHeight; // full size of the sprite-sheet height
    private int heightStep = 1;
    private int widthStep = 20;
    int spriteCount = 2;
    int[] spriteX1; // X position of each sprite
    int[] spriteY1; // Y position of each sprite
    int[] spriteX2; // X position of each sprite
    int[] spriteY2; // Y position of each sprite
    int[] frames1;
    int[] frames2;
    int offset;
    static int rowDriftRight;
    static int rowDriftLeft;
    static int rowFallSpeed;
    static int rowFallSpeed2;

    Obstacle() {
        initSprites();
    }

    private void initSprites() {
        try {
            itemWidth = (int) (GameCanvas.screenWidth * 0.20433333333333337);
            // Because heightStep is 1, the height rounding below never changes the value.
            itemHeight = (int) ((GameCanvas.screenHeight - 100 + 2 * GameCanvas.topOffset) * 0.25);

            // round down so every frame gets a whole-pixel size
            if (itemWidth % widthStep != 0) {
                int r = (itemWidth % widthStep);
                itemWidth = itemWidth - r;
            }
            if (itemHeight % heightStep != 0) {
                int r = (itemHeight % heightStep);
                itemHeight = itemHeight - r;
            }

            // The sheet is scaled to 20 frame widths. For example, screenWidth 240 gives 49,
            // rounded down to 40, so the image is 800 wide and each sprite frame is 40.
            itemWidth = itemWidth * widthStep;

            bikerImage1 = LoadingCanvas.scaleImage(Image.createImage("/res/item/biker1.png"), itemWidth, itemHeight);
            bikerImage2 = LoadingCanvas.scaleImage(Image.createImage("/res/item/biker2.png"), itemWidth, itemHeight);


        } catch (IOException ex) {
            System.out.println("Hellloooo = " + ex);
        }
        bikerSprites1 = new Sprite[spriteCount];
        bikerSprites2 = new Sprite[spriteCount];


        for (int i = 0; i < spriteCount; i++) {
            bikerSprites1[i] = new Sprite(bikerImage1, itemWidth / widthStep, itemHeight);

            bikerSprites2[i] = new Sprite(bikerImage2, itemWidth / widthStep, itemHeight);

        }
    }

    protected void paint(Graphics g) {

        for (int i = 0; i < spriteCount; i++) {

            bikerSprites1[i].setFrame(frames1[i]);
            bikerSprites1[i].setPosition(spriteX1[i], spriteY1[i]);
            bikerSprites1[i].paint(g);
        }
        if (GameCanvas.gameStarted && GameCanvas.isVisible && !GameCanvas.showBoom) {

            for (int i = 0; i < spriteCount; i++) {
                // Frames 0 to 19 are used. Once a sprite is at least its own height down, its
                // frame climbs by one per paint up to 19, then loops over 15 to 19.
                if (spriteY1[i] >= bikerSprites1[i].getHeight()) {
                    if (frames1[i] < 19) {
                        frames1[i] = frames1[i] + 1;
                    } else if (frames1[i] >= 19) {
                        frames1[i] = 15;
                    }

                    System.out.println("Value of n " + i + " = " + frames1[i]);
                }
                spriteY1[i] = spriteY1[i] + rowFallSpeed;
                // Drift happens only while row1Drifting is set, and only between driftStartY and
                // the top of the player's bike.
                if(GameCanvas.row1Drifting && spriteY1[i] >= GameCanvas.driftStartY && spriteY1[i]+bikerSprites1[i].getHeight() <= Vehicle.bikeY){
                spriteX1[i] = spriteX1[i] + rowDriftRight;}
                // The partner index only swaps 0 and 1, which matches spriteCount of 2. The
                // respawned sprite lands 8 image heights above its partner, in the left lane at
                // 22.5% of the screen width.
                if (spriteY1[i] >= GameCanvas.screenHeight) {
                    int index = 0;
                    if (i == 0) {
                        index = 1;
                    } else if (i == 1) {
                        index = 0;
                    }
                    spriteY1[i] = spriteY1[index] - 8 * bikerImage1.getHeight();
                    spriteX1[i] = (int) (GameCanvas.screenWidth * 0.225);
                    frames1[i] = 0;

                }
            }
        }
        for (int i = 0; i < spriteCount; i++) {

            bikerSprites2[i].setFrame(frames2[i]);
            bikerSprites2[i].setPosition(spriteX2[i], spriteY2[i]);
            bikerSprites2[i].paint(g);
        }

        if (GameCanvas.gameStarted && GameCanvas.isVisible && !GameCanvas.showBoom) {

            for (int i = 0; i < spriteCount; i++) {

                // Row 2 moves before its frame check, while row 1 checks first, so row 2 tests its
                // new position.
                spriteY2[i] = spriteY2[i] + rowFallSpeed2;
                if(GameCanvas.row2Drifting && spriteY2[i] >= GameCanvas.driftStartY && spriteY2[i]+bikerSprites2[i].getHeight() <= Vehicle.bikeY){
                   spriteX2[i] = spriteX2[i] - rowDriftLeft;}
                if (spriteY2[i] >= bikerSprites2[i].getHeight()) {
                    if (frames2[i] < 19) {
                        frames2[i] = frames2[i] + 1;
                    } else if (frames2[i] >= 19) {
                        frames2[i] = 15;
                    }
                    System.out.println("Value of m " + i + " = " + frames2[i]);
                }
                if (spriteY2[i] >= GameCanvas.screenHeight) {
                    int index = 0;
                    if (i == 0) {
                        index = 1;
                    } else if (i == 1) {
                        index = 0;
                    }
                    // Uses bikerImage1's height, which matches bikerImage2 because both are scaled
                    // to the same size.
                    spriteY2[i] = spriteY2[index] - 8 * bikerImage1.getHeight();
                    // Row 2 respawns in the right lane, with its right edge at 77.5% of the screen
                    // width.
                    spriteX2[i] = (int) (GameCanvas.screenWidth * 0.775) - bikerSprites2[i].getWidth();
                    offset = offset - 2 * bikerSprites2[i].getHeight();
                    frames2[i] = 0;

                }

            }
        }
    }
}
