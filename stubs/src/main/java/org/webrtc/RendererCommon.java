// Stand-in for the WebRTC library (not served by any registry here): renderer settings.
package org.webrtc;

public class RendererCommon {
    public interface RendererEvents {
    }

    /**
     * Lacks SCALE_ASPECT_BALANCED, which WebRTC's enum has.
     */
    public enum ScalingType { SCALE_ASPECT_FIT, SCALE_ASPECT_FILL }
}
