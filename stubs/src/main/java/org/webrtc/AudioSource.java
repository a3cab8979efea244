// Stand-in for the WebRTC library (not served by any registry here): a microphone source (no audio is captured).
package org.webrtc;

public class AudioSource {
    AudioSource() {
    }
}
