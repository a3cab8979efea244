package app.callbacks;

import ixrivan.randomvideocall.com.activity.StartActivity;

/**
 * Error handler that ignores the error; the StartActivity argument is not kept.
 */
public class StartErrorCallback implements a3.q_2.a_2 {
    public StartErrorCallback(StartActivity activity) {
    }

    @Override
    public void a(a3.u_2 error) {
    }
}
