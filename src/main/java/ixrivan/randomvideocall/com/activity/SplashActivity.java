/*
 * Startup screen. onCreate reads the privacy value, starts two ad SDKs, and passes startup control
 * to AdConfig.initialize through a SplashStartCallback that holds this activity. setupVpn creates
 * a notification channel, builds a VPN config and a notification config that use the same channel
 * id, and passes both, plus three entries from t0_2, to og. setupVpn, isNetworkAvailable and
 * showToast are not called from onCreate.
 */
package ixrivan.randomvideocall.com.activity;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import ixrivan.randomvideocall.com.R;
import ixrivan.randomvideocall.com.VideoCall.UtillClass.PreferanceData;
import ixrivan.randomvideocall.com.VideoCall.UtillClass.Utility.PreferenceUtil;

import ads.AdConfig;

import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import app.callbacks.SplashStartCallback;

import java.util.ArrayList;

import unified.vpn.sdk.cg;
import unified.vpn.sdk.d1_2;
import unified.vpn.sdk.gh;
import unified.vpn.sdk.ld;
import unified.vpn.sdk.o1_2;
import unified.vpn.sdk.og;
import unified.vpn.sdk.t0_2;

public class SplashActivity extends Activity {
    /**
     * Created empty with each instance; onCreate clears it only if something has already filled
     * it.
     */
    public ArrayList<String> items = new ArrayList<>();
    public Context context;

    public String privacy;

    // VPN
    public void setupVpn(){
        // Notification channels exist only from Android 8 (API 26), so older versions skip this.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The id "vpnmaster" must match the value given to notificationConfigBuilder.e below,
            // or the config would name a channel that does not exist.
            NotificationChannel notificationChannel = new NotificationChannel("vpnmaster", "Sample VPN", NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.setDescription("VPN notification");
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(notificationChannel);
            }
        }
        // builder.b is a list and gets one entry; builder.a is a single value. Both come from
        // PreferenceUtil.getString with the literal arguments shown.
        d1_2.b_2 builder = d1_2.d();
        builder.b.add(PreferenceUtil.getString(this, "https://d2isj403unfbyl.cloudfront.net"));
        builder.a = PreferenceUtil.getString(this, "touchvpn");
        d1_2 vpnConfig = builder.a();
        ld.b_2 notificationConfigBuilder = ld.b();
        notificationConfigBuilder.a = getResources().getString(R.string.app_name);
        notificationConfigBuilder.e = "vpnmaster";
        og.e(notificationConfigBuilder.a());

        gh.c().a.c(2);

        ArrayList<cg> arrayList = new ArrayList<>();
        arrayList.add(t0_2.a());
        arrayList.add(t0_2.d());
        arrayList.add(t0_2.e());
        // Registers the three t0_2 entries before og.b gets the VPN config built earlier.
        og.d(arrayList, o1_2.a);
        og.b(vpnConfig);
    }

    /**
     * Returns true only when there is an active network that is both available and connected. Any
     * exception, such as a missing system service, is logged and gives false.
     */
    public boolean isNetworkAvailable() {
        try {
            ConnectivityManager cm = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            boolean isConnected = activeNetwork != null &&
                    activeNetwork.isAvailable() && activeNetwork.isConnected();
            return isConnected;
        } catch (Exception e) {
            Log.e("Connectivity Exception", e.getMessage());
            return false;
        }
    }

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activitysplash);
        context = SplashActivity.this;

        privacy = new PreferanceData(this).getprivacy();
        Log.e("TAG", "onCreate: "+ privacy);

        if (items.size() > 0) {
            items.clear();
        }

        //Audience Network Ads
        AudienceNetworkAds.initialize(this);

        // The completion listener is empty, so nothing here waits for or checks the result of ad
        // initialization.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        // Startup continues in SplashStartCallback; this activity does nothing more in onCreate.
        AdConfig.initialize(this, new SplashStartCallback(this));
    }

}
