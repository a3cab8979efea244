/*
 * Receives WebRTC audio-track (playback) errors (general, init and start) from
 * JavaAudioDeviceModule. Every callback is empty, so such errors are ignored, and the activity
 * passed to the constructor is not kept.
 */
package app.callbacks;

import ixrivan.randomvideocall.com.activity.LiveVideoCallActivity;

import org.webrtc.audio.JavaAudioDeviceModule;

public class AudioTrackErrorHandler implements JavaAudioDeviceModule.AudioTrackErrorCallback {
    public AudioTrackErrorHandler(LiveVideoCallActivity activity) {
    }

    @Override
    public void onWebRtcAudioTrackError(String errorMessage) {
    }

    @Override
    public void onWebRtcAudioTrackInitError(String errorMessage) {
    }

    @Override
    public void onWebRtcAudioTrackStartError(
        JavaAudioDeviceModule.AudioTrackStartErrorCode errorCode, String errorMessage) {
    }
}
