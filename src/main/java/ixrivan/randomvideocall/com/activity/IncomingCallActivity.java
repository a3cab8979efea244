/*
 * Shows a ringing call from the profile stored in UserProfileActivity's static fields, then
 * fetches a video list with a Volley GET. The response and error callbacks each receive this
 * activity, and accepting is ignored until callId has been set. Accept stops CallRingingService
 * and opens FakeVideoCall with callId as its "Random" extra. Decline runs the ad flow, then stops
 * the ring and closes this screen.
 */
package ixrivan.randomvideocall.com.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import ads.AdConfig;
import ads.AdManager;

import app.callbacks.IncomingCallErrorCallback;
import app.callbacks.IncomingVideoListCallback;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import ixrivan.randomvideocall.com.CallRingingService;
import ixrivan.randomvideocall.com.Model.Video_List;
import ixrivan.randomvideocall.com.R;

import com.bumptech.glide.Glide;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

public class IncomingCallActivity extends AppCompatActivity {
    public ImageView acceptButton, declineButton, opponentImage;
    public List<Video_List> videoList;
    public String callId;
    public TextView descriptionText;
    /**
     * Not read or written by the code shown here.
     */
    public int pageIndex;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_incomingcall);

        opponentImage = (ImageView) findViewById(R.id.imggirlconnected);
        acceptButton = (ImageView) findViewById(R.id.btnCallAccept);
        declineButton = (ImageView) findViewById(R.id.btnCallDecline);
        descriptionText = (TextView) findViewById(R.id.tvdes2);

        // The launcher icon stays in place until Glide finishes loading the profile image.
        Glide.with(this).load(UserProfileActivity.profilePath).placeholder(R.mipmap.ic_launcher).into(opponentImage);

        TextView txtName = (TextView) findViewById(R.id.tv_name);
        txtName.setText(UserProfileActivity.profileName);
        descriptionText.setText(UserProfileActivity.profileName + " is video calling you...");


        videoList = new ArrayList<>();

        String url = "https://media.example/get_videocall_videoes.php?appid=YOUR_APP_ID";
        StringRequest videoListRequest = new StringRequest(Request.Method.GET, url,
                new IncomingVideoListCallback(this),
                new IncomingCallErrorCallback(this)
        );
        // A new request queue is created on each onCreate; the list arrives asynchronously, so
        // accept can be tapped before callId exists.
        Volley.newRequestQueue(this).add(videoListRequest);

        acceptButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Until a video link has arrived there is nothing for the call to play.
                if (callId == null) {
                    return;
                }

                // The ring is stopped before the call screen opens; this activity is not finished,
                // so it stays beneath FakeVideoCall in the back stack.
                stopService(new Intent(IncomingCallActivity.this, CallRingingService.class));

                Intent intent = new Intent(IncomingCallActivity.this, FakeVideoCall.class);
                intent.putExtra("Random", callId);
                startActivity(intent);
            }
        });


        declineButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdManager.getInstance(IncomingCallActivity.this).showAdWithProgress(IncomingCallActivity.this, IncomingCallActivity.this, new AdManager.ResultCallback() {
                    @Override
                    public void onResult(boolean success) {
                        // The service is stopped and the activity finished whatever the result.
                        // Only when the ad reports failure does the StartApp fallback run, and the
                        // shared interstitial counter is reset only when that fallback ad exists.
                        stopService(new Intent(IncomingCallActivity.this, CallRingingService.class));
                        finish();
                        if (success) {

                            return;
                        }

                        // Fall back to the StartApp ad when no ad was shown
                        boolean startAppAvailable = AdManager.getInstance(IncomingCallActivity.this.getBaseContext()).startAppAd != null;

                        if (startAppAvailable) {
                            AdConfig.interstitialCount = 0;
                            AdManager.getInstance(IncomingCallActivity.this.getBaseContext()).startAppAd.showAd();
                        }
                    }
                });
            }
        });


    }


    @Override
    public void onBackPressed() {
        // Prevent back button
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onResume() {
        super.onResume();

        // The ad flow restarts and the native ad reloads into banner_container on every resume,
        // including on return from FakeVideoCall.
        AdManager.getInstance(this).startInterstitialFlow(this, false, false);
        AdManager.getInstance(this).loadNativeAd(
                (ViewGroup) findViewById(R.id.banner_container),
                this,
                getWindowManager().getDefaultDisplay()
        );

    }


}
