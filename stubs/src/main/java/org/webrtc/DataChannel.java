// Stand-in for the WebRTC library (not served by any registry here): a data channel, only named by PeerConnection.Observer (none is ever opened).
package org.webrtc;

public class DataChannel {
    private DataChannel() {
    }
}
