/*
 * When a session description is created, it is set as the peer connection's local description,
 * with a plain CustomSdpObserver watching that step. The same description is then emitted through
 * the signalling client.
 */
package app.callbacks;

import ixrivan.randomvideocall.com.VideoCall.videocallutils.CustomSdpObserver;
import ixrivan.randomvideocall.com.activity.LiveVideoCallActivity;

import org.webrtc.SessionDescription;

public class LiveCallSdpObserver extends CustomSdpObserver {
    public final LiveVideoCallActivity activity;

    public LiveCallSdpObserver(LiveVideoCallActivity activity, String name) {
        super(name);
        this.activity = activity;
    }

    @Override
    public void onCreateSuccess(SessionDescription description) {
        super.onCreateSuccess(description);
        activity.peerConnection.setLocalDescription(new CustomSdpObserver("localSetLocalDesc"), description);
        activity.signallingClient.emitMessage(description);
    }
}
