/*
 * Runs one UI-thread tick of the fake call's Continue countdown. While retryCount is non-zero it
 * is lowered and shown, so 5 becomes "Continue in 04 secs". At zero the button is enabled and
 * relabelled.
 */
package app.callbacks;

public class CountdownTickRunnable implements Runnable {
    public final CountdownTimerTask task;

    public CountdownTickRunnable(CountdownTimerTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        if (task.callback.call.retryCount != 0) {
            task.callback.call.retryCount--;
            task.button.setText("Continue in " + String.format("%02d", task.callback.call.retryCount) + " secs");
            return;
        }
        task.button.setEnabled(true);
        task.button.setText("Continue");
    }
}
