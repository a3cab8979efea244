/*
 * Peer-connection observer for the live call that keeps the base class handling of each event and
 * adds the activity's reactions. A new remote stream is attached to the remote renderer on the UI
 * thread, and each local ICE candidate is sent through the signalling client.
 */
package app.callbacks;

import ixrivan.randomvideocall.com.VideoCall.videocallutils.CustomPeerConnectionObserver;
import ixrivan.randomvideocall.com.activity.LiveVideoCallActivity;

import org.webrtc.IceCandidate;
import org.webrtc.MediaStream;
import org.webrtc.PeerConnection;

public class LiveCallPeerObserver extends CustomPeerConnectionObserver {
    public final LiveVideoCallActivity activity;

    public LiveCallPeerObserver(LiveVideoCallActivity activity, String name) {
        super(name);
        this.activity = activity;
    }

    @Override
    public void onAddStream(MediaStream stream) {
        super.onAddStream(stream);
        activity.runOnUiThread(new VideoTrackSinkRunnable(activity, stream));
    }

    @Override
    public void onIceCandidate(IceCandidate candidate) {
        super.onIceCandidate(candidate);
        activity.signallingClient.emitIceCandidate(candidate);
    }

    @Override
    public void onIceConnectionChange(PeerConnection.IceConnectionState state) {
        super.onIceConnectionChange(state);
        // The state is compared by its string name, so only DISCONNECTED ends the call, through
        // endCall on the UI thread.
        if (state != null && state.toString().equals("DISCONNECTED")) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    activity.endCall();
                }
            });
        }
    }
}
