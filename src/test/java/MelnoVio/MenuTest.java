/*
 * Drives MenuCanvas's pages through its static currentState, which the harness's menu() resets to
 * menuState before each test. Entries are reached by taps or by UP/DOWN and OK. An ad link counts
 * as opened when the host's message list grows by one. The About page's selection is read from the
 * menu's private aboutScreen field. The help text is split into rows by the static
 * HelpScreen.getTextRows.
 */
package MelnoVio;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Font;

import org.junit.Test;

/** J3 menu, J4 help, J5 about, J6 disclaimer. Entries are tapped at their middle. */
public class MenuTest extends GameHarness {

	/**
	 * The page states are taken to follow menuState in order: help +1, about +2, disclaimer +3.
	 */
	static final int MENU = MenuCanvas.menuState, HELP = MENU + 1, ABOUT = MENU + 2,
			DISCLAIMER = MENU + 3;
	/**
	 * Each value is the middle of an entry on the 240x320 screen the harness starts.
	 */
	static final int DISCLAIMER_Y = 115, HELP_Y = 160, ABOUT_Y = 205;

	@Test
	public void keysWrapOverEntriesAndAdBarsAndFireOrATapOpensEachPage() throws Exception {
		MenuCanvas menu = menu();
		menu.pointerPressed(120, DISCLAIMER_Y);
		assertEquals(DISCLAIMER, MenuCanvas.currentState);
		// The soft key goes back to the menu and leaves the selection on Disclaimer. UP then moves
		// past Start and the top ad bar and wraps to the bottom ad bar.
		menu.keyPressed(Constants.RIGHT_SOFT_KEY);
		menu.keyPressed(Constants.UP_KEY); // Start
		menu.keyPressed(Constants.UP_KEY); // top ad bar
		menu.keyPressed(Constants.UP_KEY); // bottom ad bar
		// Firing on an ad bar opens its link and leaves the menu state as it was.
		int links = openedLinks.size();
		menu.keyPressed(Constants.OK_KEY);
		waitUntil("the ad bar's link is opened", () -> openedLinks.size() == links + 1);
		assertEquals(MENU, MenuCanvas.currentState);
		// DOWN wraps the other way, from the bottom ad bar to the top one, and goes on to Help.
		menu.keyPressed(Constants.DOWN_KEY); // top ad bar
		menu.keyPressed(Constants.DOWN_KEY); // Start
		menu.keyPressed(Constants.DOWN_KEY); // Disclaimer
		menu.keyPressed(Constants.DOWN_KEY); // Help
		menu.keyPressed(Constants.OK_KEY);
		assertEquals(HELP, MenuCanvas.currentState);
		menu.keyPressed(Constants.RIGHT_SOFT_KEY);
		// Back from Help the selection stays on Help, so one DOWN reaches About.
		menu.keyPressed(Constants.DOWN_KEY);
		menu.keyPressed(Constants.OK_KEY);
		assertEquals(ABOUT, MenuCanvas.currentState);
	}

	@Test
	public void helpAndDisclaimerGoBackByTheSoftKeyOrTheBackImageAndFireOpensTheBottomAd()
			throws Exception {
		MenuCanvas menu = menu();
		int[] pages = { HELP_Y, DISCLAIMER_Y };
		for (int i = 0; i < pages.length; i++) {
			menu.pointerPressed(120, pages[i]);
			assertTrue(MenuCanvas.currentState != MENU);
			int links = openedLinks.size();
			// The URL is read before firing, and lastLink cuts the host's message down to the part
			// from "http".
			String bottomAdUrl = MenuCanvas.bottomAdUrl;
			menu.keyPressed(Constants.OK_KEY);
			waitUntil("the bottom ad's link is opened", () -> openedLinks.size() == links + 1);
			assertEquals(bottomAdUrl, lastLink());
			menu.keyPressed(Constants.RIGHT_SOFT_KEY);
			assertEquals(MENU, MenuCanvas.currentState);
			menu.pointerPressed(120, pages[i]);
			// The bottom-right back image is tapped with a press and a release.
			menu.pointerPressed(230, 310);
			menu.pointerReleased(230, 310);
			assertEquals(MENU, MenuCanvas.currentState);
		}
	}

	@Test
	public void aboutCyclesTopAdLinkAndBottomAdAndOpensThePrivacyPolicy() throws Exception {
		MenuCanvas menu = menu();
		menu.pointerPressed(120, ABOUT_Y);
		assertEquals(ABOUT, MenuCanvas.currentState);
		Aboutscreen about = (Aboutscreen) field(menu, "aboutScreen");
		// The selection starts at 1 and wraps over three items. UP goes 1→0→2→1 and DOWN goes
		// 1→2→0→1, so OK fires item 1, the privacy policy link.
		int[] up = { 0, 2, 1 }, down = { 2, 0, 1 };
		for (int i = 0; i < 3; i++) {
			menu.keyPressed(Constants.UP_KEY);
			assertEquals(up[i], about.selectedItem);
		}
		for (int i = 0; i < 3; i++) {
			menu.keyPressed(Constants.DOWN_KEY);
			assertEquals(down[i], about.selectedItem);
		}
		menu.keyPressed(Constants.OK_KEY);
		waitUntil("the privacy policy is opened", () -> lastLink().endsWith("privacy-policy.html"));
		menu.keyPressed(Constants.RIGHT_SOFT_KEY);
		assertEquals(MENU, MenuCanvas.currentState);
	}

	@Test
	public void helpRowsEndAtAWordBeforeTheMarkerAndAtTheWidth() {
		Font font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);
		// The width fits exactly five monospace characters, so "ab cd ef gh ij" breaks at spaces
		// into "ab cd", "ef gh" and "ij".
		int width = font.stringWidth("ab cd");
		assertArrayEquals(new String[] { "ab cd", "ef gh", "ij" },
				HelpScreen.getTextRows("ab cd ef gh ij", font, width));
		// At width 1000 only the "!" marker breaks the row, and the space before ":" is dropped.
		assertArrayEquals(new String[] { "How to:", "1. Go on" },
				HelpScreen.getTextRows("How to : !1. Go on", font, 1000));
	}
}
