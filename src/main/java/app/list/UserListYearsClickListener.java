/*
 * Runs when a user card from UserListYearsAdapter is tapped. The click first goes through
 * AdManager.showAdWithProgress, and the callback passed to it then opens SelectMsgOrCallActivity
 * with the user's image path and name as the "path" and "name" extras. The adapter reference is
 * used only to get its activity, which serves as the context, as the ad host and to start the next
 * screen.
 */
package app.list;

import android.content.Intent;
import android.view.View;

import ixrivan.randomvideocall.com.activity.SelectMsgOrCallActivity;

import ads.AdConfig;
import ads.AdManager;

public class UserListYearsClickListener implements View.OnClickListener {
    public final UserListYearsAdapter adapter;
    public final String path;
    public final String name;

    public UserListYearsClickListener(UserListYearsAdapter adapter, String path, String name) {
        this.adapter = adapter;
        this.path = path;
        this.name = name;
    }

    @Override
    public void onClick(View view) {
        AdManager adManager = AdManager.getInstance(adapter.activity);
        adManager.showAdWithProgress(adapter.activity, adapter.activity, new AdManager.ResultCallback() {
            @Override
            public void onResult(boolean success) {
                Intent intent = new Intent(adapter.activity, SelectMsgOrCallActivity.class);
                intent.putExtra("path", path);
                intent.putExtra("name", name);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The next screen starts before success is checked, so it opens on both results.
                adapter.activity.startActivity(intent);
                // On a false result, AdConfig.interstitialCount is reset and startAppAd is shown when
                // it is present.
                if (!success) {
                    if (AdManager.getInstance(adapter.activity).startAppAd != null) {
                        AdConfig.interstitialCount = 0;
                        AdManager.getInstance(adapter.activity).startAppAd.showAd();
                    }
                }
            }
        });
    }
}
