// Stand-in for the WebRTC library (not served by any registry here): WebRTC's log, written to the Android log.
package org.webrtc;

import android.util.Log;

public class Logging {
    public static void d(String tag, String message) {
        Log.d(tag, message);
    }
}
