package app.callbacks;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;

import ixrivan.randomvideocall.com.activity.StartActivity;

/**
 * Dismisses the dialog, then opens the screen registered for the ADS_PRIVACY settings action, if
 * any app handles it.
 */
public class AdsPrivacyClickListener implements View.OnClickListener {
    public final StartActivity activity;
    public final Dialog dialog;

    public AdsPrivacyClickListener(StartActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        // Implicit intent: if no app handles it, startActivity throws ActivityNotFoundException and
        // nothing opens.
        Intent intent = new Intent("com.google.android.gms.settings.ADS_PRIVACY");
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
