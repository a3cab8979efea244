package app.callbacks;

import android.view.View;

import ixrivan.randomvideocall.com.activity.FakeVideoCall;

/**
 * Click handler that only dismisses the given dialog; the FakeVideoCall argument is not kept.
 */
public class FakeCallDismissListener2 implements View.OnClickListener {
    public final androidx.appcompat.app.AlertDialog dialog;

    public FakeCallDismissListener2(FakeVideoCall fakeVideoCall, androidx.appcompat.app.AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
