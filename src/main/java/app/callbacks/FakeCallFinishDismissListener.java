/*
 * Click handler that dismisses its dialog and then finishes the fake call activity, closing the
 * call screen along with the dialog.
 */
package app.callbacks;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import ixrivan.randomvideocall.com.activity.FakeVideoCall;

public class FakeCallFinishDismissListener implements View.OnClickListener {
   public final FakeVideoCall call;
   public final AlertDialog dialog;

   public FakeCallFinishDismissListener(FakeVideoCall call, AlertDialog dialog) {
      this.call = call;
      this.dialog = dialog;
   }

   @Override
   public void onClick(View view) {
      dialog.dismiss();
      call.finish();
   }
}
