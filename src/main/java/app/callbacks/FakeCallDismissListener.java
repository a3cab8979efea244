/*
 * Click handler that only dismisses its dialog; the fake call passed to the constructor is not
 * stored.
 */
package app.callbacks;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import ixrivan.randomvideocall.com.activity.FakeVideoCall;

public class FakeCallDismissListener implements View.OnClickListener {
   public final AlertDialog dialog;

   public FakeCallDismissListener(FakeVideoCall call, AlertDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public void onClick(View view) {
      dialog.dismiss();
   }
}
