package MelnoVio;

import java.io.IOException;
import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class Trees extends Canvas {

    Image treeImage;
    Timer timer;
    private Sprite[] treeSprites1;
    Sprite[] treeSprites2;
    private int itemWidth; // full size of the sprite-sheet width
    private int itemHeight; // full size of the sprite-sheet height
    private int heightStep = 1;
    private int widthStep = 15;
    int treeCount = 2;
    int fallSpeed;
    int[] treeX1; // X position of each tree
    int[] treeY1; // Y position of each tree
    int[] treeX2; // X position of each tree
    int[] treeY2; // Y position of each tree
    int[] frames1;
    int[] frames2;
    int offset;

    Trees() {
        initSprites();
    }

    private void initSprites() {
        try {
            // For example, screenWidth 240 gives 30, which is already a multiple of 15, so the
            // sheet is 450 wide and each frame is 30.
            itemWidth = (int) (GameCanvas.screenWidth * 0.125);
            itemHeight = (int) ((GameCanvas.screenHeight - 100 + 2 * GameCanvas.topOffset) * 0.13636363636363635);
            // round down so every frame gets a whole-pixel size
            if (itemWidth % widthStep != 0) {
                int r = (itemWidth % widthStep);
                itemWidth = itemWidth - r;
            }
            if (itemHeight % heightStep != 0) {
                int r = (itemHeight % heightStep);
                itemHeight = itemHeight - r;
            }
            itemWidth = itemWidth * widthStep;
            treeImage = LoadingCanvas.scaleImage(Image.createImage("/res/item/trees.png"), itemWidth, itemHeight);
        } catch (IOException ex) {
            System.out.println("Hellloooo = " + ex);
        }
        treeSprites1 = new Sprite[treeCount];
        treeSprites2 = new Sprite[treeCount];
        for (int i = 0; i < treeCount; i++) {
            treeSprites1[i] = new Sprite(treeImage, itemWidth / widthStep, itemHeight);
            treeSprites2[i] = new Sprite(treeImage, itemWidth / widthStep, itemHeight);
        }
        System.out.println("Hellloooo ");
    }

    protected void paint(Graphics g) {
        for (int i = 0; i < treeCount; i++) {
            treeSprites1[i].setFrame(frames1[i]);
            treeSprites1[i].setPosition(treeX1[i], treeY1[i]);
            treeSprites1[i].paint(g);
        }
        if (GameCanvas.gameStarted && GameCanvas.isVisible && !GameCanvas.showBoom) {
            for (int i = 0; i < treeCount; i++) {
                // The sideways step per paint is screenWidth × 0.00588, truncated. At screenWidth
                // 240 that is 1 pixel, and at 170 or less it is 0, so the trees stop spreading.
                if (treeY1[i] >= 50 - GameCanvas.topOffset) {
                    treeX1[i] = treeX1[i] - (int) (GameCanvas.screenWidth * 0.005881818181818182);
                }
                treeY1[i] = treeY1[i] + fallSpeed;
                // A row-1 tree recycles once it is fully past the left edge and restarts at x 0.
                if (treeX1[i] <= -treeSprites1[i].getWidth()) {
                    
                    int index = 0;
                    if (i == 0) {
                        index = 1;
                    } else if (i == 1) {
                        index = 0;
                    }
                    treeY1[i] = treeY1[index] - 2 * treeSprites1[i].getHeight();
                    treeX1[i] = 0;
                   // Every row-1 frame is reset, not only this tree's, so both trees in the row
                   // restart their animation together.
                   for(int m=0;m<treeCount;m++){
                     frames1[m] = 0;  
                   }  
                }
            }
        }
        for (int i = 0; i < treeCount; i++) {
            treeSprites2[i].setFrame(frames2[i]);
            treeSprites2[i].setPosition(treeX2[i], treeY2[i]);
            treeSprites2[i].paint(g);
        }
        if (GameCanvas.gameStarted && GameCanvas.isVisible && !GameCanvas.showBoom) {
            for (int i = 0; i < treeCount; i++) {
                if (treeY2[i] >= 50 - GameCanvas.topOffset) {
                    treeX2[i] = treeX2[i] + (int) (GameCanvas.screenWidth * 0.005881818181818182);
                }
                treeY2[i] = treeY2[i] + fallSpeed;
                // A row-2 tree recycles once its left edge reaches screenWidth and restarts flush
                // against the right edge.
                if (treeX2[i] >= GameCanvas.screenWidth) {
                    int index = 0;
                    if (i == 0) {
                        index = 1;
                    } else if (i == 1) {
                        index = 0;
                    }
                    // treeSprites1 and treeSprites2 are built from the same image and frame size,
                    // so their heights match.
                    treeY2[i] = treeY2[index] - 2 * treeSprites1[i].getHeight();
                    treeX2[i] = GameCanvas.screenWidth - treeSprites2[i].getWidth();
                    for(int n=0;n<treeCount;n++){
                     frames2[n] = 0;  
                   }
                }
            }
        }
    }
}
