// Stand-in for the WebRTC library (not served by any registry here): a track receiver, only named by PeerConnection.Observer.onAddTrack.
package org.webrtc;

public class RtpReceiver {
    private RtpReceiver() {
    }
}
