/*
 * On click, dismisses the AlertDialog and then finishes LiveVideoCallActivity, so the live call
 * screen closes along with the dialog. Both references are fixed when the listener is built.
 */
package app.callbacks;

import android.view.View;

import ixrivan.randomvideocall.com.activity.LiveVideoCallActivity;

public class DismissFinishClickListener implements View.OnClickListener {
    public final LiveVideoCallActivity activity;
    public final androidx.appcompat.app.AlertDialog dialog;

    public DismissFinishClickListener(LiveVideoCallActivity activity,
                                      androidx.appcompat.app.AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
        activity.finish();
    }
}
