package app.callbacks;

import android.widget.TextView;

import java.util.TimerTask;

/**
 * Timer task that moves each countdown tick onto the call screen's UI handler.
 */
public class CountdownTimerTask extends TimerTask {
    public final FakeCallConnectedCallback callback;
    public final TextView button;

    public CountdownTimerTask(FakeCallConnectedCallback callback, TextView button) {
        this.callback = callback;
        this.button = button;
    }

    @Override
    public void run() {
        // Timer threads cannot touch views, so the work is posted to the main thread.
        callback.call.uiHandler.post(new CountdownTickRunnable(this));
    }
}
