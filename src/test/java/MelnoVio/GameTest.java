/*
 * Drives rounds through the shared harness: newRound taps Start and checks that a fresh round is
 * waiting, touch taps the canvas once the display has settled, and crash waits out a collision
 * until game over. The tests read and set the game's static fields (score, flags, bike position,
 * obstacle speeds) directly, because the game runs in the same JVM. Each test begins with
 * newRound, so none depends on where an earlier test left the game.
 */
package MelnoVio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

/** J7 play a round, J8 crash and game over. */
public class GameTest extends GameHarness {

	/**
	 * Tap points on the default 240x320 screen. The tests show that a tap at PLAY starts play and
	 * a tap at RESTART restarts from game over.
	 */
	static final int START_Y = 70, PLAY_X = 120, PLAY_Y = 160, RESTART_X = 120, RESTART_Y = 100;

	/**
	 * The score must be back at 1 and the round not started, so nothing from an earlier round
	 * carries over.
	 */
	static GameCanvas newRound() throws Exception {
		menu().pointerPressed(120, START_Y);
		GameCanvas game = (GameCanvas) current();
		assertEquals(1, GameCanvas.score);
		assertFalse(GameCanvas.gameStarted);
		return game;
	}

	/**
	 * Settling first makes sure the canvas is showing and earlier queued work is done. The press
	 * and release together make one tap.
	 */
	static void touch(GameCanvas game, int x, int y) throws Exception {
		settle();
		game.pointerPressed(x, y);
		game.pointerReleased(x, y);
	}

	/**
	 * The bike is left unsteered until it hits a rider; each wait fails after 20 s.
	 */
	static void crash() throws Exception {
		waitUntil("the bike hits a rider", () -> GameCanvas.showBoom);
		// GameTask sets gameOver just before it clears showBoom, so both are awaited together
		waitUntil("the boom gives way to game over", () -> GameCanvas.gameOver && !GameCanvas.showBoom);
	}

	@Test
	public void aTouchStartsTheRoundTheKeysSteerAndTheScoreRises() throws Exception {
		GameCanvas game = newRound();
		touch(game, PLAY_X, PLAY_Y);
		assertTrue(GameCanvas.gameStarted);
		// The bike's x is recorded before steering, so each move is checked against this start
		// point.
		int x = Vehicle.bikeX;
		game.keyPressed(Constants.LEFT_KEY);
		waitUntil("the bike moves left", () -> Vehicle.bikeX < x);
		game.keyReleased(Constants.LEFT_KEY);
		game.keyPressed(Constants.RIGHT_KEY);
		waitUntil("the bike moves right", () -> Vehicle.bikeX > x);
		game.keyReleased(Constants.RIGHT_KEY);
		// Time passed while steering, so the score has risen from its start value of 1.
		assertTrue(GameCanvas.score > 1);

		// UP moves the selection onto an ad bar and pauses play. The score is read after 100 ms
		// and compared 200 ms later, so it must not change.
		game.keyPressed(Constants.UP_KEY);
		Thread.sleep(100);
		int paused = GameCanvas.score;
		Thread.sleep(200);
		assertEquals("an ad bar's selection pauses play", paused, GameCanvas.score);
		int links = openedLinks.size();
		game.keyPressed(Constants.OK_KEY);
		waitUntil("the ad bar's link is opened", () -> openedLinks.size() == links + 1);
	}

	@Test
	public void aCrashShowsTheBoomThenGameOverFromWhichRestartAndBackWork() throws Exception {
		GameCanvas game = newRound();
		touch(game, PLAY_X, PLAY_Y);
		crash();
		// From game over, 5 resets the round without starting it.
		game.keyPressed(Canvas.KEY_NUM5);
		assertEquals(1, GameCanvas.score);
		assertFalse(GameCanvas.gameOver);

		touch(game, PLAY_X, PLAY_Y);
		crash();
		touch(game, RESTART_X, RESTART_Y);
		assertEquals(1, GameCanvas.score);
		assertFalse(GameCanvas.gameOver);

		game.keyPressed(Constants.RIGHT_SOFT_KEY);
		assertSame(MenuCanvas.class, current().getClass());
		// The menu's Start hands back the same GameCanvas object.
		assertSame(game, newRound());
		// A bottom-right tap in a round not yet started also returns to the menu.
		touch(game, 230, 310);
		assertSame(MenuCanvas.class, current().getClass());
	}

	@Test
	public void fallSpeedRisesAtEach1000PointsAndDriftAtEach1500() throws Exception {
		GameCanvas game = newRound();
		// The baseline speeds are read right after newRound, so the expected values are offsets.
		// For example, at 3000 the fall speed is +2 (3000/1000) and the drift is +2 (3000/1500).
		// At 1000 only the fall speed has risen.
		int fall = Obstacle.rowFallSpeed, drift = Obstacle.rowDriftRight;
		int[] scores = { 1000, 1500, 3000 };
		int[] falls = { fall + 1, fall + 1, fall + 2 }, drifts = { drift, drift + 1, drift + 2 };
		for (int i = 0; i < scores.length; i++) {
			GameCanvas.score = scores[i];
			game.updateDifficulty();
			assertEquals(falls[i], Obstacle.rowFallSpeed);
			assertEquals(drifts[i], Obstacle.rowDriftRight);
		}
	}
}
