// Stand-in for the WebRTC library (not served by any registry here): lists cameras through android.hardware.Camera.
package org.webrtc;

import android.content.Context;
import android.hardware.Camera;

import java.util.Arrays;

/** Capturers only keep their state: no frames are captured. */
public class Camera1Enumerator implements CameraEnumerator {
    public Camera1Enumerator(boolean captureToTexture) {
    }

    /** One name per camera, e.g. "Camera 1, Facing front". */
    @Override
    public String[] getDeviceNames() {
        String[] names = new String[Camera.getNumberOfCameras()];
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < names.length; i++) {
            Camera.getCameraInfo(i, info);
            // Names here end at the facing. The library appends ", Orientation " and the sensor
            // angle, and its isFrontFacing looks the camera up by index, so endsWith("front")
            // would not match a library name.
            names[i] = "Camera " + i + ", Facing "
                + (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT ? "front" : "back");
        }
        return names;
    }

    @Override
    public boolean isFrontFacing(String deviceName) {
        return deviceName.endsWith("front");
    }

    @Override
    public CameraVideoCapturer createCapturer(String deviceName, CameraVideoCapturer.CameraEventsHandler eventsHandler) {
        return new Camera1Capturer(deviceName);
    }

    private class Camera1Capturer implements CameraVideoCapturer {
        private String deviceName;
        private boolean capturing;

        Camera1Capturer(String deviceName) {
            this.deviceName = deviceName;
        }

        @Override
        public void initialize(SurfaceTextureHelper surfaceTextureHelper, Context applicationContext,
                CapturerObserver capturerObserver) {
        }

        @Override
        public void startCapture(int width, int height, int framerate) {
            capturing = true;
        }

        @Override
        public void stopCapture() {
            capturing = false;
        }

        @Override
        public boolean isScreencast() {
            return false;
        }

        @Override
        public void dispose() {
        }

        /** Moves to the next camera in the device list. */
        @Override
        public void switchCamera(CameraSwitchHandler switchEventsHandler) {
            String[] names = getDeviceNames();
            // The handler is never called here. The library reports onCameraSwitchDone or
            // onCameraSwitchError to it.
            deviceName = names[(Arrays.asList(names).indexOf(deviceName) + 1) % names.length];
        }
    }
}
