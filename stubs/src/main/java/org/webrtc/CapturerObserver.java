// Stand-in for the WebRTC library (not served by any registry here): where a capturer would deliver its frames.
package org.webrtc;

public interface CapturerObserver {
}
