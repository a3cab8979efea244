/*
 * On click, dismisses the dialog, opens a fixed join link through an ACTION_VIEW intent, and then
 * shows the activity's code dialog.
 */
package app.callbacks;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import ixrivan.randomvideocall.com.activity.StartActivity;

public class TelegramLinkClickListener implements View.OnClickListener {
    public final StartActivity activity;
    public final androidx.appcompat.app.AlertDialog dialog;

    public TelegramLinkClickListener(StartActivity activity, androidx.appcompat.app.AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        Intent intent = new Intent("android.intent.action.VIEW",
                Uri.parse("https://channel.example/join"));
        // If no app can handle the link, startActivity throws and showCodeDialog is not reached.
        activity.startActivity(intent);
        activity.showCodeDialog();
    }
}
