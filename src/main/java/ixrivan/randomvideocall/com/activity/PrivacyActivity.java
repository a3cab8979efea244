/*
 * Shows the terms from a bundled HTML asset in a WebView and asks for two checkboxes before going
 * on. Declining closes every activity in the task. Accepting with both boxes checked runs the ad
 * flow, then stores "accept" through PreferanceData, opens StartActivity and finishes. The inner
 * WebViewClient shows the progress bar while a page loads, hides it on finish or error, and keeps
 * every clicked link inside the same WebView.
 */
package ixrivan.randomvideocall.com.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import ads.AdConfig;
import ads.AdManager;

import ixrivan.randomvideocall.com.R;
import ixrivan.randomvideocall.com.VideoCall.UtillClass.PreferanceData;

import androidx.appcompat.app.AppCompatActivity;

public class PrivacyActivity extends AppCompatActivity implements View.OnClickListener {
    public TextView acceptButton;
    public TextView declineButton;
    public WebView termsWebView;
    public CheckBox firstCheckBox, secondCheckBox;
    public ProgressBar pageProgress;
    public PreferanceData preferences;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy);

        // A single PreferanceData instance is kept, so the accept callback can write through it
        // after the ad closes.
        preferences = new PreferanceData(this);

        acceptButton = (TextView) findViewById(R.id.acceptBtn);
        declineButton = (TextView) findViewById(R.id.declineBtn);
        firstCheckBox = (CheckBox) findViewById(R.id.first_check);
        secondCheckBox = (CheckBox) findViewById(R.id.second_check);
        acceptButton.setOnClickListener(this);
        declineButton.setOnClickListener(this);

        termsWebView = (WebView) findViewById(R.id.termsweb);
        pageProgress = (ProgressBar) findViewById(R.id.processweb);

        // The page loads asynchronously, so the settings and client applied on the next lines are
        // already in place when loading proceeds.
        termsWebView.loadUrl("file:///android_asset/rules.html");
        termsWebView.getSettings().setJavaScriptEnabled(true);
        termsWebView.getSettings().setSaveFormData(true);
        termsWebView.getSettings().setBuiltInZoomControls(false);

        termsWebView.setWebViewClient(new TermsWebViewClient());
    }

    @Override
    public void onClick(View v) {
        // The two ids differ, so at most one of these separate checks matches a given click.
        if (v.getId() == R.id.declineBtn) {
            // finishAffinity closes this activity and all the ones below it in the task that share
            // its affinity.
            finishAffinity();
        }
        if (v.getId() == R.id.acceptBtn) {
            // Both boxes must be checked; if either is clear, only the toast is shown and nothing
            // is saved.
            if (firstCheckBox.isChecked() && secondCheckBox.isChecked()) {

                AdManager.getInstance(this).showAdWithProgress(PrivacyActivity.this, PrivacyActivity.this, new AdManager.ResultCallback() {
                    @Override
                    public void onResult(boolean success) {
                        // The choice is saved and StartActivity opened before the success check,
                        // so a failed ad does not block moving on.
                        preferences.setprivacy("accept");
                        startActivity(new Intent(PrivacyActivity.this, StartActivity.class));
                        finish();

                        if (success) {

                            return;
                        }

                        // Fall back to the StartApp ad when no ad was shown
                        boolean startAppAvailable = AdManager.getInstance(PrivacyActivity.this.getBaseContext()).startAppAd != null;

                        if (startAppAvailable) {
                            AdConfig.interstitialCount = 0;
                            // The fallback ad is shown only when startAppAd exists, and the
                            // interstitial counter is reset just before it.
                            AdManager.getInstance(PrivacyActivity.this.getBaseContext()).startAppAd.showAd();
                        }
                    }
                });

            } else {
                Toast.makeText(this, "Select Above Options to Continue", Toast.LENGTH_SHORT).show();
            }
        }
    }

    public class TermsWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Hides the bar once loading ends; onReceivedError below hides it too, so a failed
            // load does not leave it spinning.
            pageProgress.setVisibility(View.GONE);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            pageProgress.setVisibility(View.VISIBLE);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            pageProgress.setVisibility(View.GONE);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the link here and returning true keeps navigation inside this WebView
            // instead of handing it to a browser app.
            view.loadUrl(url);
            return true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The ad flow restarts on every resume, with the same flags that IncomingCallActivity
        // uses.
        AdManager.getInstance(this).startInterstitialFlow(this, false, false);

    }
}
