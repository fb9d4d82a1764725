package MelnoVio;

import java.util.TimerTask;

final class GameTask extends TimerTask {

    private GameCanvas game;
    private int randomTimer = 0;
    private int hazardTimer = 0;
    private int flagTimer =0;

    public GameTask(final GameCanvas GameCanvas) {
        super();
        this.game = GameCanvas;
    }

    @Override
    public final void run() {

        if (GameCanvas.gameStarted) {

            if (GameCanvas.isVisible && !GameCanvas.showBoom) {
                game.updateDifficulty();
                if (GameCanvas.blinkPhase) {
                    
                    if (!GameCanvas.pendingReset) {
                        // Chooses a new drift line for obstacles, then keeps it for 100 ticks
                        // before choosing again.
                        GameCanvas.spawnCount = game.random(50 - GameCanvas.topOffset, GameCanvas.screenHeight - 50 + GameCanvas.topOffset);
                        GameCanvas.pendingReset = true;
                    } if (GameCanvas.pendingReset) {
                        randomTimer = randomTimer + 1;
                        if (randomTimer >= 100) {
                            GameCanvas.pendingReset = false;
                            randomTimer = 0;
                        }
                    }


                    // Row 1 drifts from tick 50 to tick 99 of each 100-tick cycle.
                    if (hazardTimer == 50) {
                        GameCanvas.hasCrashed = true;
                    }
                    hazardTimer = hazardTimer + 1;
                    flagTimer = flagTimer +1;
                    if (hazardTimer >= 100) {
                        GameCanvas.hasCrashed = false;
                        hazardTimer = 0;
                    }
                }
                // flagTimer only advances while blinkPhase is set. Row 2 drifts from flagTimer 100
                // through 150, then the cycle restarts.
                if(flagTimer == 100){
                GameCanvas.collided = true;
                }
                if(flagTimer > 150){
                    GameCanvas.collided = false;
                    flagTimer = 0;
                }

                GameCanvas.score += 1;


                for (int i = 0; i < game.obstacles.spriteCount; i++) {

                    // Pixel-level collision. The last hit wins if the bike overlaps several
                    // obstacles.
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
            // The explosion shows for 40 ticks, then the game ends and stops all movement.
            if (GameCanvas.showBoom) {
                game.count1++;
                if (game.count1 == 40) {

                    GameCanvas.gameOver = true;
                    GameCanvas.showBoom = false;
                    GameCanvas.isVisible = false;
                    GameCanvas.gameStarted = false;
                    game.count1 = 0;
                }

            }
        }
        // Repaints on every tick, even when the game has not started.
        game.repaint();
    }
}
