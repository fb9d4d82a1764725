/*
 * A timer task that, on each run, has the loading canvas paint itself through mypaint.
 */
package MelnoVio;

import java.util.TimerTask;

final class LoadingTask extends TimerTask {

    private LoadingCanvas loading;

    public LoadingTask(final LoadingCanvas loading) {
        super();
        this.loading = loading;
    }

    @Override
    public final void run() {
        loading.mypaint();
    }
}
