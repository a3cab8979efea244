/*
 * Handles the live call screen's video list response. The JSON "message" array fills the
 * activity's videoList with Video_Link values. The list is shuffled, one entry is picked at
 * random, and its URL is passed as the "Random" extra to FakeVideoCall, which then replaces this
 * activity. Bad JSON, a missing field or an empty list takes the same path as
 * LiveCallErrorCallback: a toast, then onBackPressed.
 */
package app.callbacks;

import android.content.Intent;
import android.widget.Toast;

import ixrivan.randomvideocall.com.Model.Video_List;
import ixrivan.randomvideocall.com.activity.FakeVideoCall;
import ixrivan.randomvideocall.com.activity.LiveVideoCallActivity;

import java.util.Collections;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LiveVideoListCallback implements com.android.volley.Response.Listener<String> {
    public final LiveVideoCallActivity activity;

    public LiveVideoListCallback(LiveVideoCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        try {
            List<Video_List> list = this.activity.videoList;
            // Clearing drops links from an earlier response, so only this response's entries can
            // be picked.
            if (list != null) {
                list.clear();
            }
            JSONArray messages = new JSONObject(response).getJSONArray("message");
            for (int i = 0; i < messages.length(); i++) {
                JSONObject entry = messages.getJSONObject(i);
                Video_List video = new Video_List(entry.getString("Video_Link"));
                this.activity.videoList.add(video);
            }
            // Shuffling followed by a random index selects one link. For example, 5 entries give
            // an index from 0 to 4.
            Collections.shuffle(this.activity.videoList);
            // videoIndex is static and holds the random index. An empty list makes nextInt(0)
            // throw IllegalArgumentException, caught below like malformed JSON.
            LiveVideoCallActivity.videoIndex = new Random().nextInt(this.activity.videoList.size());
            // FakeVideoCall starts with the picked URL before finish() runs, so this activity
            // closes only after the next screen has been launched.
            Intent intent = new Intent(this.activity.getApplicationContext(), FakeVideoCall.class);
            intent.putExtra("Random", this.activity.videoList.get(LiveVideoCallActivity.videoIndex).getVideo_url());
            this.activity.startActivity(intent);
            this.activity.finish();
        } catch (JSONException | IllegalArgumentException e) {
            // Malformed JSON, a missing Video_Link or an empty list gives the same toast and back
            // action as a request error.
            e.printStackTrace();
            Toast.makeText(this.activity.getApplicationContext(), "Opponent not found..try again!!",
                           Toast.LENGTH_LONG).show();
            this.activity.onBackPressed();
        }
    }
}
