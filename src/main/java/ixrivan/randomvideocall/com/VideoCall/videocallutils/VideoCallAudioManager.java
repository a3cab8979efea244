/*
 * Puts the device audio into call mode with the speaker on for the length of a call. start saves
 * the previous mode and speaker state, and stop puts them back, so start must come before stop.
 */
package ixrivan.randomvideocall.com.VideoCall.videocallutils;

import android.content.Context;
import android.media.AudioManager;

import java.util.Collections;
import java.util.Set;

/**
 * Sets the audio up for a call: communication mode and the speakerphone. stop() gives the
 * earlier settings back.
 */
public class VideoCallAudioManager {
    public enum AudioDevice { SPEAKER_PHONE }

    public interface AudioManagerEvents {
        void onAudioDeviceChanged(AudioDevice selectedAudioDevice, Set<AudioDevice> availableAudioDevices);
    }

    private final AudioManager audioManager;
    private int savedMode;
    private boolean savedSpeakerphoneOn;

    private VideoCallAudioManager(Context context) {
        this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    public static VideoCallAudioManager create(Context context) {
        return new VideoCallAudioManager(context);
    }

    /**
     * Calling start twice without stop overwrites the saved values with the call settings, so the
     * later stop would leave call mode on.
     */
    public void start(AudioManagerEvents events) {
        savedMode = audioManager.getMode();
        savedSpeakerphoneOn = audioManager.isSpeakerphoneOn();
        audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        audioManager.setSpeakerphoneOn(true);
        // The listener is called synchronously, with the speakerphone as both the chosen device
        // and the only available one.
        events.onAudioDeviceChanged(AudioDevice.SPEAKER_PHONE, Collections.singleton(AudioDevice.SPEAKER_PHONE));
    }

    public void stop() {
        audioManager.setSpeakerphoneOn(savedSpeakerphoneOn);
        audioManager.setMode(savedMode);
    }
}
