/*
 * Draws an about page inside a MenuCanvas and lets the user pick between the top ad, the
 * privacy-policy link and the bottom ad. The top lines scroll up and the bottom link scrolls down
 * as menuCanvas.scrollOffset grows. The page shares the static ad images and URLs of MenuCanvas
 * and the back image of LoadingCanvas. Key and pointer input move selectedItem or open a URL
 * through menuCanvas.midlet.platformRequest, and the right soft key returns MenuCanvas to its menu
 * state.
 */
package MelnoVio;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class Aboutscreen {

	public MenuCanvas menuCanvas;
	/** Height of the canvas. */
	int canvasHeight = Constants.CANVAS_HEIGHT;

	/** Width of the canvas. */
	private int canvasWidth = Constants.CANVAS_WIDTH;

	/** Font used for rendering text. */
	Font font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN,
			Font.SIZE_SMALL);

	/**
	 * Selection index: 0 is the top ad, 1 is the privacy link and baseIndex + 1 (2) is the bottom
	 * ad; it starts on the privacy link.
	 */
	int selectedItem = 1;

	/** The base index for the selected item. */
	private int baseIndex = 1;

	/** The first index of the menu item. */
	private int firstIndex;

	/** The last index of the menu item. */
	private int lastIndex;

	/**
	 * An array of boolean values representing the enabled state of menu items.
	 */
	private boolean[] enabledItems = { true, true };

	public Aboutscreen(MenuCanvas aMenuCanvas) {
		menuCanvas = aMenuCanvas;
		// With both entries of enabledItems true, the selection range is firstIndex 0 to lastIndex
		// 2; UP and DOWN wrap within it.
		if (enabledItems[0] == true) {
			firstIndex = 0;
		} else {
			firstIndex = 1;
		}
		if (enabledItems[1] == true) {
			lastIndex = baseIndex + 1;
		} else {
			lastIndex = baseIndex;
		}
	}

	final void paint(Graphics g) {
		g.setColor(255, 255, 255);
		g.setFont(font);
		// Each text line sits 5 pixels below the top ad plus one (font height + 5) step per line,
		// minus the scroll offset. For example, with a 40-pixel ad, a 12-pixel font and no scroll,
		// lines start at y 45, 62, 79, 96 and 113.
		g.drawString("Monster", canvasWidth / 2, MenuCanvas.topAdImage
				.getHeight() + 5 - menuCanvas.scrollOffset, Graphics.TOP
				| Graphics.HCENTER);
		g.drawString("Truck", canvasWidth / 2, MenuCanvas.topAdImage
				.getHeight()
				+ 5 + font.getHeight() + 5 - menuCanvas.scrollOffset,
				Graphics.TOP | Graphics.HCENTER);
		g.drawString("Version: 1.0.0",
				canvasWidth / 2,
				MenuCanvas.topAdImage.getHeight() + 5 + (font.getHeight() + 5)
						* 2 - menuCanvas.scrollOffset, Graphics.TOP
						| Graphics.HCENTER);
		g.drawString("Developed By:",
				canvasWidth / 2,
				MenuCanvas.topAdImage.getHeight() + 5 + (font.getHeight() + 5)
						* 3 - menuCanvas.scrollOffset, Graphics.TOP
						| Graphics.HCENTER);
		g.drawString("Sample Studio", canvasWidth / 2,
				MenuCanvas.topAdImage.getHeight() + 5 + (font.getHeight() + 5)
						* 4 - menuCanvas.scrollOffset, Graphics.TOP
						| Graphics.HCENTER);
		g.setColor(255, 255, 255);
		// The link sits one text row above the bottom ad strip (measured with the top ad's height)
		// and moves down as scrollOffset grows.
		g.drawString("Read Privacy policy", canvasWidth / 2, canvasHeight
				- MenuCanvas.topAdImage.getHeight() - (font.getHeight() + 5)
				+ menuCanvas.scrollOffset, Graphics.TOP | Graphics.HCENTER);
		// The back image is anchored to the bottom-right corner, which handlePointer treats as the
		// return-to-menu area.
		g.drawImage(LoadingCanvas.back,
				canvasWidth - LoadingCanvas.back.getWidth(), canvasHeight
						- LoadingCanvas.back.getHeight(), Graphics.TOP
						| Graphics.LEFT);

		// Highlight the selected item
		try {
			// A 2-pixel bar marks the selection: under the top ad for item 0, above the bottom
			// strip for the bottom ad, and otherwise under the privacy text in the current colour.
			if (MenuCanvas.topAdImage != null && selectedItem == 0) {
				g.setColor(246, 234, 46);
				g.fillRect(0, MenuCanvas.topAdImage.getHeight()
						- menuCanvas.scrollOffset, canvasWidth, 2);
			} else if (MenuCanvas.bottomAdImage != null
					&& selectedItem == baseIndex + 1) {
				g.setColor(246, 234, 46);
				g.fillRect(0, canvasHeight
						- MenuCanvas.topAdImage.getHeight() - 2
						+ menuCanvas.scrollOffset, canvasWidth, 2);
			} else {
				g.fillRect(canvasWidth / 2
						- font.stringWidth("Read Privacy policy") / 2,
						canvasHeight - MenuCanvas.topAdImage.getHeight() - 5
								+ menuCanvas.scrollOffset, font
								.stringWidth("Read Privacy policy"), 2);
			}
		} catch (Exception e) {
		}
	}

	/**
	 * The first argument is compared with the canvas width and the second with the height. Every
	 * tap region except the back corner sends OK_KEY, so what opens depends on selectedItem, not
	 * on which region was tapped.
	 */
	final void handlePointer(int y, int x) {
		// This is the bottom strip, one top-ad height tall, minus the back-image corner.
		if ((y > 0 && y < canvasWidth && x > canvasHeight
				- MenuCanvas.topAdImage.getHeight() && x < canvasHeight
				- LoadingCanvas.back.getHeight())
				|| (y > 0 && y < canvasWidth - LoadingCanvas.back.getWidth()
						&& x > canvasHeight - MenuCanvas.topAdImage.getHeight()
						&& x < canvasHeight)) {
			handleKey(Constants.OK_KEY);
		} else if (x >= canvasHeight - MenuCanvas.topAdImage.getHeight()
				- (font.getHeight() + 5)
				&& x < canvasHeight - MenuCanvas.topAdImage.getHeight()) {
			handleKey(Constants.OK_KEY);
		} else if (y > 0 && y < canvasWidth && x > 0
				&& x < MenuCanvas.topAdImage.getHeight()) {
			handleKey(Constants.OK_KEY);
		} else if ((y > canvasWidth - LoadingCanvas.back.getWidth())
				&& (x > canvasHeight - LoadingCanvas.back.getHeight())) {
			MenuCanvas.currentState = MenuCanvas.menuState;
		}
	}

	/**
	 * UP and DOWN wrap the selection, and LEFT_SOFT_KEY is accepted but does nothing.
	 */
	protected final void handleKey(int key) {

		switch (key) {
		case Constants.RIGHT_SOFT_KEY:

			MenuCanvas.currentState = MenuCanvas.menuState;

			break;
		case Constants.LEFT_SOFT_KEY:

			break;
		case Constants.UP_KEY:
			selectedItem--;
			if (selectedItem < firstIndex)
				selectedItem = lastIndex;
			break;
		case Constants.DOWN_KEY:
			selectedItem++;
			if (selectedItem > lastIndex)
				selectedItem = firstIndex;
			break;
		case Constants.OK_KEY:
			if (selectedItem == 0) {
				try {
					// A failed platform request only prints a message, so the page stays up.
					menuCanvas.midlet.platformRequest(MenuCanvas.topAdUrl);
				} catch (Exception e) {
					System.out.println("Add");
				}
			} else if (selectedItem == 1) {

				try {
					menuCanvas.midlet
							.platformRequest(Constants.HyperLink);
				} catch (Exception e) {
					System.out.println("Add");
				}
			} else if (selectedItem == baseIndex + 1) {
				try {
					menuCanvas.midlet.platformRequest(MenuCanvas.bottomAdUrl);
				} catch (Exception e) {
					System.out.println("Add");
				}
			}
			break;

		}
	}
}
