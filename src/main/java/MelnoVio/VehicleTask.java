/*
 * Animates and steers the bike on a timer while a round is running, visible and not crashing. With
 * no turn flag set it loops frames 0 to 4. With a flag set it moves the bike one step through
 * HandleLeft or HandleRight and loops frames 10 to 14 or 5 to 9. If both flags are set, left is
 * handled.
 */
package MelnoVio;

import java.util.TimerTask;

final class VehicleTask extends TimerTask {

    private Vehicle vehicle;

    public VehicleTask(final Vehicle vehicle) {
        super();
        this.vehicle = vehicle;
    }

    @Override
    public final void run() {
        if (GameCanvas.gameStarted && GameCanvas.isVisible && !GameCanvas.showBoom) {
            if (!vehicle.movingLeft && !vehicle.movingRight) {
                if (vehicle.frame < 4) {
                    vehicle.frame = vehicle.frame + 1;
                } else {
                    vehicle.frame = 0;
                }
            } else {
                if (vehicle.movingLeft) {
                    vehicle.HandleLeft();
                    if (vehicle.frame < 14) {
                        vehicle.frame = vehicle.frame + 1;
                    } else {

                        vehicle.frame = 10;
                    }
                } else if (vehicle.movingRight) {
                    vehicle.HandleRight();
                    if (vehicle.frame < 9) {
                        vehicle.frame = vehicle.frame + 1;
                    } else {
                        vehicle.frame = 5;

                    }
                }
            }
        }
    }
}
