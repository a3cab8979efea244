/*
 * Handles a tap on a user card. It asks AdManager to show an ad with progress, and it opens
 * SelectMsgOrCallActivity only from that ad's result callback, passing the tapped user's image
 * path and name. The adapter is kept only to reach its activity, which serves as the context and
 * as both activity arguments of showAdWithProgress.
 */
package app.list;

import android.content.Intent;
import android.view.View;

import ixrivan.randomvideocall.com.activity.SelectMsgOrCallActivity;

import ads.AdConfig;
import ads.AdManager;

public class UserListClickListener implements View.OnClickListener {
    public final UserListAdapter adapter;
    public final String path;
    public final String name;

    public UserListClickListener(UserListAdapter adapter, String path, String name) {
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
                // The activity opens whether success is true or false; the check below only adds
                // steps for the false case.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                adapter.activity.startActivity(intent);
                // A false result also resets AdConfig.interstitialCount and shows startAppAd, if one
                // exists.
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
