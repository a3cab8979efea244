/*
 * Starts a random video call from either of two buttons, both routed through
 * showFirstRunDialogOrConnect. On first run it shows a non-cancelable dialog whose accept button
 * is handled by ConnectClickListener; otherwise it goes straight to connect. connect checks camera
 * and microphone with EasyPermissions. When both are held it shows an interstitial and then opens
 * LiveVideoCallActivity; when they are missing it requests them under code 111. That answer,
 * forwarded by onRequestPermissionsResult, lets the @AfterPermissionGranted(111) annotation run
 * connect again.
 */
package ixrivan.randomvideocall.com.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;

import ads.AdConfig;
import ads.AdManager;

import app.callbacks.ConnectClickListener;

import ixrivan.randomvideocall.com.R;
import ixrivan.randomvideocall.com.VideoCall.UtillClass.UtillComman;

import androidx.appcompat.app.AppCompatActivity;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.helper.PermissionHelper;

public class CallStrangerActivity extends AppCompatActivity {
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call_stranger);

        findViewById(R.id.imgBtnMakeCall).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                showFirstRunDialogOrConnect();
            }
        });
        findViewById(R.id.imgBtnMakeCall2).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                showFirstRunDialogOrConnect();
            }
        });
    }

    /**
     * EasyPermissions reruns this annotated method once every permission requested under 111 is
     * granted, so connect is both the first attempt and the retry.
     */
    @AfterPermissionGranted(111)
    public void connect() {
        String[] perms = new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
        if (EasyPermissions.hasPermissions(CallStrangerActivity.this, perms)) {
            // The call screen opens whatever the ad outcome. On failure, a fallback startAppAd is
            // shown if it exists, and interstitialCount is reset to 0 first.
            AdManager.getInstance(this).showAdWithProgress(this, this, new AdManager.ResultCallback() {
                @Override
                public void onResult(boolean success) {
                    startActivity(new Intent(CallStrangerActivity.this, LiveVideoCallActivity.class));
                    if (success) return;
                    if (AdManager.getInstance(getBaseContext()).startAppAd != null) {
                        AdConfig.interstitialCount = 0;
                        AdManager.getInstance(getBaseContext()).startAppAd.showAd();
                    }
                }
            });
        } else {
            // The request is built by hand through PermissionHelper, using the platform OK and
            // Cancel strings for the rationale dialog.
            PermissionHelper<? extends android.app.Activity> helper = PermissionHelper.newInstance(CallStrangerActivity.this);
            String okText = helper.getContext().getString(android.R.string.ok);
            String cancelText = helper.getContext().getString(android.R.string.cancel);
            String[] requested = perms.clone();
            // The permissions are checked again against the helper's context; when they are still
            // missing, the request is made and the method returns before the granted-result path
            // below.
            if (!EasyPermissions.hasPermissions(helper.getContext(), requested.clone())) {
                String[] missing = requested.clone();
                boolean showRationale = false;
                for (int i = 0; i < missing.length; i++) {
                    if (helper.shouldShowRequestPermissionRationale(missing[i])) {
                        showRationale = true;
                        break;
                    }
                }
                // Explain first when the system suggests a rationale, else ask directly
                if (showRationale) {
                    helper.showRequestPermissionRationale("Need some permissions", okText, cancelText, -1, 111, missing);
                    return;
                }
                helper.directRequestPermissions(111, missing);
                return;
            }
            // Already granted: report every permission as granted to the host
            Object host = helper.getHost();
            String[] granted = requested.clone();
            int[] results = new int[granted.length];
            for (int i = 0; i < granted.length; i++) {
                results[i] = PackageManager.PERMISSION_GRANTED;
            }
            // Handing EasyPermissions a fully granted result for 111 makes it invoke connect
            // through the annotation.
            EasyPermissions.onRequestPermissionsResult(111, granted, results, host);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // This forwarding is what lets @AfterPermissionGranted(111) rerun connect after the user
        // grants the permissions.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, CallStrangerActivity.this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every return to this screen restarts the interstitial flow and reloads the banner into
        // native_container.
        AdManager.getInstance(this).startInterstitialFlow(this,false,true);
        AdManager.getInstance(CallStrangerActivity.this).loadBannerAd((ViewGroup) findViewById(R.id.native_container), 0);
    }

    public void onBackPressed() {
        // super is not called, so back does only what the dispatcher does.
        getOnBackPressedDispatcher().onBackPressed();
    }


    public void showFirstRunDialogOrConnect(){
        // After the first run the dialog is skipped and both buttons connect immediately.
        if (!UtillComman.isFirstRunApp(this)) {
            connect();
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.app_name));
        String content = getResources().getString(R.string.alertdialog_content);
        builder.setMessage(content);
        builder.setIcon(R.drawable.ic_report_uer);
        // The dialog is not cancelable and has only a positive button, so the user can leave it
        // only through ConnectClickListener, which is given this activity.
        builder.setCancelable(false);
        builder.setPositiveButton(getResources().getString(R.string.accept_process), new ConnectClickListener(this));
        builder.create().show();
    }
}
