/*
 * Shows star line market results, one row per model with its market time and winning number. Null
 * entries are skipped at bind time, so the recycled row keeps its earlier text.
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

public class StarLineWinningHistoryAdapter extends RecyclerView.Adapter<StarLineWinningHistoryAdapter.Holder> {

    public List<StarLineMarketModel> list;
    public Context context;
    /**
     * Holds only the last item bound.
     */
    public StarLineMarketModel model;

    public StarLineWinningHistoryAdapter(Context context,List<StarLineMarketModel> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.star_line_winning_row,parent,false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        model = list.get(position);
        // A null entry is not bound, so the row shows whatever text it last held.
        if (model != null) {
            holder.winningTime.setText(model.getMarket_time());
            holder.winningNumberStarLine.setText(model.getWinningNumberStarLine());
        }
    }

    @Override
    public int getItemCount() {
        // The count includes null entries.
        return list.size();
    }

    /**
     * Both text views are looked up once per inflated row.
     */
    public class Holder extends RecyclerView.ViewHolder {
        public TextView winningTime,winningNumberStarLine;
        public Holder(@NonNull View itemView) {
            super(itemView);
            winningTime = itemView.findViewById(R.id.winningTime);
            winningNumberStarLine = itemView.findViewById(R.id.winningNumberStarLine);
        }
    }
}
