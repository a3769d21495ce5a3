/*
 * Binds a winning number and its date per WinningNumberModelRoulette into roulette_winning_row
 * rows. The list is given to the constructor and there is no way to replace it, so new results
 * need a new adapter. Rows have no click handling.
 */
package com.peltelix.AdapterClasses;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.peltelix.Models.WinningNumberModelRoulette;
import com.peltelix.R;

import java.util.List;

/**
 * Read-only list of roulette results: the winning number and its date.
 */
public class WinningNumberAdapterRoulette extends RecyclerView.Adapter<WinningNumberAdapterRoulette.Holder> {

    public List<WinningNumberModelRoulette> list;
    public Context context;

    public WinningNumberAdapterRoulette(List<WinningNumberModelRoulette> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.roulette_winning_row, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        WinningNumberModelRoulette model = list.get(position);
        // Both values are passed straight to setText, so they are shown exactly as the model holds
        // them.
        holder.winningNumber.setText(model.getWinning_number());
        holder.winningDate.setText(model.getWinning_date());
    }

    @Override
    public int getItemCount() {
        // One row per result in list order.
        return list.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public TextView winningNumber, winningDate;

        public Holder(@NonNull View itemView) {
            super(itemView);
            winningNumber = itemView.findViewById(R.id.winningNumberRoulette);
            winningDate = itemView.findViewById(R.id.winningDateRoulette);
        }
    }
}
