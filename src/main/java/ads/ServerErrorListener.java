/*
 * On a failed Volley request it shows a short toast, then calls AdConfig.onPromotionDone, so the
 * app continues as if there were no promotion.
 */
package ads;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import android.content.Context;
import android.widget.Toast;

public class ServerErrorListener implements Response.ErrorListener {
    public final Context context;

    public ServerErrorListener(Context context) {
        this.context = context;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Toast.makeText(context, "Server Error!!!", Toast.LENGTH_SHORT).show();
        AdConfig.onPromotionDone(context);
    }
}
