/*
 * Attaches the first video track of a remote stream to the activity's remote renderer; a stream
 * with no video track makes get(0) throw, which is caught and only logged.
 */
package app.callbacks;

import ixrivan.randomvideocall.com.activity.LiveVideoCallActivity;

import org.webrtc.MediaStream;

public class VideoTrackSinkRunnable implements Runnable {
    public final LiveVideoCallActivity activity;
    public final MediaStream stream;

    public VideoTrackSinkRunnable(LiveVideoCallActivity activity, MediaStream stream) {
        this.activity = activity;
        this.stream = stream;
    }

    @Override
    public final void run() {
        try {
            stream.videoTracks.get(0).addSink(activity.remoteRenderer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
