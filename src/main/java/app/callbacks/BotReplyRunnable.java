/*
 * Posts one scripted reply into the chat, chosen by how many replies the activity has already
 * sent, then refreshes the list and plays the notification sound. It reads and writes the
 * activity's messages list, adapter, recycler view and sentCount directly, so it has to run on the
 * UI thread that owns those views. Each run moves sentCount on by one, so repeated runs walk
 * through the script in order.
 */
package app.callbacks;

import android.media.RingtoneManager;
import android.net.Uri;

import ixrivan.randomvideocall.com.Model.Model_Message;
import ixrivan.randomvideocall.com.activity.ChatMsgActivity;

import java.util.ArrayList;

public class BotReplyRunnable implements Runnable {
   public final ChatMsgActivity activity;

   public BotReplyRunnable(ChatMsgActivity activity) {
      this.activity = activity;
   }

   @Override
   public void run() {
      String reply;
      ArrayList<Model_Message> list = activity.messages;
      int count = activity.sentCount;
      if (count == 0) {
         reply = "Hello";
      } else if (count == 1) {
         reply = "How are you?";
      } else if (count == 2) {
         reply = "I'm fine";
      } else if (count != 3) {
         if (count != 4) {
            if (count == 5) {
               reply = "where are you from?";
            } else if (count == 6) {
               reply = "I missed what you said. What was that?";
            } else if (count == 7) {
               reply = "Understood.";
            } else if (count == 8) {
               reply = "you have girlfriend?";
            } else if (count == 9) {
               reply = "What was that?";
            } else if (count == 10) {
               reply = "what are you working?";
            } else if (count == 11) {
               reply = "One More time?";
            } else if (count == 12) {
               reply = "can i call you?";
            } else if (count == 13) {
               reply = "I was created recently, but don't know my exact age.";
            } else if (count == 14) {
               reply = "Sorry, what was that?";
            } else if (count == 15) {
               reply = "Can you say it again?";
            } else if (count == 16) {
               reply = "one more time?";
            } else if (count == 17) {
               reply = "I didn't get that.can repeat?";
            } else if (count == 18) {
               reply = "Your Age?";
            } else if (count == 19) {
               reply = "Yes";
            } else if (count == 20) {
               reply = "Can You here?";
            } else if (count == 21) {
               reply = "Sorry, didn't get it.";
            } else if (count == 22) {
               reply = "Can I call you?";
            } else if (count == 23) {
               reply = "your favorite place?";
            } else if (count == 24) {
               reply = "I missed that, say that again?";
            } else if (count == 25) {
               reply = "Nope";
            } else if (count == 26) {
               reply = "you want to my number?";
            } else {
               reply = "you know my number?";
            }
         } else {
            reply = "Can I call you?";
         }
      } else {
         reply = "And you?";
      }
      // The reply is appended before the adapter is notified, so the notify and scroll below
      // already see it as the last item.
      list.add(new Model_Message(reply, false));
      activity.messageAdapter.notifyDataSetChanged();
      // Size minus one is the index of the reply just added; the list cannot be empty here because
      // of the add above.
      activity.chatRecyclerView.smoothScrollToPosition(activity.messages.size() - 1);
      // Incremented only after the reply is shown, so the next run picks the next line of the
      // script.
      activity.sentCount++;
      // A failure to get or play the default notification sound is only logged; the reply stays
      // posted and the count has already moved on.
      try {
         Uri defaultUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
         RingtoneManager.getRingtone(activity.getApplicationContext(), defaultUri).play();
      } catch (Exception e) {
         e.printStackTrace();
      }
   }
}
