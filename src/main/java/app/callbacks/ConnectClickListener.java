/*
 * Dialog button handler that calls the stranger-call activity's connect method whichever button
 * was pressed, since the which argument is ignored.
 */
package app.callbacks;

import android.content.DialogInterface;

import ixrivan.randomvideocall.com.activity.CallStrangerActivity;

public class ConnectClickListener implements DialogInterface.OnClickListener {
   public final CallStrangerActivity activity;

   public ConnectClickListener(CallStrangerActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      activity.connect();
   }
}
