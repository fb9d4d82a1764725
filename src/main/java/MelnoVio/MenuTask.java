/*
 * Repaints the menu on each tick, fills any missing top or bottom ad image with the placeholder
 * image and its link, and periodically calls getAdd.
 */
package MelnoVio;

import java.util.TimerTask;

final class MenuTask extends TimerTask {

    private MenuCanvas menu;
    private int addCounter = 1;

    public MenuTask(final MenuCanvas menu) {
        super();
        this.menu = menu;
    }

    @Override
    public final void run() {
        menu.mypaint();
        if (menu.topAdImage == null) {
            menu.topAdImage = menu.placeholderAdImage;
            menu.topAdUrl = "http://www.gamestudio.example/";
        }
        if (menu.bottomAdImage == null) {
            menu.bottomAdImage = menu.placeholderAdImage;
            menu.bottomAdUrl = "http://www.gamestudio.example/";
        }
        // addCounter starts at 1, so getAdd first fires on the 25th run. It is then reset to 0 and
        // incremented, which spaces later calls 25 runs apart.
        if (addCounter % 25 == 0) {
            menu.getAdd();
            addCounter = 0;
        }
        addCounter++;
    }
}
