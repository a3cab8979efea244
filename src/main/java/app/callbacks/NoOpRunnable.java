package app.callbacks;

import ixrivan.randomvideocall.com.activity.LiveVideoCallActivity;

/**
 * Runnable whose run does nothing; its constructor arguments are discarded.
 */
public class NoOpRunnable implements Runnable {
    public NoOpRunnable(LiveVideoCallActivity activity, String message) {}

    @Override
    public void run() {}
}
