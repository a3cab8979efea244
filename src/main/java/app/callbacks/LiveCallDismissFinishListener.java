/*
 * Click handler that dismisses its dialog and then finishes the live video call activity, so
 * confirming leaves the call screen entirely.
 */
package app.callbacks;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import ixrivan.randomvideocall.com.activity.LiveVideoCallActivity;

public class LiveCallDismissFinishListener implements View.OnClickListener {
   public final LiveVideoCallActivity activity;
   public final AlertDialog dialog;

   public LiveCallDismissFinishListener(LiveVideoCallActivity activity, AlertDialog dialog) {
      this.activity = activity;
      this.dialog = dialog;
   }

   @Override
   public void onClick(View view) {
      dialog.dismiss();
      activity.finish();
   }
}
