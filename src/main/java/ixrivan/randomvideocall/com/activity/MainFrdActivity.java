/*
 * Presents four category tiles, each of which runs the same ad flow and then opens
 * AllUserListActivity. The list is opened whatever the ad result. When the ad reports failure and
 * a StartApp ad exists, the shared interstitial counter is reset and that ad is shown instead.
 * Each resume reloads the banner into native_container and restarts the interstitial flow.
 */
package ixrivan.randomvideocall.com.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import ads.AdConfig;
import ads.AdManager;

import ixrivan.randomvideocall.com.R;

import androidx.appcompat.app.AppCompatActivity;

public class MainFrdActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mainfrd);

        // The four tiles share this exact callback body, so a change to one should be copied to
        // the other three to keep them alike.
        findViewById(R.id.img_friends).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdManager.getInstance(MainFrdActivity.this).showAdWithProgress(MainFrdActivity.this, MainFrdActivity.this, new AdManager.ResultCallback() {
                    @Override
                    public void onResult(boolean success) {
                        // Navigation happens before the success check, so a failed ad never blocks
                        // the user from reaching the list.
                        startActivity(new Intent(getApplicationContext(), AllUserListActivity.class));
                        if (success) {

                            return;
                        }

                        // Fall back to the StartApp ad when no ad was shown
                        boolean startAppAvailable = AdManager.getInstance(MainFrdActivity.this.getBaseContext()).startAppAd != null;

                        if (startAppAvailable) {
                            // The counter is reset only on the fallback path and only when
                            // startAppAd is non-null; after a successful ad it is left unchanged.
                            AdConfig.interstitialCount = 0;
                            AdManager.getInstance(MainFrdActivity.this.getBaseContext()).startAppAd.showAd();
                        }
                    }
                });

            }
        });


        // Same flow as the friends tile: the ad, then the user list, then the StartApp fallback on
        // failure.
        findViewById(R.id.img_adult).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdManager.getInstance(MainFrdActivity.this).showAdWithProgress(MainFrdActivity.this, MainFrdActivity.this, new AdManager.ResultCallback() {
                    @Override
                    public void onResult(boolean success) {
                        startActivity(new Intent(getApplicationContext(), AllUserListActivity.class));
                        if (success) {

                            return;
                        }

                        // Fall back to the StartApp ad when no ad was shown
                        boolean startAppAvailable = AdManager.getInstance(MainFrdActivity.this.getBaseContext()).startAppAd != null;

                        if (startAppAvailable) {
                            AdConfig.interstitialCount = 0;
                            AdManager.getInstance(MainFrdActivity.this.getBaseContext()).startAppAd.showAd();
                        }
                    }
                });
            }
        });

        // Same flow again; no category value is passed, so AllUserListActivity opens exactly as it
        // does from the other tiles.
        findViewById(R.id.img_romance).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdManager.getInstance(MainFrdActivity.this).showAdWithProgress(MainFrdActivity.this, MainFrdActivity.this, new AdManager.ResultCallback() {
                    @Override
                    public void onResult(boolean success) {
                        startActivity(new Intent(getApplicationContext(), AllUserListActivity.class));
                        if (success) {

                            return;
                        }

                        // Fall back to the StartApp ad when no ad was shown
                        boolean startAppAvailable = AdManager.getInstance(MainFrdActivity.this.getBaseContext()).startAppAd != null;

                        if (startAppAvailable) {
                            AdConfig.interstitialCount = 0;
                            AdManager.getInstance(MainFrdActivity.this.getBaseContext()).startAppAd.showAd();
                        }
                    }
                });
            }
        });

        // The fourth copy of the tile flow; it also starts AllUserListActivity with no extras.
        findViewById(R.id.img_model).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdManager.getInstance(MainFrdActivity.this).showAdWithProgress(MainFrdActivity.this, MainFrdActivity.this, new AdManager.ResultCallback() {
                    @Override
                    public void onResult(boolean success) {
                        startActivity(new Intent(getApplicationContext(), AllUserListActivity.class));
                        if (success) {

                            return;
                        }

                        // Fall back to the StartApp ad when no ad was shown
                        boolean startAppAvailable = AdManager.getInstance(MainFrdActivity.this.getBaseContext()).startAppAd != null;

                        if (startAppAvailable) {
                            AdConfig.interstitialCount = 0;
                            AdManager.getInstance(MainFrdActivity.this.getBaseContext()).startAppAd.showAd();
                        }
                    }
                });
            }
        });


    }

    @Override
    public void onResume() {
        super.onResume();

        // The banner container is reloaded on every resume, so returning from the user list
        // fetches a new banner.
        AdManager.getInstance(this).loadBannerAd(
                (ViewGroup) findViewById(R.id.native_container),
                0
        );
        AdManager.getInstance(this).startInterstitialFlow(this, false, true);

    }
}
