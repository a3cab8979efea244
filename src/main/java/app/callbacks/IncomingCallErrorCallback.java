package app.callbacks;

import ixrivan.randomvideocall.com.activity.IncomingCallActivity;

/**
 * Error handler that ignores the error; the activity argument is not kept.
 */
public class IncomingCallErrorCallback implements a3.q_2.a_2 {
    public IncomingCallErrorCallback(IncomingCallActivity activity) {
    }

    @Override
    public void a(a3.u_2 error) {
    }
}
