/*
 * Checks that pausing and restarting the MIDlet keeps the same screen object and round. It also
 * checks that any size other than the starting 240x320 makes the menu and the game ignore taps and
 * keys until that size returns. The tests call sizeChanged directly.
 */
package MelnoVio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** J11 pause and resume, J12 unsupported size. */
public class PauseAndSizeTest extends GameHarness {

	@Test
	public void resumeBringsBackTheMenuOrTheGameWithoutAReset() throws Exception {
		MenuCanvas menu = menu();
		midlet().pauseApp();
		midlet().startApp();
		assertSame(menu, current());

		GameCanvas game = GameTest.newRound();
		GameTest.touch(game, GameTest.PLAY_X, GameTest.PLAY_Y);
		// A score above 5 shows play is running. After resume the score has not gone back to 1.
		waitUntil("the score rises", () -> GameCanvas.score > 5);
		midlet().pauseApp();
		int score = GameCanvas.score;
		midlet().startApp();
		assertSame(game, current());
		assertTrue(GameCanvas.score >= score);
	}

	@Test
	public void anotherSizeBlocksInputOnTheMenuAndTheGameUntilTheFirstComesBack() throws Exception {
		MenuCanvas menu = menu();
		// Swapped sides count as another size: both the tap on Help and OK are ignored.
		menu.sizeChanged(320, 240);
		menu.pointerPressed(120, MenuTest.HELP_Y);
		menu.keyPressed(Constants.OK_KEY);
		assertEquals(MenuTest.MENU, MenuCanvas.currentState);
		menu.sizeChanged(240, 320);
		menu.pointerPressed(120, MenuTest.HELP_Y);
		assertEquals(MenuTest.HELP, MenuCanvas.currentState);

		GameCanvas game = GameTest.newRound();
		game.sizeChanged(320, 240);
		GameTest.touch(game, GameTest.PLAY_X, GameTest.PLAY_Y);
		// In the game, both the tap and OK are ignored, so the round stays unstarted.
		game.keyPressed(Constants.OK_KEY);
		assertFalse(GameCanvas.gameStarted);
		game.sizeChanged(240, 320);
		GameTest.touch(game, GameTest.PLAY_X, GameTest.PLAY_Y);
		assertTrue(GameCanvas.gameStarted);
	}
}
