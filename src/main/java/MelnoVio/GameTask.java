/*
 * Runs one game tick on a timer. While a round is running and no crash is showing, it updates
 * difficulty, advances the drift timers that toggle the shared row-drift flags on GameCanvas, adds
 * one to the score and checks the bike sprite against both sprites of each obstacle row. A
 * collision sets showBoom and records where the crash is drawn. Later ticks count boomTicks up to
 * 40, then end the round by setting gameOver and clearing gameStarted and isVisible. Every tick
 * ends with a repaint, even when no round is running.
 */
package MelnoVio;

import java.util.TimerTask;

final class GameTask extends TimerTask {

    private GameCanvas game;
    private int randomTimer = 0;
    private int row1Timer = 0;
    private int row2Timer =0;

    public GameTask(final GameCanvas game) {
        super();
        this.game = game;
    }

    @Override
    public final void run() {

        if (GameCanvas.gameStarted) {

            if (GameCanvas.isVisible && !GameCanvas.showBoom) {
                game.updateDifficulty();
                if (GameCanvas.driftPhase) {
                    
                    // A drift start line is picked once and then kept for 100 ticks, after which
                    // the flag is cleared so the next tick picks another. For example, with
                    // topOffset 0 and screenHeight 320, the bounds passed to random are 50 and
                    // 270.
                    if (!GameCanvas.driftLineChosen) {
                        GameCanvas.driftStartY = game.random(50 - GameCanvas.topOffset, GameCanvas.screenHeight - 50 + GameCanvas.topOffset);
                        GameCanvas.driftLineChosen = true;
                    } if (GameCanvas.driftLineChosen) {
                        randomTimer = randomTimer + 1;
                        if (randomTimer >= 100) {
                            GameCanvas.driftLineChosen = false;
                            randomTimer = 0;
                        }
                    }


                    // Row 1 starts drifting when row1Timer reaches 50 and stops at 100, so it
                    // drifts during the second half of each 100-tick cycle.
                    if (row1Timer == 50) {
                        GameCanvas.row1Drifting = true;
                    }
                    row1Timer = row1Timer + 1;
                    row2Timer = row2Timer +1;
                    if (row1Timer >= 100) {
                        GameCanvas.row1Drifting = false;
                        row1Timer = 0;
                    }
                }
                // row2Timer only advances while driftPhase is set. Row 2 drifts from row2Timer 100
                // through 150, then the cycle restarts.
                if(row2Timer == 100){
                GameCanvas.row2Drifting = true;
                }
                if(row2Timer > 150){
                    GameCanvas.row2Drifting = false;
                    row2Timer = 0;
                }

                GameCanvas.score += 1;


                // The loop goes on checking after a hit, so boomX and boomY end up holding the
                // last colliding sprite's position.
                for (int i = 0; i < game.obstacles.spriteCount; i++) {

                    if (game.vehicle.bikeSprite.collidesWith(game.obstacles.bikerSprites1[i], true)) {
                        GameCanvas.showBoom = true;
                        game.boomX = game.obstacles.spriteX1[i];
                        game.boomY = game.obstacles.spriteY1[i];
                    } else if (game.vehicle.bikeSprite.collidesWith(game.obstacles.bikerSprites2[i], true)) {
                        GameCanvas.showBoom = true;
                        game.boomX = game.obstacles.spriteX2[i];
                        game.boomY = game.obstacles.spriteY2[i];
                    }
                }

            }
            // This check sits outside the visibility test, so once showBoom is set the crash
            // countdown keeps running.
            if (GameCanvas.showBoom) {
                game.boomTicks++;
                if (game.boomTicks == 40) {

                    GameCanvas.gameOver = true;
                    GameCanvas.showBoom = false;
                    GameCanvas.isVisible = false;
                    GameCanvas.gameStarted = false;
                    game.boomTicks = 0;
                }

            }
        }
        game.repaint();
    }
}
