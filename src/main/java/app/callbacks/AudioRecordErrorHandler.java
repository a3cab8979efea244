/*
 * Receives WebRTC audio-record errors (general, init and start) from JavaAudioDeviceModule. Every
 * callback is empty, so such errors are ignored, and the activity passed to the constructor is not
 * kept.
 */
package app.callbacks;

import ixrivan.randomvideocall.com.activity.LiveVideoCallActivity;

import org.webrtc.audio.JavaAudioDeviceModule;

public class AudioRecordErrorHandler implements JavaAudioDeviceModule.AudioRecordErrorCallback {
    public AudioRecordErrorHandler(LiveVideoCallActivity activity) {
    }

    @Override
    public void onWebRtcAudioRecordError(String errorMessage) {
    }

    @Override
    public void onWebRtcAudioRecordInitError(String errorMessage) {
    }

    @Override
    public void onWebRtcAudioRecordStartError(
        JavaAudioDeviceModule.AudioRecordStartErrorCode errorCode, String errorMessage) {
    }
}
