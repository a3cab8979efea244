/*
 * Click handler that first dismisses the dialog it was built with and then runs the chat
 * activity's back-press handling, so the dialog is closed before the activity goes back.
 */
package app.callbacks;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import ixrivan.randomvideocall.com.activity.ChatMsgActivity;

public class ChatBackPressDialogListener implements View.OnClickListener {
   public final ChatMsgActivity activity;
   public final AlertDialog dialog;

   public ChatBackPressDialogListener(ChatMsgActivity activity, AlertDialog dialog) {
      this.activity = activity;
      this.dialog = dialog;
   }

   @Override
   public void onClick(View view) {
      dialog.dismiss();
      activity.onBackPressed();
   }
}
