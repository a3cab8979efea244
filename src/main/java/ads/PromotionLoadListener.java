/*
 * Parses a Volley string response into three parallel lists of link, name and icon URL, then
 * builds a non-cancelable dialog for the chosen entry. The install and close listeners share that
 * dialog, and the install listener also gets the link list. AdConfig.promotionIndex records which
 * entry is on screen. Each path ends either with the dialog on screen or with a call to
 * AdConfig.onPromotionDone.
 */
package ads;

import com.android.volley.Response;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import ixrivan.randomvideocall.com.R;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows one promotion dialog for the first app that is not this one. An empty list, a list of
 * this app alone or a parse error calls onPromotionDone directly.
 */
public class PromotionLoadListener implements Response.Listener<String> {

    /**
     * Used for the package-name check, layout inflation, Glide and the dialog builder.
     */
    public final Context context;

    public PromotionLoadListener(Context context) {
        this.context = context;
    }

    @Override
    public void onResponse(String response) {
        try {
            ArrayList<String> aLinks = new ArrayList<String>();
            ArrayList<String> aNames = new ArrayList<String>();
            ArrayList<String> aIcons = new ArrayList<String>();
            // Expects an object whose message array holds objects with string keys AppName,
            // AppLink and AppIcon. A missing key in any entry throws JSONException, which skips
            // the whole promotion.
            JSONObject ad = new JSONObject(response);
            JSONArray ads = ad.getJSONArray("message");
            for (int i = 0; i < ads.length(); i++) {
                JSONObject adsObj = ads.getJSONObject(i);
                String appName = adsObj.getString("AppName");
                String appLink = adsObj.getString("AppLink");
                // AppIcon holds a relative path that is prefixed with a fixed server base.
                String appIcon = "https://adserver.example/" + adsObj.getString("AppIcon");
                aLinks.add(appLink);
                aNames.add(appName);
                aIcons.add(appIcon);
            }
            if (aLinks.size() > 0) {
                // Promote the first listed app that is not this one
                for (int i = 0; i < aLinks.size(); i++) {
                    // promotionIndex stops at the chosen entry. If every link equals this package,
                    // no dialog is shown and onPromotionDone is called after the loop.
                    AdConfig.promotionIndex = i;
                    // An entry is skipped only when its AppLink exactly equals this app's package
                    // name.
                    if (!aLinks.get(i).equals(context.getPackageName())) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        View dialogView = LayoutInflater.from(context).inflate(R.layout.ads_promotion_dialog, null);
                        builder.setView(dialogView);
                        ImageView img = dialogView.findViewById(R.id.textMessage);
                        // promotionIndex equals i here, so the icon matches the entry being shown.
                        Glide.with(context).load(aIcons.get(AdConfig.promotionIndex)).placeholder(R.mipmap.ic_launcher).into(img);
                        Button btnOk = dialogView.findViewById(R.id.buttonAction);
                        btnOk.setText("Install");
                        ImageView imgclose = dialogView.findViewById(R.id.imageIcon);
                        imgclose.setImageResource(R.drawable.ic_ad_close);
                        AlertDialog alertDialog = builder.create();
                        // Not cancelable, so back presses and outside touches do not dismiss the
                        // dialog; only its buttons move things on.
                        alertDialog.setCancelable(false);
                        btnOk.setOnClickListener(new PromoInstallListener(this, alertDialog, aLinks));
                        imgclose.setOnClickListener(new PromoCloseListener(this, alertDialog));
                        // getWindow can be null; the transparent background lets the inflated
                        // layout's own shape show.
                        if (alertDialog.getWindow() != null) {
                            ColorDrawable back = new ColorDrawable(Color.TRANSPARENT);
                            alertDialog.getWindow().setBackgroundDrawable(back);
                        }
                        alertDialog.show();
                        // Returns so only one dialog is shown; onPromotionDone then comes from the
                        // dialog's close listener rather than from here.
                        return;
                    }
                }
                AdConfig.onPromotionDone(context);
            } else {
                AdConfig.onPromotionDone(context);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // A malformed response ends the promotion as if the list were empty.
            AdConfig.onPromotionDone(context);
        }
    }
}
