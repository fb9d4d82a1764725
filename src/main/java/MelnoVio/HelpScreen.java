/*
 * Draws the help page for the menu canvas and handles its input. drawHelp wraps a fixed text to
 * the screen width with getTextRows and prints it below the top ad image. It then draws the back
 * button and yellow lines at the ad bars' edges, shifted by the menu's scrollOffset. The OK key or
 * a tap on either ad band opens the bottom ad link through the menu's midlet. The right soft key
 * or a tap on the back-button corner puts MenuCanvas back in its menu state.
 */
package MelnoVio;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class HelpScreen {

    public MenuCanvas menuCanvas;
    int screenHeight = Constants.CANVAS_HEIGHT;
    private int screenWidth = Constants.CANVAS_WIDTH;
    private int rowIndex;
    private int textY;
    /**
     * Each " !" ends a row in getTextRows; the "!" itself is skipped and never printed.
     */
    private String helpText = "How to use application : !"
            + "1. Launch application by clicking the app ico n. ! "
            + "2. Select Start Game to begi n. ! "
            + "3. Use Left and Right keys to handle truck.";
    private String[] textRows;
    private Font textFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);

    public HelpScreen(MenuCanvas mCanvas) {
        menuCanvas = mCanvas;
    }

    final void drawHelp(Graphics g) {
        g.setColor(255, 255, 255);
        // Rows are wrapped again on every paint, using the constant screen width.
        textRows = getTextRows(helpText, textFont, screenWidth);
        // Text starts 10 pixels below the top ad image's height and advances one font height per
        // row.
        textY = MenuCanvas.topAdImage.getHeight() + 10;
        g.setFont(textFont);
        for (rowIndex = 0; rowIndex < textRows.length; rowIndex++) {
            g.drawString(textRows[rowIndex], 2, textY, 0);
            textY += textFont.getHeight();
        }
        g.drawImage(LoadingCanvas.back, screenWidth - LoadingCanvas.back.getWidth(), screenHeight - LoadingCanvas.back.getHeight(), Graphics.TOP | Graphics.LEFT);
        try {
            if (MenuCanvas.topAdImage != null) {
                g.setColor(246, 234, 46);
                g.fillRect(0, MenuCanvas.topAdImage.getHeight() - menuCanvas.scrollOffset, screenWidth, 2);
            }
            if (MenuCanvas.bottomAdImage != null) {
                g.setColor(246, 234, 46);
                g.fillRect(0, screenHeight - MenuCanvas.bottomAdImage.getHeight() - 2 + menuCanvas.scrollOffset, screenWidth, 2);
            }
        } catch (Exception ex) {
        }
    }

  

    /**
     * OK opens the bottom ad link and only logs a failure; the left soft, up and down keys do
     * nothing here.
     */
    protected final void handleKey(int keyCode) {
        switch (keyCode) {
            case Constants.RIGHT_SOFT_KEY:
                MenuCanvas.currentState = MenuCanvas.menuState;
                break;
            case Constants.LEFT_SOFT_KEY:
                
                break;
            case Constants.OK_KEY:
                try {
                    menuCanvas.midlet.platformRequest(MenuCanvas.bottomAdUrl);
                } catch (Exception e) {
                    System.out.println("Add");
                }
                break;
            case Constants.DOWN_KEY:
                
                break;
            case Constants.UP_KEY:
                
                break;
            default:
                break;
        }
    }

    protected final void handlePointer(int x, int y) {

            // The bottom band is sized by the top ad image's height; a tap there counts as OK
            // unless it falls in the back-button corner.
            if ((x > 0 && x < screenWidth) && (y > screenHeight - MenuCanvas.topAdImage.getHeight() && y < screenHeight - LoadingCanvas.back.getHeight())
                || (x > 0 && x < screenWidth  - LoadingCanvas.back.getWidth() && y > screenHeight - MenuCanvas.topAdImage.getHeight() && y < screenHeight )) {
            handleKey(Constants.OK_KEY);
        } else if ((x > 0 && x < screenWidth) && (y > 0 && y < MenuCanvas.topAdImage.getHeight())) {
            handleKey(Constants.OK_KEY);
        } else if (x > screenWidth - LoadingCanvas.back.getWidth() && y > screenHeight - LoadingCanvas.back.getHeight()) {
            MenuCanvas.currentState = MenuCanvas.menuState;
        }
    }

    // Wraps text to the given width; a word followed by " !" ends its row.
    public static String[] getTextRows(String text, Font font, int barWidth) {
        String next;
        char breaker = '!';

        Vector list = new Vector();
        StringBuffer sb = new StringBuffer();
        String marker = String.valueOf(breaker);
        int idxFrom = 0;
        // Text with no space becomes a single word.
        int idxTo = text.indexOf(' ');
        next = "";

        if (idxTo == -1) {
            idxTo = text.length();
        }



        int wordSize = 0;
        int swidth = 0;
        // One space width is added between words while measuring a row.
        int base = font.stringWidth(" ");
        while (idxTo != -1) {
            final String word = text.substring(idxFrom, idxTo);


            // next is the one character after the space, read only while more than 3 characters
            // remain; otherwise it keeps its previous value.
            if (idxTo < text.length() - 3) {
                next = text.substring(idxTo + 1, idxTo + 2);
            }
            next.trim();
            swidth = font.stringWidth(word);
            wordSize += swidth;
            if (sb.length() > 0) {
                wordSize += base;
            }
            // A row ends when the next word would overflow barWidth or when the marker follows.
            // The overflow test needs a non-empty row, so a word wider than barWidth gets a row of
            // its own. Example: barWidth 100, row 90 wide, space 5, word 20 gives 115, so the row
            // is emitted and the word carries over.
            if ((sb.length() > 0 && wordSize > barWidth) || (marker.equalsIgnoreCase(next))) {
                if ((marker.equalsIgnoreCase(next))) {
                    sb.append(word);
                }

                list.addElement(sb.toString());

                sb.setLength(0);
                if (!(marker.equalsIgnoreCase(next))) {
                    sb.append(word);
                }
                // Only the carried word's width is counted, without the space that joins it later;
                // after a marker no word is carried.
                wordSize = marker.equalsIgnoreCase(next) ? 0 : swidth;

            } else {
                if (sb.length() > 0) {
                    sb.append(' ');
                }
                sb.append(word);
            }


            // The last word ends at text.length(), which stops the loop; its row is added below.
            if (idxTo == text.length()) {
                break;
            }
            if (marker.equalsIgnoreCase(next)) {
                // Skipping two characters steps over both the space and the marker.
                idxFrom = idxTo + 2;
            } else {
                idxFrom = idxTo + 1;
            }
            idxTo = text.indexOf(' ', (idxFrom));
            if (idxTo == -1) {
                idxTo = text.length();
            }
        }
        if (sb.length() > 0) {
            list.addElement(sb.toString());
        }

        String[] rows = new String[list.size()];
        list.copyInto(rows);

        return rows;
    }
}
