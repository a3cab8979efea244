/*
 * Runs a one-on-one chat held only in memory. A typed message is trimmed, appended to messages and
 * shown through ChatMessageAdapter, then a BotReplyRunnable holding this activity is posted to run
 * two seconds later. The report and block buttons open transparent dialogs whose buttons go to
 * callback listeners that receive both the activity and the dialog. Back, including the on-screen
 * back arrow, shows an interstitial before finishing. The profile image comes from the "path"
 * intent extra and is loaded with Glide.
 */
package ixrivan.randomvideocall.com.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ads.AdConfig;
import ads.AdManager;

import app.callbacks.BotReplyRunnable;
import app.callbacks.ChatBackPressDialogListener;
import app.callbacks.ChatBackPressListener;
import app.callbacks.ChatDialogDismissListener;
import app.callbacks.ChatDialogOnlyDismissListener;

import app.list.ChatMessageAdapter;

import ixrivan.randomvideocall.com.Model.Model_Message;
import ixrivan.randomvideocall.com.R;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

public class ChatMsgActivity extends AppCompatActivity {
    public RecyclerView chatRecyclerView;
    public TextView messageInput;
    public ImageView sendButton;
    public ImageView profileImage;
    /**
     * The list is created in the constructor, so it exists before onCreate builds the adapter. The
     * same list instance is passed to the adapter, so appending to it and notifying refreshes the
     * view.
     */
    public ArrayList<Model_Message> messages;
    public ChatMessageAdapter messageAdapter;
    /**
     * Read from the "path" intent extra and used both for the header image and for the adapter.
     */
    public String  imagePath;

    public int sentCount = 0;

    public ChatMsgActivity() {
        messages = new ArrayList<>();
    }

    public void onBackPressed() {
        // finish runs whatever the ad outcome. On failure, a fallback startAppAd is shown if it
        // exists, after resetting interstitialCount to 0.
        AdManager.getInstance(this).showAdWithProgress(this, this, new AdManager.ResultCallback() {
            @Override
            public void onResult(boolean success) {
                finish();
                if (success) return;
                if (AdManager.getInstance(getBaseContext()).startAppAd != null) {
                    AdConfig.interstitialCount = 0;
                    AdManager.getInstance(getBaseContext()).startAppAd.showAd();
                }
            }
        });
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chatmsg);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The back arrow takes the same ad-then-finish path as the system back button.
                onBackPressed();
            }
        });
        findViewById(R.id.imgreport).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                showUserReportDialog();
            }
        });
        findViewById(R.id.imgblock).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                showUserBlockDialog();
            }
        });
        imagePath = getIntent().getStringExtra("path");
        profileImage = (ImageView) findViewById(R.id.profile);
        chatRecyclerView = (RecyclerView) findViewById(R.id.chat_list_view);
        messageInput = (TextView) findViewById(R.id.chat_send_text);
        sendButton = (ImageView) findViewById(R.id.chat_send_btn);
        // The launcher icon is shown as a placeholder until the image from imagePath loads.
        com.bumptech.glide.Glide.with(this).load(imagePath).placeholder(R.mipmap.ic_launcher).into(profileImage);
        messageAdapter = new ChatMessageAdapter(this, messages, imagePath);
        chatRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // setHasFixedSize tells RecyclerView that its own size does not change when the adapter
        // contents change.
        chatRecyclerView.setHasFixedSize(true);
        chatRecyclerView.setAdapter(messageAdapter);
        sendButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Input that is only whitespace is rejected with a toast. Other text is trimmed,
                // so "  hi " is stored as "hi".
                if (!messageInput.getText().toString().trim().isEmpty()) {
                    messages.add(new Model_Message(messageInput.getText().toString().trim(), true));
                    // notifyDataSetChanged rebinds every row, not only the new one.
                    messageAdapter.notifyDataSetChanged();
                    // messages.size() - 1 is the index of the message just added, so it is at
                    // least 0 here.
                    chatRecyclerView.smoothScrollToPosition(messages.size() - 1);
                    messageInput.setText("");
                    // A no-argument Handler binds to the looper of the current thread, which here
                    // is the UI thread, so the reply runs on it 2000 ms later. Each send posts its
                    // own reply.
                    new Handler().postDelayed(new BotReplyRunnable(ChatMsgActivity.this), 2000);
                } else
                    Toast.makeText(ChatMsgActivity.this, "Please Enter Message", Toast.LENGTH_SHORT).show();
            }
        });

    }

    void showUserReportDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View inflate = getLayoutInflater().inflate(R.layout.dialogreportuser, null);
        final TextView btnCancel = inflate.findViewById(R.id.no);
        final TextView btnReport = inflate.findViewById(R.id.yes);
        builder.setView(inflate);
        AlertDialog dialog = builder.create();
        // Touching outside does not close the dialog; its own buttons do.
        dialog.setCanceledOnTouchOutside(false);
        // A transparent window, so only the inflated layout's own background shows.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Both listeners receive the activity and the dialog, so each can dismiss the dialog and
        // act on the chat screen.
        btnCancel.setOnClickListener(new ChatDialogDismissListener(ChatMsgActivity.this, dialog));
        btnReport.setOnClickListener(new ChatBackPressListener(ChatMsgActivity.this, dialog));
        dialog.show();
    }

    void showUserBlockDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View inflate = getLayoutInflater().inflate(R.layout.dialogblockuser, null);
        TextView btnCancel = inflate.findViewById(R.id.no);
        TextView btnReport = inflate.findViewById(R.id.yes);
        builder.setView(inflate);
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        // The block dialog uses the same transparent window as the report dialog, so only its
        // inflated layout's background shows.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        btnCancel.setOnClickListener(new ChatDialogOnlyDismissListener(this, dialog));
        btnReport.setOnClickListener(new ChatBackPressDialogListener(this, dialog));
        dialog.show();
    }

    public void onResume() {
        super.onResume();
        // The interstitial flow is restarted on every resume; unlike the other two screens, no
        // banner is loaded here.
        AdManager.getInstance(this).startInterstitialFlow(this,false,false);
    }
}
