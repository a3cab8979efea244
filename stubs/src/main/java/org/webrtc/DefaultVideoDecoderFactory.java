// Stand-in for the WebRTC library (not served by any registry here): the video decoder factory (no codecs).
package org.webrtc;

public class DefaultVideoDecoderFactory {
    public DefaultVideoDecoderFactory(EglBase.Context eglContext) {
    }
}
