// Stand-in for the WebRTC library (not served by any registry here): a video source fed by a capturer.
package org.webrtc;

public class VideoSource {
    private final CapturerObserver capturerObserver = new CapturerObserver() {
    };

    VideoSource() {
    }

    public CapturerObserver getCapturerObserver() {
        return capturerObserver;
    }

    /**
     * Frees nothing, unlike WebRTC's dispose.
     */
    public void dispose() {
    }
}
