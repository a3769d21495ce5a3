/*
 * Fills three text fields per StarLineMarketModel. The list and the listener are fixed at
 * construction, and the one listener is shared by every row. The listener tells rows apart only by
 * the Integer position tag set in onBindViewHolder, and that tag goes on each row's root itemView.
 */
package com.peltelix.AdapterClasses;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.peltelix.Models.StarLineMarketModel;
import com.peltelix.R;

import java.util.List;

/**
 * Star line markets: time, winning number and status. Each row (R.id.startLineTopLayout) carries
 * its position as tag and reports taps to onClickListener.
 */
public class StarLineMarketAdapter extends RecyclerView.Adapter<StarLineMarketAdapter.Holder> {

    public List<StarLineMarketModel> list;
    public Context context;
    public View.OnClickListener onClickListener;

    public StarLineMarketAdapter(List<StarLineMarketModel> list, Context context, View.OnClickListener onClickListener) {
        this.list = list;
        this.context = context;
        this.onClickListener = onClickListener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.star_line_market_row, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        StarLineMarketModel model = list.get(position);
        // The values are shown exactly as the model returns them, with no formatting applied.
        holder.marketTime.setText(model.getMarket_time());
        holder.winningNumber.setText(model.getWinningNumberStarLine());
        holder.activeStatus.setText(model.getActive_status());
        // Set on every bind because row views are recycled, so the tag always matches the row's
        // current position in list.
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(onClickListener);
    }

    @Override
    public int getItemCount() {
        // The row count follows the constructor's list, and nothing here replaces that list.
        return list.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public TextView marketTime, winningNumber, activeStatus;

        public Holder(@NonNull View itemView) {
            super(itemView);
            marketTime = itemView.findViewById(R.id.starLineMarketTime);
            winningNumber = itemView.findViewById(R.id.starLineMarketNumber);
            activeStatus = itemView.findViewById(R.id.starLineMarketStatus);
        }
    }
}
