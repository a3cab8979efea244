/*
 * The constructor used decides the mode. The fake-call form leaves activity null, and run tests
 * exactly that field to choose a branch, so the fields of the unused mode stay null and are never
 * read. Both branches do their work inside a posted runnable, so the counters and views change on
 * the handler's thread rather than on the timer thread.
 */
package app.callbacks;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import ixrivan.randomvideocall.com.VideoCall.UtillClass.UtillComman;
import ixrivan.randomvideocall.com.activity.LiveVideoCallActivity;

import java.util.TimerTask;

import org.webrtc.PeerConnectionFactory;

/**
 * Timer task that moves each countdown tick onto the call screen's UI handler: the fake call's
 * Continue countdown, or the live call's waiting countdown. At zero the waiting countdown moves
 * the stored video counter on, tears the call down and requests the video list.
 */
public class CountdownTimerTask extends TimerTask {
    public final FakeCallConnectedCallback callback;
    public final TextView button;
    public final LiveVideoCallActivity activity;

    public CountdownTimerTask(FakeCallConnectedCallback callback, TextView button) {
        this.callback = callback;
        this.button = button;
        this.activity = null;
    }

    public CountdownTimerTask(LiveVideoCallActivity activity) {
        this.callback = null;
        this.button = null;
        this.activity = activity;
    }

    @Override
    public void run() {
        // A null activity means the fake-call constructor was used; each tick is handed to
        // CountdownTickRunnable on the fake call's UI handler.
        if (activity == null) {
            callback.call.uiHandler.post(new CountdownTickRunnable(this));
            return;
        }
        this.activity.retryHandler.post(new Runnable() {
            @Override
            public void run() {
                // Each tick lowers waitingTimeLimit by one, and only a tick that finds it already
                // at zero runs the teardown. A limit of 10 gives ten decrements and the teardown
                // on the eleventh tick.
                long remaining = CountdownTimerTask.this.activity.waitingTimeLimit;
                if (remaining != 0) {
                    activity.waitingTimeLimit = remaining - 1L;

                } else {
                    activity.stopWaitingTimer();

                    SharedPreferences sharedPreferences =
                        activity.getSharedPreferences("video_c", Context.MODE_PRIVATE);
                    SharedPreferences.Editor edit = sharedPreferences.edit();
                    // The stored counter cycles from 1 to callTick. With callTick 5, a stored 3
                    // becomes 4, and a stored 5 becomes 6 and is reset to 1. A missing key reads
                    // as 0 and becomes 1.
                    int count = sharedPreferences.getInt("count", 0);
                    String str = UtillComman.local_video_url;
                    String substring =
                        str.substring(str.lastIndexOf("/") + 1); // Substring after last / in str
                    int lastIndexOf = substring.lastIndexOf('.');
                    count++;

                    if (count > activity.callTick)
                        count = 1;
                    String ext = "";
                    // The extension is kept only when a dot appears after the first character.
                    // File name "3.mp4" with the new count 4 becomes "4.mp4", while a name "clip"
                    // with no dot becomes "4.".
                    if (lastIndexOf > 0)
                        ext = substring.substring(lastIndexOf + 1);
                    UtillComman.local_video_url =
                        UtillComman.local_video_url.replace(substring, count + "." + ext);
                    edit.putInt("count", count);
                    // commit writes the new counter synchronously, before the teardown and the
                    // network request begin.
                    edit.commit();
                    // Each resource is null-checked, released and its field nulled. An exception
                    // stops the remaining release steps but is swallowed, so the video list
                    // request below is still sent.
                    try {
                        if (activity.peerConnection != null) {
                            activity.peerConnection.close();
                            activity.peerConnection = null;
                        }
                        activity.signallingClient.close();

                        if (activity.localRenderer != null) {
                            activity.localRenderer.release();
                            activity.localRenderer = null;
                        }

                        if (activity.remoteRenderer != null) {
                            activity.remoteRenderer.release();
                            activity.remoteRenderer = null;
                        }

                        if (activity.videoCapturer != null)
                            activity.videoCapturer.stopCapture();
                        if (activity.audioManager != null) {
                            activity.audioManager.stop();
                            activity.audioManager = null;
                        }
                        PeerConnectionFactory.stopInternalTracingCapture();
                    } catch (Exception e) {
                    }

                    // The response goes to LiveVideoListCallback and any error to
                    // LiveCallErrorCallback, both bound to the same activity.
                    StringRequest videoListRequest = new StringRequest(
                                Request.Method.GET, "https://api.example/get_videocall_videoes.php?appid=YOUR_APP_ID",
                                new LiveVideoListCallback(activity),
                                new LiveCallErrorCallback(activity));
                    Volley.newRequestQueue(activity).add(videoListRequest);
                }
                // Runs on every tick, including the zero tick, and shows the current limit as two
                // digits, so 7 is shown as "07".
                CountdownTimerTask.this.activity.waitingCounterText.setText(
                            String.format("%02d", CountdownTimerTask.this.activity.waitingTimeLimit));
            }
        });
    }
}
