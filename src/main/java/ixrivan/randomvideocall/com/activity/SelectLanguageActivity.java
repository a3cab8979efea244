/*
 * Lets the user pick one of four language radio buttons. Any pick starts the same sequence: the
 * other buttons are unchecked, an ad is shown with progress, "termaccepted" is saved as true, and
 * SelectGenderActivity opens. The four handlers differ only in which button they check. The shown
 * code saves only the flag, not the language that was picked.
 */
package ixrivan.randomvideocall.com.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;

import ixrivan.randomvideocall.com.R;

import ads.AdConfig;
import ads.AdManager;

import androidx.appcompat.app.AppCompatActivity;

public class SelectLanguageActivity extends AppCompatActivity {

    public RadioButton hindiButton;
    public RadioButton tamilButton;
    public RadioButton teluguButton;
    public RadioButton malayalamButton;


    @Override
    public void onBackPressed() {
        // Passes Back to the activity's back dispatcher, which handles it through any registered
        // callbacks.
        getOnBackPressedDispatcher().onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activityselectlanguage);
        hindiButton = findViewById(R.id.hindi);
        tamilButton = findViewById(R.id.tamil);
        teluguButton = findViewById(R.id.teluga);
        malayalamButton = findViewById(R.id.malayalam);

        // Each handler unchecks the other three buttons itself, so exactly one button is checked
        // after any tap, whichever button it was.
        hindiButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                hindiButton.setChecked(true);
                tamilButton.setChecked(false);
                teluguButton.setChecked(false);
                malayalamButton.setChecked(false);
                // The next step runs in the callback, so the screen changes only after the ad
                // attempt has finished.
                AdManager.getInstance(SelectLanguageActivity.this).showAdWithProgress(SelectLanguageActivity.this,
                        SelectLanguageActivity.this, new AdManager.ResultCallback() {
                    @Override
                    public void onResult(boolean adShown) {
                        // Preferences are kept in a file named after the package and written in
                        // the background with apply. The same key is set to true whichever
                        // language is tapped.
                        getSharedPreferences(getPackageName(), MODE_PRIVATE).edit()
                                .putBoolean("termaccepted", true).apply();
                        // The next screen opens whatever adShown is. The startAppAd fallback below
                        // runs only when no ad appeared, and it resets AdConfig.interstitialCount to 0.
                        startActivity(new Intent(SelectLanguageActivity.this, SelectGenderActivity.class));
                        if (adShown) return;
                        if (AdManager.getInstance(getBaseContext()).startAppAd != null) {
                            AdConfig.interstitialCount = 0;
                            AdManager.getInstance(getBaseContext()).startAppAd.showAd();
                        }
                    }
                });
            }
        });

        // Same sequence as the hindi handler, with tamil checked instead.
        tamilButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                tamilButton.setChecked(true);
                hindiButton.setChecked(false);
                teluguButton.setChecked(false);
                malayalamButton.setChecked(false);

                AdManager.getInstance(SelectLanguageActivity.this).showAdWithProgress(SelectLanguageActivity.this, SelectLanguageActivity.this, new AdManager.ResultCallback() {
                    @Override
                    public void onResult(boolean adShown) {
                        getSharedPreferences(getPackageName(), MODE_PRIVATE).edit()
                                .putBoolean("termaccepted", true).apply();
                        startActivity(new Intent(SelectLanguageActivity.this, SelectGenderActivity.class));
                        if (adShown) return;
                        if (AdManager.getInstance(getBaseContext()).startAppAd != null) {
                            AdConfig.interstitialCount = 0;
                            AdManager.getInstance(getBaseContext()).startAppAd.showAd();
                        }
                    }
                });
            }
        });

        // Same sequence as the hindi handler, with telugu checked instead.
        teluguButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                teluguButton.setChecked(true);
                hindiButton.setChecked(false);
                tamilButton.setChecked(false);
                malayalamButton.setChecked(false);

                AdManager.getInstance(SelectLanguageActivity.this).showAdWithProgress(SelectLanguageActivity.this, SelectLanguageActivity.this, new AdManager.ResultCallback() {
                    @Override
                    public void onResult(boolean adShown) {
                        getSharedPreferences(getPackageName(), MODE_PRIVATE).edit()
                                .putBoolean("termaccepted", true).apply();
                        startActivity(new Intent(SelectLanguageActivity.this, SelectGenderActivity.class));
                        if (adShown) return;
                        if (AdManager.getInstance(getBaseContext()).startAppAd != null) {
                            AdConfig.interstitialCount = 0;
                            AdManager.getInstance(getBaseContext()).startAppAd.showAd();
                        }
                    }
                });
            }
        });

        // Same sequence as the hindi handler, with malayalam checked instead.
        malayalamButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                malayalamButton.setChecked(true);
                hindiButton.setChecked(false);
                tamilButton.setChecked(false);
                teluguButton.setChecked(false);

                AdManager.getInstance(SelectLanguageActivity.this).showAdWithProgress(SelectLanguageActivity.this, SelectLanguageActivity.this, new AdManager.ResultCallback() {
                    @Override
                    public void onResult(boolean adShown) {
                        getSharedPreferences(getPackageName(), MODE_PRIVATE).edit()
                                .putBoolean("termaccepted", true).apply();
                        startActivity(new Intent(SelectLanguageActivity.this, SelectGenderActivity.class));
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
        // Unlike the other screens, this starts the interstitial flow before loading the banner,
        // and passes false as the last argument.
        AdManager.getInstance(this).startInterstitialFlow(this, Boolean.FALSE, false);
        AdManager.getInstance(this).loadBannerAd(findViewById(R.id.native_container), 0);
    }
}
