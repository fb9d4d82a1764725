package MelnoVio;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Writes a line of text one character per cell, in the colour already set, centred on x with its
 * top at y.
 */
public class TextWriter {

	/**
	 * The font is fixed here, and paint sets it on every call, so the caller's font is replaced.
	 */
	private Font font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN,
			Font.SIZE_SMALL);

	public void paint(Graphics g, String text, int x, int y, int cellWidth,
			int cellHeight) {
		g.setFont(font);
		// Left edge of the first cell: 4 characters 10 px wide, centred on x = 120, start at 100.
		int cellX = x - (text.length() * cellWidth) / 2;
		for (int i = 0; i < text.length(); i++) {
			g.drawChar(text.charAt(i), cellX + cellWidth / 2, y,
					Graphics.HCENTER | Graphics.TOP);
			cellX += cellWidth;
		}
	}
}
