/*
 * Counts the ad timeout: each 500 ms run adds a tick and repaints. At 30 ticks, about 15 seconds,
 * it moves to the loading screen or exits according to showSkip, then stops the timer.
 */
package MelnoVio;

import java.util.TimerTask;

final class WrapperAdTask extends TimerTask {

    private WrapperAd wrapper;

    public WrapperAdTask(final WrapperAd wrapper) {
        super();
        this.wrapper = wrapper;
    }

    @Override
    public final void run() {
        wrapper.tickCount++;
        System.out.println("count = " + wrapper.tickCount);
        if (wrapper.tickCount >= 30) {
            if (wrapper.showSkip) {
                wrapper.midlet.showLoading();
            } else {
                wrapper.midlet.exitApp();
            }
            wrapper.stopTimer();
        }
        wrapper.repaint();
        wrapper.serviceRepaints();
    }
}
