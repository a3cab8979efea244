/*
 * Requests the four permissions in one call. The system shows prompts only for those not yet
 * granted, and the answers reach the activity asynchronously.
 */
package callbacks;

import android.view.View;

import androidx.core.app.ActivityCompat;

import ixrivan.randomvideocall.com.activity.SelectAgeActivity;

/**
 * The permission dialog's allow button: asks for storage, microphone and camera with request code
 * 21, which SelectAgeActivity.onRequestPermissionsResult handles.
 */
public class AllowPermissionListener implements View.OnClickListener {
    public final SelectAgeActivity activity;

    public AllowPermissionListener(SelectAgeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The request code must match the one SelectAgeActivity checks, or its result handler will
        // not recognise these answers.
        ActivityCompat.requestPermissions(activity, new String[]{
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.RECORD_AUDIO", "android.permission.CAMERA"}, 21);
    }
}
