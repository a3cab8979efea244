/*
 * Click listener that only dismisses the given dialog on the start screen. The activity argument
 * is accepted but neither stored nor used.
 */
package app.callbacks;

import android.app.Dialog;
import android.view.View;

import ixrivan.randomvideocall.com.activity.StartActivity;

public class DismissDialogClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public DismissDialogClickListener(StartActivity activity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
