/*
 * Displays a chat thread with four row kinds: sent text, sent image, received text and received
 * image, chosen by the message's type string "1" to "4". getItemViewType turns that string into
 * the same number, onCreateViewHolder inflates the matching layout and holder, and
 * onBindViewHolder reads the type again to cast the holder and fill it. Image rows load the
 * message content through Glide and share one click listener, tagging the tapped frame with the
 * position and the image view. Sent holders share the time field through SentMessageHolder, and
 * received holders add a username through ReceivedMessageHolder.
 */
package com.peltelix.AdapterClasses;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.peltelix.Models.Message;
import com.peltelix.R;

import java.util.ArrayList;
import java.util.List;

public class MessagingAdapter extends RecyclerView.Adapter <RecyclerView.ViewHolder> {
    /**
     * The empty ArrayList is replaced by the constructor's list, so the adapter reads the caller's
     * list directly.
     */
    public List<Message> messages = new ArrayList<Message>();
    public Context context;
    public View.OnClickListener onClickListener;

    public MessagingAdapter(List<Message> messages, Context context, View.OnClickListener onClickListener) {
        this.messages = messages;
        this.context = context;
        this.onClickListener = onClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Stays null for any view type other than 1 to 4.
        RecyclerView.ViewHolder holder = null;
        if (viewType == 1) {
            holder = new SentTextHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_sent_message_text, parent, false));
        }else if (viewType == 2){
            holder = new SentImageHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_sent_message_img, parent, false));
        } else if (viewType == 3){
            holder = new ReceivedTextHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_received_message_text, parent, false));
        }else if (viewType == 4){
            holder = new ReceivedImageHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_received_message_img, parent, false));
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder mHolder, int position) {
        // The cast below relies on this type matching the one the holder was created for, which
        // holds as long as the message's type has not changed in between.
        int type = getItemViewType(position);
        Message message = messages.get(position);
        if(type == 1) {
            SentTextHolder holder = (SentTextHolder) mHolder;
            holder.tvTime.setText(message.getTimestamp());
            holder.tvMessageContent.setText(message.getContent());
        }else if(type == 2){
            SentImageHolder holder = (SentImageHolder) mHolder;
            holder.tvTime.setText(message.getTimestamp());
            // Both tags are keyed by resource ids: type holds the row position and type2 the
            // ImageView, so the shared listener can find which image was tapped and reach its
            // view.
            holder.layout_dialog.setTag(R.integer.type, position);
            holder.layout_dialog.setTag(R.integer.type2, holder.imgMsg);
            holder.layout_dialog.setOnClickListener(onClickListener);
            // For image rows the content string is the Glide load source, while text rows show the
            // same field as text.
            Glide.with(context)
                    .load(message.getContent())
                    .into(holder.imgMsg);

        } else if(type == 3) {
            ReceivedTextHolder holder = (ReceivedTextHolder) mHolder;
            holder.tvTime.setText(message.getTimestamp());
            holder.tvUsername.setText(message.getUsername());
            holder.tvMessageContent.setText(message.getContent());
        }else if(type == 4){
            ReceivedImageHolder holder = (ReceivedImageHolder) mHolder;
            holder.tvTime.setText(message.getTimestamp());
            holder.tvUsername.setText(message.getUsername());
            holder.layout_dialog.setTag(R.integer.type, position);
            holder.layout_dialog.setTag(R.integer.type2, holder.imgMsg);
            holder.layout_dialog.setOnClickListener(onClickListener);
            Glide.with(context)
                    .load(message.getContent())
                    .into(holder.imgMsg);

        }
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    @Override
    public int getItemViewType(int position) {
        Message message = messages.get(position);

        // Compared case-sensitively with equals, and getType must not be null; for example "2"
        // yields 2 and so a SentImageHolder with the sent image layout.
        if (message.getType().equals("1")) {
            // If the current user is the sender of the message
            return 1;
        } else if (message.getType().equals("2")) {
            return 2;
        }else if (message.getType().equals("3")){
            return 3;
        }else if (message.getType().equals("4")) {
            return 4;
        }

        // Any other type string falls back to RecyclerView's default of 0, which matches none of
        // the branches in onCreateViewHolder.
        return super.getItemViewType(position);
    }

    /**
     * Base for both sent holders; both sent layouts must contain tv_time. Being non-static, each
     * holder keeps a reference to the adapter.
     */
    public class SentMessageHolder extends RecyclerView.ViewHolder {
        public TextView tvTime;

        public SentMessageHolder(@NonNull View itemView) {
            super(itemView);
            tvTime  = itemView.findViewById(R.id.tv_time);
        }
    }

    /**
     * Base for both received holders; both received layouts must contain tv_username and tv_time.
     */
    public class ReceivedMessageHolder extends RecyclerView.ViewHolder  {
        public TextView tvUsername, tvTime;
        public ReceivedMessageHolder(@NonNull View itemView) {
            super(itemView);
            tvUsername = itemView.findViewById(R.id.tv_username);
            tvTime  = itemView.findViewById(R.id.tv_time);
        }
    }

    public class SentTextHolder extends SentMessageHolder{
        public TextView tvMessageContent;

        public SentTextHolder( View itemView) {
            super(itemView);
            tvMessageContent = itemView.findViewById(R.id.tv_message_content);
        }
    }

    /**
     * Adds the image view and the frame that receives the shared click.
     */
    public class SentImageHolder extends SentMessageHolder{
        public ImageView imgMsg;
        public FrameLayout layout_dialog;

        public SentImageHolder(@NonNull View itemView) {
            super(itemView);
            imgMsg = itemView.findViewById(R.id.img_msg);
            layout_dialog = itemView.findViewById(R.id.layout_dialog);
        }
    }

    public class ReceivedTextHolder extends ReceivedMessageHolder{
        public TextView tvMessageContent;
        public ReceivedTextHolder( View itemView) {
            super(itemView);
            tvMessageContent = itemView.findViewById(R.id.tv_message_content);
        }
    }

    /**
     * Same image and frame lookup as SentImageHolder, on top of the received username and time.
     */
    public class ReceivedImageHolder extends ReceivedMessageHolder{
        public ImageView imgMsg;
        public FrameLayout layout_dialog;
        public ReceivedImageHolder(@NonNull View itemView) {
            super(itemView);
            imgMsg = itemView.findViewById(R.id.img_msg);
            layout_dialog = itemView.findViewById(R.id.layout_dialog);
        }
    }
}
