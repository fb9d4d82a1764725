package MelnoVio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** J9 high score. */
public class HighScoreTest extends GameHarness {

	@Test
	public void theBestScoreIsStoredAndALowerRoundKeepsAndShowsIt() throws Exception {
		GameCanvas game = GameTest.newRound();
		GameTest.touch(game, GameTest.PLAY_X, GameTest.PLAY_Y);
		GameTest.crash();
		int best = GameCanvas.score;
		// The first crash in this JVM sets the record, as the in-memory store starts empty.
		assertEquals("" + best, rms_counter.Get("HighScore"));

		game.keyPressed(Constants.FIVE_KEY);
		GameTest.touch(game, GameTest.PLAY_X, GameTest.PLAY_Y);
		// the first rider is put just above the bike, so this round ends sooner
		game.obstacles.spriteY1[0] = Vehicle.bikeY - game.obstacles.bikerImage1.getHeight();
		GameTest.crash();
		assertTrue(GameCanvas.score < best);
		assertEquals("" + best, rms_counter.Get("HighScore"));
		// Compared as Object, so highScore must read back as an Integer equal to best.
		assertEquals(best, field(GameCanvas.class, "highScore"));
	}
}
