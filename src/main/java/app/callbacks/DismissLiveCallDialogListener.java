/*
 * Click listener that only dismisses the given AlertDialog on the live call screen. The
 * LiveVideoCallActivity argument is ignored, so the click does nothing to the activity itself.
 */
package app.callbacks;

import android.view.View;

import ixrivan.randomvideocall.com.activity.LiveVideoCallActivity;

public class DismissLiveCallDialogListener implements View.OnClickListener {
    public final androidx.appcompat.app.AlertDialog dialog;

    public DismissLiveCallDialogListener(LiveVideoCallActivity activity,
                                         androidx.appcompat.app.AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
