/*
 * Shows the profile image from the "path" extra and offers call and chat buttons, each behind an
 * ad attempt. Call opens UserProfileActivity with both the path and name extras. Chat opens
 * ChatMsgActivity with only the path. Neither button closes this screen.
 */
package ixrivan.randomvideocall.com.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import ixrivan.randomvideocall.com.R;

import ads.AdConfig;
import ads.AdManager;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;

public class SelectMsgOrCallActivity extends AppCompatActivity{

    public String path;
    public String name;
    public ImageView profileImage;
    public ImageView callButton;
    public ImageView chatButton;


    @Override
    public void onBackPressed() {
        getOnBackPressedDispatcher().onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activityselectmsgcall);
        // getStringExtra returns null when an extra is missing, and that null is passed on
        // unchanged to the next screen.
        path = getIntent().getStringExtra("path");
        name = getIntent().getStringExtra("name");

        profileImage = findViewById(R.id.img_profile);
        callButton = findViewById(R.id.callme);
        chatButton = findViewById(R.id.sayhii);

        // The launcher icon is shown as a placeholder until the image at path has loaded.
        Glide.with(SelectMsgOrCallActivity.this).load(path).placeholder(R.mipmap.ic_launcher).into(profileImage);
        callButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                AdManager.getInstance(SelectMsgOrCallActivity.this).showAdWithProgress(SelectMsgOrCallActivity.this,
                        SelectMsgOrCallActivity.this, new AdManager.ResultCallback() {
                    @Override
                    public void onResult(boolean adShown) {
                        Intent intent = new Intent(SelectMsgOrCallActivity.this, UserProfileActivity.class);
                        intent.putExtra("path", path);
                        intent.putExtra("name", name);
                        // Starts before adShown is checked, so the profile screen opens whether or
                        // not an ad was shown.
                        startActivity(intent);

                        if (adShown) return;
                        if (AdManager.getInstance(getBaseContext()).startAppAd != null) {
                            AdConfig.interstitialCount = 0;
                            AdManager.getInstance(getBaseContext()).startAppAd.showAd();
                        }
                    }
                });
            }
        });

        chatButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                AdManager.getInstance(SelectMsgOrCallActivity.this).showAdWithProgress(SelectMsgOrCallActivity.this,
                        SelectMsgOrCallActivity.this, new AdManager.ResultCallback() {
                    @Override
                    public void onResult(boolean adShown) {
                        Intent intent = new Intent(SelectMsgOrCallActivity.this, ChatMsgActivity.class);
                        intent.putExtra("path", path);
                        // Only path is passed here. ChatMsgActivity does not get the name extra.
                        startActivity(intent);

                        if (adShown) return;
                        if (AdManager.getInstance(getBaseContext()).startAppAd != null) {
                            AdConfig.interstitialCount = 0;
                            AdManager.getInstance(getBaseContext()).startAppAd.showAd();
                        }
                    }
                });
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        AdManager.getInstance(this).startInterstitialFlow(this, Boolean.FALSE, false);
        // This screen loads a native ad into banner_container instead of a banner, and loads it
        // again on every resume.
        AdManager.getInstance(this).loadNativeAd(findViewById(R.id.banner_container), this, getWindowManager().getDefaultDisplay());
    }
}
