package app.callbacks;

import ixrivan.randomvideocall.com.Model.Video_List;
import ixrivan.randomvideocall.com.activity.IncomingCallActivity;

import java.util.Collections;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Success handler for the incoming call video list; it picks one random link and stores it in
 * callId. Malformed JSON or an empty list leaves callId as it was, as a request error does.
 */
public class IncomingVideoListCallback implements com.android.volley.Response.Listener<String> {
    public final IncomingCallActivity activity;

    public IncomingVideoListCallback(IncomingCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        try {
            List<Video_List> list = activity.videoList;
            // Only clears an existing list; the entries added below replace the previous response.
            if (list != null) {
                list.clear();
            }
            JSONArray messages = new JSONObject(response).getJSONArray("message");
            for (int i = 0; i < messages.length(); i++) {
                JSONObject entry = messages.getJSONObject(i);
                Video_List video = new Video_List(entry.getString("Video_Link"));
                activity.videoList.add(video);
            }
            Collections.shuffle(activity.videoList);
            // An empty list makes nextInt(0) throw IllegalArgumentException, caught below like
            // malformed JSON.
            activity.pageIndex = new Random().nextInt(activity.videoList.size());
            activity.callId = activity.videoList.get(activity.pageIndex).getVideo_url();
        } catch (JSONException | IllegalArgumentException e) {
            e.printStackTrace();
        }
    }
}
