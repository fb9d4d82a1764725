package MelnoVio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.BeforeClass;
import org.junit.Test;

/** J3 on a 240x400 screen, where the entries leave gaps below the top and above the bottom ad. */
public class TallMenuTest extends GameHarness {

	@BeforeClass
	public static void startGame() throws Exception {
		startGame("400");
	}

	@Test
	public void aTapInTheGapsAroundTheEntriesActivatesNothing() throws Exception {
		MenuCanvas menu = menu();
		// Read from the canvas rather than fixed, as the layout changes with the screen height.
		int firstItemY = ((Integer) field(menu, "firstItemY")).intValue();
		int pitch = ((Integer) field(menu, "itemHeight")).intValue()
				+ ((Integer) field(menu, "itemSpacing")).intValue();
		int links = openedLinks.size();
		menu.pointerPressed(120, firstItemY - 1);
		assertSame("the game is not started", MenuCanvas.class, current().getClass());
		// Five pitches below the first of the five entries lands past the last one, in the gap
		// above the bottom ad.
		menu.pointerPressed(120, firstItemY + 5 * pitch);
		assertEquals("the bottom ad is not opened", links, openedLinks.size());
	}
}
