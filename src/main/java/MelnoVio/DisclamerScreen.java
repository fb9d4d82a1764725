/*
 * Each paint wraps a fixed disclaimer with HelpScreen.getTextRows and draws it from just below the
 * top ad, shifted up by menuCanvas.scrollOffset. It also draws separator bars and the back image.
 * A tap on the top or bottom strip opens the bottom ad URL. Both the back corner and the right
 * soft key set MenuCanvas back to its menu state.
 */
package MelnoVio;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Disclaimer screen drawn inside the menu canvas, with the text scrolling through
 * menuCanvas.scrollOffset.
 */
public class DisclamerScreen {

	public MenuCanvas menuCanvas;
	/** Height of the canvas. */
	int canvasHeight = Constants.CANVAS_HEIGHT;

	/** Width of the canvas. */
	private int canvasWidth = Constants.CANVAS_WIDTH;

	/**
	 * These fields are reused as loop state on every paint and carry no meaning between calls.
	 */
	private int rowIndex, textY;
	private String disclaimerText = "This app is for fun and entertainment purpose only. "
			+ "The results are for entertainment purposes only, "
			+ "and as such, they come with no guarantee of accuracy"
			+ " or usability of the information and advice contained within.";

	private String[] textRows;
	private Font font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN,
			Font.SIZE_SMALL);

	public DisclamerScreen(MenuCanvas aMenuCanvas) {
		menuCanvas = aMenuCanvas;
	}

	final void paint(Graphics g) {
		g.setColor(255, 255, 255);
		g.drawImage(LoadingCanvas.back,
				canvasWidth - LoadingCanvas.back.getWidth(), canvasHeight
						- LoadingCanvas.back.getHeight(), Graphics.TOP
						| Graphics.LEFT);
		// The text is rewrapped on every paint at full canvas width, although rows are drawn 2
		// pixels in from the left.
		textRows = HelpScreen.getTextRows(disclaimerText, font, canvasWidth);
		// Text starts 10 pixels below the top ad and moves up by the scroll offset, one font
		// height per row.
		textY = MenuCanvas.topAdImage.getHeight() + 10
				- menuCanvas.scrollOffset;
		g.setFont(font);
		for (rowIndex = 0; rowIndex < textRows.length; rowIndex++) {
			g.drawString(textRows[rowIndex], 2, textY, Graphics.LEFT
					| Graphics.TOP);
			textY += font.getHeight();
		}

		try {
			if (MenuCanvas.topAdImage != null) {
				g.setColor(246, 234, 46);
				g.fillRect(0, MenuCanvas.topAdImage.getHeight()
						- menuCanvas.scrollOffset, canvasWidth, 2);
			}
			if (MenuCanvas.bottomAdImage != null) {
				g.setColor(246, 234, 46);
				// The bottom bar is placed using the top ad's height, the same way Aboutscreen
				// places its bottom highlight.
				g.fillRect(0, canvasHeight - MenuCanvas.topAdImage.getHeight()
						- 2 + menuCanvas.scrollOffset, canvasWidth, 2);
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Same regions as Aboutscreen without the privacy row: a tap on the bottom strip (except the
	 * back corner) or the top strip sends OK_KEY, and the back corner returns to the menu.
	 */
	final void handlePointer(int y, int x) {
		if ((y > 0 && y < canvasWidth && x > canvasHeight
				- MenuCanvas.topAdImage.getHeight() && x < canvasHeight
				- LoadingCanvas.back.getHeight())
				|| (y > 0 && y < canvasWidth - LoadingCanvas.back.getWidth()
						&& x > canvasHeight - MenuCanvas.topAdImage.getHeight()
						&& x < canvasHeight))
			handleKey(Constants.OK_KEY);
		else if (y > 0 && y < canvasWidth && x > 0
				&& x < MenuCanvas.topAdImage.getHeight())
			handleKey(Constants.OK_KEY);

		else if ((y > canvasWidth - LoadingCanvas.back.getWidth())
				&& (x > canvasHeight - LoadingCanvas.back.getHeight())) {
			MenuCanvas.currentState = MenuCanvas.menuState;
		}
	}

	protected final void handleKey(int key) {

		switch (key) {
		case Constants.RIGHT_SOFT_KEY:

			MenuCanvas.currentState = MenuCanvas.menuState;

			break;
		case Constants.LEFT_SOFT_KEY:

			break;
		// OK always opens the bottom ad URL whichever strip was tapped, and a failure only prints
		// a message.
		case Constants.OK_KEY:
			try {
				menuCanvas.midlet.platformRequest(MenuCanvas.bottomAdUrl);
			} catch (Exception e) {
				System.out.println("Add");
			}
		}
	}
}
