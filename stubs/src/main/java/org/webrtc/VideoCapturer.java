// Stand-in for the WebRTC library (not served by any registry here): a video capturer.
package org.webrtc;

import android.content.Context;

/**
 * Lacks changeCaptureFormat, which WebRTC's interface has.
 */
public interface VideoCapturer {
    void initialize(SurfaceTextureHelper surfaceTextureHelper, Context applicationContext,
        CapturerObserver capturerObserver);

    void startCapture(int width, int height, int framerate);

    void stopCapture();

    boolean isScreencast();

    void dispose();
}
