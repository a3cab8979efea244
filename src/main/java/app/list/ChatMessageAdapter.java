/*
 * Shows a chat as a RecyclerView list. getItemViewType reads each message's isMe flag,
 * onCreateViewHolder turns that type into a right- or left-hand row layout, and onBindViewHolder
 * puts the message text into the row's one TextView. The adapter keeps a reference to the caller's
 * list, so changes to that list show once the RecyclerView is told to refresh.
 */
package app.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ixrivan.randomvideocall.com.Model.Model_Message;
import ixrivan.randomvideocall.com.R;

import java.util.ArrayList;

public class ChatMessageAdapter extends RecyclerView.Adapter {
    public Context context;
    public ArrayList<Model_Message> messages;

    public ChatMessageAdapter(Context context, ArrayList<Model_Message> messages, String imagePath) {
        this.context = context;
        this.messages = messages;
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    // 1 = own message (right layout), 0 = other side (left layout)
    @Override
    public int getItemViewType(int position) {
        return messages.get(position).isMe ? 1 : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder returns a ChatViewHolder for either view type.
        ChatViewHolder chatHolder = (ChatViewHolder) holder;
        Model_Message msg = messages.get(position);
        
        chatHolder.messageText.setText(msg.msg);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType == 1) {
            view = LayoutInflater.from(context).inflate(R.layout.item_chatmsgright, parent, false);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.item_chatmsgleft, parent, false);
        }
        return new ChatViewHolder(view);
    }

    public static class ChatViewHolder extends RecyclerView.ViewHolder {
        public TextView messageText;

        public ChatViewHolder(View itemView) {
            super(itemView);
            // One holder class serves both row layouts, so each layout must hold a TextView with
            // the id chat_item_text for binding to work.
            messageText = itemView.findViewById(R.id.chat_item_text);
        }
    }
}
