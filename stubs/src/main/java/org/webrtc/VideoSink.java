// Stand-in for the WebRTC library (not served by any registry here): something a video track draws into.
package org.webrtc;

/**
 * Has no onFrame, unlike WebRTC's.
 */
public interface VideoSink {
}
