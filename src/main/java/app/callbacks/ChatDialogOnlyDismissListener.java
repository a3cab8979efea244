/*
 * Click handler whose only effect is to dismiss its dialog; the chat activity argument of the
 * constructor is accepted but never kept.
 */
package app.callbacks;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import ixrivan.randomvideocall.com.activity.ChatMsgActivity;

public class ChatDialogOnlyDismissListener implements View.OnClickListener {
   public final AlertDialog dialog;

   public ChatDialogOnlyDismissListener(ChatMsgActivity activity, AlertDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public void onClick(View view) {
      dialog.dismiss();
   }
}
