/*
 * Shows a list of chat messages, using one row layout for messages the current user sent and
 * another for messages received. getItemViewType compares each message's sender id with UID,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder hands the message to that
 * holder's bind method. Tapping any row passes the message id and text to the registered click
 * listener. The adapter also keeps load-more flags and a load-more listener that callers set and
 * reset through its public methods.
 */
package com.gallanix.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.gallanix.model.ChatMessage;
import com.gallanix.progressreport285.R;
import com.gallanix.util.DateTimeUtils;
import com.gallanix.util.OnClickListener;
import com.gallanix.util.OnLoadMoreListener;

import java.util.ArrayList;

public class ChatMessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public class MyViewHolder extends RecyclerView.ViewHolder{
        public ImageView ivUser;
        public AppCompatTextView txt_message;
        public RelativeLayout relativecreatestudent, relativedeletestudent;

        public MyViewHolder(View view) {
            super(view);

            txt_message = view.findViewById(R.id.txt_massage);
        }
    }


    private static final int VIEW_TYPE_MESSAGE_SENT = 1;
    private static final int VIEW_TYPE_MESSAGE_RECEIVED = 2;

    Context context;
    private ArrayList<ChatMessage> messageList;
    private int UID;

    public ChatMessageAdapter(Context context, ArrayList<ChatMessage> messageList, int UID) {
        this.context = context;
        this.messageList = messageList;
        this.UID = UID;
    }

    @Override
    public int getItemViewType(int position) {
        // The sender id is compared as text with the decimal form of UID, so UID 42 matches "42"
        // but not "042" or " 42". Every other sender falls through to received. A null sender id
        // throws here.
        if (messageList.get(position).getmSenderId().equals(String.valueOf(UID))){
            return VIEW_TYPE_MESSAGE_SENT;
        }
        return VIEW_TYPE_MESSAGE_RECEIVED;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);

        // Any view type other than SENT gets the received layout, which matches the two values
        // getItemViewType can return.
        if (viewType == VIEW_TYPE_MESSAGE_SENT) {
            return new SentMessageHolder(inflater.inflate(R.layout.custom_chat_sender_message, parent, false));
        }
        else {
            return new ReceivedMessageHolder(inflater.inflate(R.layout.custom_chat_receiver_message, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ChatMessage message = messageList.get(position);

        // The holder's view type is the one onCreateViewHolder built it for, so each cast below
        // meets the holder class made for that type.
        switch (holder.getItemViewType()) {
            case VIEW_TYPE_MESSAGE_SENT:
                ((SentMessageHolder) holder).bind(message);
                break;
            case VIEW_TYPE_MESSAGE_RECEIVED:
                ((ReceivedMessageHolder) holder).bind(message);
        }
        // The listener field is read when the row is tapped, not when it is bound, so a listener
        // set after binding still receives taps. The position used is the one captured at bind
        // time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    // Nothing happens on a tap until setOnClickListener has supplied a non-null
                    // listener.
                    onClickListener.onClick(messageList.get(position).getmMessageId(), messageList.get(position).getmMessageText());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return messageList.size();
    }

    private class SentMessageHolder extends RecyclerView.ViewHolder {
        TextView messageText, timeText, nameText;

        SentMessageHolder(View itemView) {
            super(itemView);

            nameText = itemView.findViewById(R.id.text_message_name);
            messageText = itemView.findViewById(R.id.text_message_body);
            timeText = itemView.findViewById(R.id.text_message_time);
        }

        /**
         * Only the body and time views are filled for sent messages.
         */
        void bind(ChatMessage message) {
            messageText.setText(message.getmMessageText());
            // Reformats the stored time from the pattern "yyyy-MM-dd HH:mm:ss" to "dd/MM/yyyy
            // HH:mm", which drops the seconds and puts the day first.
            timeText.setText(DateTimeUtils.changeDateTimeFormat(message.getmMessageCreatedDate(), "yyyy-MM-dd HH:mm:ss", "dd/MM/yyyy HH:mm"));
        }
    }

    private class ReceivedMessageHolder extends RecyclerView.ViewHolder {
        TextView messageText, timeText, nameText;
        ImageView profileImage;

        ReceivedMessageHolder(View itemView) {
            super(itemView);

            messageText = itemView.findViewById(R.id.text_message_body);
            timeText = itemView.findViewById(R.id.text_message_time);
            nameText = itemView.findViewById(R.id.text_message_name);
            profileImage = itemView.findViewById(R.id.image_message_profile);
        }

        void bind(ChatMessage message) {
            messageText.setText(message.getmMessageText());

            timeText.setText(DateTimeUtils.changeDateTimeFormat(message.getmMessageCreatedDate(), "yyyy-MM-dd HH:mm:ss", "dd/MM/yyyy HH:mm"));

            // Received rows also show the sender's name and photo.
            nameText.setText(message.getmSenderName());

            // An empty photo string loads nothing and clears the image a recycled row last showed.
            // A null photo throws here.
            if (!message.getmSenderPhoto().isEmpty()){
                // The circle-crop transform draws the sender photo as a round avatar.
                Glide.with(context).load(message.getmSenderPhoto()).apply(RequestOptions.circleCropTransform()).into(profileImage);
            } else {
                Glide.with(context).clear(profileImage);
            }
        }
    }


    static class LoadHolder extends RecyclerView.ViewHolder {

        public LoadHolder(View itemView) {
            super(itemView);
        }
    }

    public final int TYPE_ITEM = 0;
    public final int TYPE_LOAD = 1;

    /**
     * isMoreDataAvailable changes only through setMoreDataAvailable, and notifyDataChanged resets
     * isLoading to false.
     */
    boolean isLoading = false, isMoreDataAvailable = true;

    public void setMoreDataAvailable(boolean moreDataAvailable) {
        isMoreDataAvailable = moreDataAvailable;
    }

    /**
     * Redraws every row, then clears isLoading so that a later load request is not blocked.
     */
    public void notifyDataChanged(){
        notifyDataSetChanged();
        isLoading = false;
    }

    OnLoadMoreListener loadMoreListener;

    OnClickListener onClickListener;

    public void setLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    private ProgressDialog progressdialog;
}
