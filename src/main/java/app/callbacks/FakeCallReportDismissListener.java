/*
 * Holds only the dialog it closes; the FakeVideoCall passed in is never stored, so clicking
 * neither ends nor changes the call screen.
 */
package app.callbacks;

import android.view.View;

import ixrivan.randomvideocall.com.activity.FakeVideoCall;

/**
 * The report dialog's "no": only dismisses the dialog; the FakeVideoCall argument is not kept.
 */
public class FakeCallReportDismissListener implements View.OnClickListener {
    public final androidx.appcompat.app.AlertDialog dialog;

    public FakeCallReportDismissListener(FakeVideoCall fakeVideoCall, androidx.appcompat.app.AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
