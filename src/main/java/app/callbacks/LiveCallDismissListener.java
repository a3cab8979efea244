/*
 * Click handler that only dismisses its dialog; the live call activity argument is accepted but
 * ignored.
 */
package app.callbacks;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import ixrivan.randomvideocall.com.activity.LiveVideoCallActivity;

public class LiveCallDismissListener implements View.OnClickListener {
   public final AlertDialog dialog;

   public LiveCallDismissListener(LiveVideoCallActivity activity, AlertDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public void onClick(View view) {
      dialog.dismiss();
   }
}
