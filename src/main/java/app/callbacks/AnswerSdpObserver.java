/*
 * Handles the result of creating an SDP answer for the live call. After the base observer runs,
 * the created description becomes the peer connection's local description and is then sent to the
 * other side through the activity's signalling client.
 */
package app.callbacks;

import android.util.Log;

import ixrivan.randomvideocall.com.VideoCall.videocallutils.CustomSdpObserver;
import ixrivan.randomvideocall.com.activity.LiveVideoCallActivity;

import org.webrtc.SessionDescription;

public class AnswerSdpObserver extends CustomSdpObserver {
    public final LiveVideoCallActivity activity;

    public AnswerSdpObserver(LiveVideoCallActivity activity, String logTag) {
        super(logTag);
        this.activity = activity;
    }

    @Override
    public void onCreateSuccess(SessionDescription sessionDescription) {
        super.onCreateSuccess(sessionDescription);
        // With no peerConnection, the created answer is dropped: it is neither set locally nor
        // emitted.
        if (activity.peerConnection != null) {
            Log.e("testing", "doAnswer : onCreateSuccess " + sessionDescription);
            activity.peerConnection.setLocalDescription(new CustomSdpObserver("localSetLocal"), sessionDescription);
            activity.signallingClient.emitMessage(sessionDescription);
        }
    }
}
