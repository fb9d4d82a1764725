package MelnoVio;

import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

/**
 * Two copies of the background image stacked vertically give an endless vertical scroll, with
 * green corner triangles drawn on top.
 */
public class Back_Ground extends Canvas {

	Timer timer;

	/** Array of X-axis offsets for each sprite. */
	private static int[] xOffsets;

	/** Array of Y-axis offsets for each sprite. */
	private static int[] yOffsets;

	/**
	 * An array to manage multiple sprites within a background for infinite
	 * scrolling effects.
	 */
	private Sprite[] sprites;
	int scrollSpeed;
	private int spriteCount = 2;
	
	/** Constructs a new Background object and creates sprites. */
	Back_Ground() {
		createSprites();
	}

	/** Resets the scroll offsets for the sprites. */
	final void resetScroll() {

		// Scroll step is about one 48th of the screen height, e.g. 320 px gives 6 px per frame.
		scrollSpeed = (int) (GameCanvas.screenHeight * 0.02083333333333333);

		xOffsets = new int[spriteCount];
		yOffsets = new int[spriteCount];

		// Sprite i starts i image heights above the top of the screen, so the second covers the
		// area above the first.
		int off = 0;

		for (int i = 0; i < spriteCount; i++) {
			yOffsets[i] = off;
			off -= GameCanvas.backgroundImage.getHeight();
			xOffsets[i] = 0;
		}
	}

	/**
	 * Creates and initializes the sprites. This method is called during the
	 * constructor.
	 */
	private void createSprites() {
		sprites = new Sprite[spriteCount];
		for (int i = 0; i < spriteCount; i++) {
			sprites[i] = new Sprite(GameCanvas.backgroundImage,
					GameCanvas.backgroundImage.getWidth(),
					GameCanvas.backgroundImage.getHeight());
		}
	}

	/**
	 * Paints the sprites on the given graphics context, handling scrolling and
	 * drawing additional shapes.
	 * 
	 * @param g
	 *            the graphics context to paint on
	 */
	protected void paint(Graphics g) {

		sprites[0].setFrame(0);
		sprites[0].setPosition(xOffsets[0], yOffsets[0]);
		sprites[0].paint(g);

		sprites[1].setFrame(0);
		sprites[1].setPosition(xOffsets[1], yOffsets[1]);
		sprites[1].paint(g);

		// Scrolling only advances while the game is running, visible and not showing the
		// explosion.
		if (GameCanvas.gameStarted && GameCanvas.isVisible
				&& GameCanvas.showBoom == false) {
			for (int i = 0; i < spriteCount; i++) {
				yOffsets[i] += scrollSpeed;
				// Once both have moved and the first sprite has scrolled off the bottom, both go
				// back to their starting positions; this assumes the image is at least as tall as
				// the screen so no gap shows.
				if (i == spriteCount - 1 && yOffsets[0] >= GameCanvas.screenHeight) {
					int off = 0;
					for (int j = 0; j < spriteCount; j++) {
						yOffsets[j] = off;
						off -= GameCanvas.backgroundImage.getHeight();
						xOffsets[j] = 0;
					}
				}
			}
		}

		g.setColor(72, 160, 7); // Fill color
		// Each triangle spans 22.5% of the width and two thirds of the height from one top corner,
		// with a white edge along its slanted side.
		g.fillTriangle(0, 0, (int) (GameCanvas.screenWidth * 0.225), 0, 0,
				(2 * GameCanvas.screenHeight) / 3);
		g.setColor(255, 255, 255); // for border
		g.drawLine((int) (GameCanvas.screenWidth * 0.225), 0, 0,
				(2 * GameCanvas.screenHeight) / 3);

		g.setColor(72, 160, 7); // Fill color
		g.fillTriangle((int) (GameCanvas.screenWidth * 0.775), 0,
				GameCanvas.screenWidth, 0, GameCanvas.screenWidth,
				(2 * GameCanvas.screenHeight) / 3);
		g.setColor(255, 255, 255); // for border
		g.drawLine((int) (GameCanvas.screenWidth * 0.775), 0,
				GameCanvas.screenWidth, (2 * GameCanvas.screenHeight) / 3);
	}

}
