/*
 * Click handler that closes the given dialog first and then finishes the fake call screen it was
 * built with.
 */
package app.callbacks;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import ixrivan.randomvideocall.com.activity.FakeVideoCall;

public class FakeCallFinishListener implements View.OnClickListener {
   public final FakeVideoCall call;
   public final AlertDialog dialog;

   public FakeCallFinishListener(FakeVideoCall call, AlertDialog dialog) {
      this.call = call;
      this.dialog = dialog;
   }

   @Override
   public void onClick(View view) {
      dialog.dismiss();
      call.finish();
   }
}
