package javax.microedition.lcdui.game;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Replaces MicroEmulator 2.0.4's Sprite, whose pixel-level collision reads a frame at the wrong
 * place in its image and throws for sheets of one row. It stands before the MicroEmulator jar on
 * the class path and holds only the members the game calls. Frames are numbered row by row across
 * the image.
 */
public class Sprite {

	private Image image;
	private int frameWidth;
	private int frameHeight;
	private int columns;
	private int frame;
	private int x;
	private int y;

	public Sprite(Image image, int frameWidth, int frameHeight) {
		this.image = image;
		this.frameWidth = frameWidth;
		this.frameHeight = frameHeight;
		columns = image.getWidth() / frameWidth;
	}

	/**
	 * No range check; MIDP's Sprite throws IndexOutOfBoundsException for a frame outside its frame
	 * sequence.
	 */
	public void setFrame(int frame) {
		this.frame = frame;
	}

	public void setPosition(int x, int y) {
		this.x = x;
		this.y = y;
	}

	public int getWidth() {
		return frameWidth;
	}

	public int getHeight() {
		return frameHeight;
	}

	public void paint(Graphics g) {
		g.drawRegion(image, frameX(), frameY(), frameWidth, frameHeight, 0, x,
				y, Graphics.TOP | Graphics.LEFT);
	}

	public boolean collidesWith(Sprite other, boolean pixelLevel) {
		int left = Math.max(x, other.x);
		int top = Math.max(y, other.y);
		int width = Math.min(x + frameWidth, other.x + other.frameWidth) - left;
		int height = Math.min(y + frameHeight, other.y + other.frameHeight) - top;
		if (width <= 0 || height <= 0) {
			return false;
		}
		if (!pixelLevel) {
			return true;
		}
		int[] mine = pixels(left, top, width, height);
		int[] theirs = other.pixels(left, top, width, height);
		for (int i = 0; i < mine.length; i++) {
			if ((mine[i] >>> 24) != 0 && (theirs[i] >>> 24) != 0) {
				return true;
			}
		}
		return false;
	}

	/** The current frame's pixels under the given screen area. */
	private int[] pixels(int left, int top, int width, int height) {
		int[] rgb = new int[width * height];
		image.getRGB(rgb, 0, width, frameX() + left - x, frameY() + top - y,
				width, height);
		return rgb;
	}

	private int frameX() {
		return (frame % columns) * frameWidth;
	}

	private int frameY() {
		return (frame / columns) * frameHeight;
	}
}
