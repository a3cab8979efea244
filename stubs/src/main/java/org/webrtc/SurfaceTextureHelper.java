// Stand-in for the WebRTC library (not served by any registry here): the texture helper a capturer draws through.
package org.webrtc;

public class SurfaceTextureHelper {
    private SurfaceTextureHelper() {
    }

    /**
     * Starts no thread, unlike WebRTC's create.
     */
    public static SurfaceTextureHelper create(String threadName, EglBase.Context sharedContext) {
        return new SurfaceTextureHelper();
    }

    public void dispose() {
    }
}
