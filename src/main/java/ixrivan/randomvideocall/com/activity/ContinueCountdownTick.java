/*
 * Runs on the UI thread once per tick. While the activity's shared countdownSeconds is nonzero, it
 * decrements the value and shows what is left; at zero it enables the button and labels it
 * Continue. Starting from 6, six ticks show 5 down to 0 and the seventh enables the button.
 */
package ixrivan.randomvideocall.com.activity;

class ContinueCountdownTick implements Runnable {

    private final ContinueCountdownTask task;

    ContinueCountdownTick(ContinueCountdownTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        if (task.activity.countdownSeconds != 0) {
            task.activity.countdownSeconds--;
            task.textView.setText("Continue in " + Integer.toString(task.activity.countdownSeconds) + " secs");
            return;
        }
        task.textView.setEnabled(true);
        task.textView.setText("Continue");
    }
}
