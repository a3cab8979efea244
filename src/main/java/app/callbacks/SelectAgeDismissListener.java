/*
 * Click handler that dismisses the age screen's alertDialog, reading the field from the activity
 * at click time.
 */
package app.callbacks;

import android.view.View;

import ixrivan.randomvideocall.com.activity.SelectAgeActivity;

public class SelectAgeDismissListener implements View.OnClickListener {
   public final SelectAgeActivity activity;

   public SelectAgeDismissListener(SelectAgeActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      activity.alertDialog.dismiss();
   }
}
