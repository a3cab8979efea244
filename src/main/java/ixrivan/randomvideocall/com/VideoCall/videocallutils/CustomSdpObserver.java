/*
 * Base SDP observer whose callbacks only write a debug log line under a tag built from the
 * caller's name, so subclasses handle just the offer and answer steps they need.
 */
package ixrivan.randomvideocall.com.VideoCall.videocallutils;

import android.util.Log;

import org.webrtc.SdpObserver;
import org.webrtc.SessionDescription;

/**
 * Logs each result of creating or applying a session description under the given name;
 * subclasses act on the ones they need.
 */
public class CustomSdpObserver implements SdpObserver {
    private final String tag;

    public CustomSdpObserver(String logTag) {
        this.tag = "SdpObserver " + logTag;
    }

    @Override
    public void onCreateSuccess(SessionDescription sessionDescription) {
        Log.d(tag, "onCreateSuccess: " + sessionDescription.type);
    }

    @Override
    public void onSetSuccess() {
        Log.d(tag, "onSetSuccess");
    }

    /**
     * Failures are only logged here, not rethrown or passed on; a subclass that has to react to
     * them must override these methods.
     */
    @Override
    public void onCreateFailure(String error) {
        Log.d(tag, "onCreateFailure: " + error);
    }

    @Override
    public void onSetFailure(String error) {
        Log.d(tag, "onSetFailure: " + error);
    }
}
