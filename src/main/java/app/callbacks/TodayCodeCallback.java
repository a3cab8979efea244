/*
 * Parses the start screen's code response. Each "TodayCode" in the JSON "message" array is
 * appended to the activity's codeModels, and the static StartActivity.todayCode is set from the
 * first element of that list. Malformed JSON is logged, and any entries added before the error are
 * kept.
 */
package app.callbacks;

import android.util.Log;

import ixrivan.randomvideocall.com.VideoCall.CodeModel;
import ixrivan.randomvideocall.com.activity.StartActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TodayCodeCallback implements com.android.volley.Response.Listener<String> {
    public final StartActivity activity;

    public TodayCodeCallback(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONArray messages = new JSONObject(response).getJSONArray("message");
            for (int i = 0; i < messages.length(); i++) {
                JSONObject entry = messages.getJSONObject(i);
                CodeModel codeModel = new CodeModel(entry.getString("TodayCode"));
                activity.codeModels.add(codeModel);
                // Reading index 0 on every pass means the first code in codeModels wins. Because
                // the list is not cleared here, that can be a code kept from an earlier response.
                StartActivity.todayCode = activity.codeModels.get(0).getCode();
                Log.e("TAG", "onResponse: " + activity.codeModels.get(0).getCode());
                Log.e("TAG", "onResponse_str_todaycode: " + StartActivity.todayCode);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
