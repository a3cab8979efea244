/*
 * Shows a profile from the "path" and "name" extras, with a button that opens CallStrangerActivity
 * after an ad attempt and three buttons that schedule a call. Each schedule button sends a
 * broadcast whose action is the package name, with a delay in milliseconds in "MyData".
 * CallTimerReceiver is registered in onCreate for that same action and unregistered in onDestroy,
 * so it receives these broadcasts while the screen exists.
 */
package ixrivan.randomvideocall.com.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import ixrivan.randomvideocall.com.R;

import ads.AdConfig;
import ads.AdManager;

import androidx.appcompat.app.AppCompatActivity;

import receivers.CallTimerReceiver;

import com.bumptech.glide.Glide;

public class UserProfileActivity extends AppCompatActivity {

    public ImageView profileImage;
    /**
     * Static, so the last opened profile stays readable from anywhere after this activity is gone.
     * Each onCreate overwrites it.
     */
    public static String profilePath;
    public static String profileName;
    public CallTimerReceiver receiver;
    public IntentFilter filter;

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_profile);
        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // The filter's action is the package name, the same action the shared intent below is
        // given, so the receiver gets these broadcasts.
        filter = new IntentFilter(getPackageName());
        receiver = new CallTimerReceiver();

        profilePath = getIntent().getStringExtra("path");
        profileName = getIntent().getStringExtra("name");

        profileImage = findViewById(R.id.imgprofile);
        Glide.with(UserProfileActivity.this).load(profilePath).placeholder(R.mipmap.ic_launcher).into(profileImage);
        TextView name = (TextView) findViewById(R.id.tvName);
        name.setText(profileName);

        findViewById(R.id.txt_now).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                AdManager.getInstance(UserProfileActivity.this).showAdWithProgress(UserProfileActivity.this,
                        UserProfileActivity.this, new AdManager.ResultCallback() {
                    @Override
                    public void onResult(boolean adShown) {
                        startActivity(new Intent(UserProfileActivity.this, CallStrangerActivity.class));
                        if (adShown) return;
                        if (AdManager.getInstance(getBaseContext()).startAppAd != null) {
                            AdConfig.interstitialCount = 0;
                            AdManager.getInstance(getBaseContext()).startAppAd.showAd();
                        }
                    }
                });
            }
        });

        // Registered in onCreate and unregistered in onDestroy; the two must stay paired, because
        // unregistering a receiver that is not registered throws IllegalArgumentException.
        registerReceiver(receiver, filter);
        // One intent is shared by all three buttons; putExtra overwrites "MyData", so each
        // broadcast carries only the value of the latest tap.
        Intent intent = new Intent();
        intent.setAction(getPackageName());

        findViewById(R.id.txt_10sec).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 10000 ms is 10 seconds, matching the toast. The other buttons send 30000 and
                // 60000.
                intent.putExtra("MyData", 10000);
                sendBroadcast(intent);
                Toast.makeText(getApplicationContext(),"You will receive video call in 10 second.", Toast.LENGTH_SHORT).show();
            }
        });
        findViewById(R.id.txt_30sec).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                intent.putExtra("MyData", 30000);
                sendBroadcast(intent);
                Toast.makeText(getApplicationContext(),"You will receive video call in 30 second.", Toast.LENGTH_SHORT).show();
            }
        });
        findViewById(R.id.txt_1min).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                intent.putExtra("MyData", 60000);
                sendBroadcast(intent);
                Toast.makeText(getApplicationContext(),"You will receive video call in 1 minute.", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        AdManager.getInstance(this).loadBannerAd(findViewById(R.id.native_container), 0);
        AdManager.getInstance(this).startInterstitialFlow(this, Boolean.FALSE, true);
    }

    @Override
    public void onDestroy() {
        // The receiver is unregistered before the superclass tears down the activity.
        unregisterReceiver(receiver);
        super.onDestroy();
    }
}
