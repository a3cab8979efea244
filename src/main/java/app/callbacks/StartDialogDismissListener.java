/*
 * On click, dismisses the start screen dialog and then passes the StartActivity to
 * AdConfig.proceed, so the next step begins only after the dialog is closed.
 */
package app.callbacks;

import android.app.Dialog;
import android.view.View;

import ads.AdConfig;
import ixrivan.randomvideocall.com.activity.StartActivity;

public class StartDialogDismissListener implements View.OnClickListener {
    public final StartActivity activity;
    public final Dialog dialog;

    public StartDialogDismissListener(StartActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
        AdConfig.proceed(this.activity);
    }
}
