/*
 * A timer task whose run does nothing and ignores its constructor argument.
 */
package MelnoVio;

import java.util.TimerTask;

final class BackgroundTask extends TimerTask
{

    public BackgroundTask(final Back_Ground backGround)
    {
        super();
    }

    @Override
    public final void run()
    { 
    }
}
