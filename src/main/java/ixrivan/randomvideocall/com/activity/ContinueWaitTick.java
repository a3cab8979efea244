/*
 * Runs on the UI thread once per tick. While the shared countdownSeconds is nonzero, it decrements
 * the value and shows the remaining seconds; at zero it enables the button and sets its label to
 * Continue.
 */
package ixrivan.randomvideocall.com.activity;

class ContinueWaitTick implements Runnable {

    private final ContinueWaitTask task;

    ContinueWaitTick(ContinueWaitTask task) {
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
