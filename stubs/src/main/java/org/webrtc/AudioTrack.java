// Stand-in for the WebRTC library (not served by any registry here): an audio track that can be muted.
package org.webrtc;

public class AudioTrack {
    final String id;
    private volatile boolean enabled = true;

    AudioTrack(String id) {
        this.id = id;
    }

    /**
     * Returns nothing here, where the library's setEnabled returns a boolean.
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
