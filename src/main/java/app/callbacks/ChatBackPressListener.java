/*
 * Click handler that closes its dialog and then calls the chat activity's onBackPressed, in that
 * order, giving the same back navigation as the system back key.
 */
package app.callbacks;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import ixrivan.randomvideocall.com.activity.ChatMsgActivity;

public class ChatBackPressListener implements View.OnClickListener {
   public final ChatMsgActivity activity;
   public final AlertDialog dialog;

   public ChatBackPressListener(ChatMsgActivity activity, AlertDialog dialog) {
      this.activity = activity;
      this.dialog = dialog;
   }

   @Override
   public void onClick(View view) {
      dialog.dismiss();
      activity.onBackPressed();
   }
}
