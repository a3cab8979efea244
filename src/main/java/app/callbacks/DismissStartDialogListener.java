/*
 * Click listener that only dismisses the given AlertDialog on the start screen. The StartActivity
 * argument is accepted but neither stored nor used.
 */
package app.callbacks;

import android.view.View;

import ixrivan.randomvideocall.com.activity.StartActivity;

public class DismissStartDialogListener implements View.OnClickListener {
    public final androidx.appcompat.app.AlertDialog dialog;

    public DismissStartDialogListener(StartActivity activity, androidx.appcompat.app.AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
