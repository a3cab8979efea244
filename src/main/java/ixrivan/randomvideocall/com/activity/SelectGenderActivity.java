/*
 * Lets the user tap a male or female image to highlight one of them, then continue to
 * SelectAgeActivity after an ad attempt. The choice only swaps the two drawables; none of the
 * shown code stores it. One click handler serves all three images.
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

public class SelectGenderActivity extends AppCompatActivity implements View.OnClickListener {

    public ImageView maleImage;
    public ImageView femaleImage;
    public ImageView continueImage;

    @Override
    public void onCreate(Bundle savedInstanceState){

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selectgender);

        maleImage = (ImageView) findViewById(R.id.iv_male);
        femaleImage = (ImageView) findViewById(R.id.iv_female);
        continueImage = (ImageView) findViewById(R.id.img_continue);

        maleImage.setOnClickListener(this);
        femaleImage.setOnClickListener(this);
        continueImage.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {

        // All three images share this listener, so it branches on the id of the view that was
        // tapped.
        int id = view.getId();

        if(id == R.id.iv_male){
            // Each branch sets both images, so exactly one shows its selected drawable.
            maleImage.setImageResource(R.drawable.male_select);
            femaleImage.setImageResource(R.drawable.female);
        }else if(id == R.id.iv_female){
            maleImage.setImageResource(R.drawable.male);
            femaleImage.setImageResource(R.drawable.female_select);
        }else if(id == R.id.img_continue){
            AdManager.getInstance(this).showAdWithProgress(this, this, new AdManager.ResultCallback() {
                @Override
                public void onResult(boolean adShown) {
                    // The age screen opens before adShown is checked, so it opens whether or not
                    // an ad was shown.
                    startActivity(new Intent(SelectGenderActivity.this, SelectAgeActivity.class));
                    // When no ad appeared, fall back to startAppAd if it exists.
                    // AdConfig.interstitialCount is reset to 0 first.
                    if (adShown) return;
                    if (AdManager.getInstance(getBaseContext()).startAppAd != null) {
                        AdConfig.interstitialCount = 0;
                        AdManager.getInstance(getBaseContext()).startAppAd.showAd();
                    }
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the banner and restarts the interstitial flow every time the screen comes back.
        AdManager.getInstance(this).loadBannerAd(findViewById(R.id.native_container), 0);
        AdManager.getInstance(this).startInterstitialFlow(this, Boolean.FALSE, true);
    }
}
