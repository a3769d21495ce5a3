/*
 * Lists roulette game sessions with their open time, close time and active status. Binding copies
 * those three values from the model into the row and stores the status in activeStatus, which
 * therefore holds the status of the most recently bound row. Each row's top layout gets the
 * supplied click listener and a position tag so the listener knows which session was tapped.
 */
package com.peltelix.AdapterClasses;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.peltelix.Models.RouttetGameModel;
import com.peltelix.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class RouttetGameAdapter extends RecyclerView.Adapter<RouttetGameAdapter.Holder> {

    public Context context;
    public RouttetGameModel model;
    public View.OnClickListener onClickListener;
    public List<RouttetGameModel> list = new ArrayList<>();
    public Date time24 = null;
    /**
     * Overwritten on each bind with the current row's status.
     */
    public String activeStatus;

    public RouttetGameAdapter(Context context, List<RouttetGameModel> list,final View.OnClickListener onClickListener) {
        this.context = context;
        this.list = list;
        this.onClickListener = onClickListener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.routtet_list_row, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // The row's model is fetched first, and its values are then copied into the holder.
        model = list.get(position);
        if (list != null) {
            holder.openTime.setText(model.getGameOpenTime());
            holder.closeTime.setText(model.getGameCloseTime());
            activeStatus = model.getGameActiveStatus();
            holder.activeStatus.setText(model.getGameActiveStatus());

        } else {
            // Statuses are compared ignoring case, so "Active" and "ACTIVE" both match "active".
            if (activeStatus.equalsIgnoreCase("active")) {
                Toast.makeText(context, "routtet game open", Toast.LENGTH_SHORT).show();
            } else if (activeStatus.equalsIgnoreCase("close")) {
                Toast.makeText(context, "routtet game close", Toast.LENGTH_SHORT).show();
            } else if (activeStatus.equalsIgnoreCase("removed")) {
                Toast.makeText(context, "routtet game removed", Toast.LENGTH_SHORT).show();
            }
        }
        // The listener and tag are set for every row, whichever branch ran above.
        holder.layout.setOnClickListener(onClickListener);
        holder.layout.setTag(position);


    }



    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Caches the three text views and the tappable layout, looked up once per inflated row.
     */
    public static class Holder extends RecyclerView.ViewHolder {

        public TextView openTime, closeTime, activeStatus;
        public RelativeLayout layout;
        public Holder(@NonNull View itemView) {
            super(itemView);
            openTime = itemView.findViewById(R.id.openTime);
            closeTime = itemView.findViewById(R.id.closeTime);
            activeStatus = itemView.findViewById(R.id.activeStatus);
            layout  = itemView.findViewById(R.id.routtetTopLayout);
        }
    }
}
