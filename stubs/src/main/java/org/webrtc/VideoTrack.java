// Stand-in for the WebRTC library (not served by any registry here): a video track and the sinks attached to it (no frames flow).
package org.webrtc;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class VideoTrack {
    final String id;
    private final List<VideoSink> sinks = new CopyOnWriteArrayList<>();

    VideoTrack(String id) {
        this.id = id;
    }

    /**
     * Takes null and repeats, while WebRTC throws on null and skips a sink already added.
     */
    public void addSink(VideoSink sink) {
        sinks.add(sink);
    }
}
