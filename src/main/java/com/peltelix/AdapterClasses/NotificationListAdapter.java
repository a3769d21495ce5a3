/*
 * Renders notifications with two view types, chosen per position by the entry's title. Normal rows
 * bind their text and report taps, while the loading row binds nothing. The owner replaces the
 * whole list through setData, so adding or dropping the "load" entry is done by passing a new
 * list. The shared click listener finds the tapped entry from the position stored in the row's
 * tag.
 */
package com.peltelix.AdapterClasses;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.peltelix.Models.NotificationListModel;
import com.peltelix.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Notification rows (title, content, time). An entry titled "load" is the placeholder that
 * stands at the end while more pages remain, and shows as a loading row.
 */
public class NotificationListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Returned by getItemViewType and checked in onCreateViewHolder to pick the row layout.
     */
    public static final int TYPE_ROW = 0, TYPE_LOAD = 1;
    public Context context;
    public View.OnClickListener onClickListener;
    /**
     * Starts empty, so the list shows zero rows until the first setData.
     */
    public List<NotificationListModel> list = new ArrayList<>();

    public NotificationListAdapter(Context context, View.OnClickListener onClickListener) {
        this.context = context;
        this.onClickListener = onClickListener;
    }

    public void setData(List<NotificationListModel> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Exact, case-sensitive match: an entry titled "Load" is drawn as an ordinary row.
        return "load".equals(list.get(position).getTitle()) ? TYPE_LOAD : TYPE_ROW;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_LOAD) {
            // The loading row has no fields to fill, so an anonymous holder is enough. The
            // instanceof check in onBindViewHolder skips it.
            return new RecyclerView.ViewHolder(inflater.inflate(R.layout.notification_load_row, parent, false)) {};
        }
        return new Holder(inflater.inflate(R.layout.notification_list_row, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof Holder) {
            Holder holder = (Holder) viewHolder;
            NotificationListModel model = list.get(position);
            holder.title.setText(model.getTitle());
            holder.content.setText(model.getCotent());
            holder.time.setText(model.getCreated_time());
            // The tag holds the position at bind time, so the listener can call getTag and index
            // list with it. It is set again on every bind because row views are recycled.
            holder.itemView.setTag(position);
            holder.itemView.setOnClickListener(onClickListener);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public TextView title, content, time;

        public Holder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.notificationTitle);
            content = itemView.findViewById(R.id.notificationContent);
            time = itemView.findViewById(R.id.notificationTime);
        }
    }
}
