/*
 * Shows star line transaction history, one row per model, with game name, amount, bet number,
 * transaction id and bet date. The list is read by reference and never changed here. Null entries
 * are skipped at bind time, so the recycled row keeps its earlier text.
 */
package com.peltelix.AdapterClasses;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.peltelix.Models.StarLineTrasactionHistoryModel;
import com.peltelix.R;

import java.util.List;

public class StarLineTransectionHistoryAdapter extends RecyclerView.Adapter<StarLineTransectionHistoryAdapter.Holder> {

    public List<StarLineTrasactionHistoryModel> list;
    public Context context;
    /**
     * Holds only the last item bound.
     */
    public StarLineTrasactionHistoryModel model;

    /**
     * The list is kept by reference, so its owner must notify the adapter after changing it.
     */
    public StarLineTransectionHistoryAdapter(List<StarLineTrasactionHistoryModel> transctionHistoryModelList, Context context) {
        this.list = transctionHistoryModelList;
        this.context = context;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.star_line_transaction_row, parent,false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        model = list.get(position);
        // A null entry leaves the recycled row's text unchanged.
        if (model != null) {
            holder.star_transection_title.setText(model.getGame_name());
            holder.history_bat_amount.setText(model.getTransaction_amount());
            holder.history_bat_number.setText(model.getBat_number());
            holder.history_trasection_id.setText(model.getTransaction_id());
            holder.history_bat_date.setText(model.getBat_date());
        }
    }

    @Override
    public int getItemCount() {
        // The count includes null entries.
        return list.size();
    }

    public class Holder extends RecyclerView.ViewHolder {
        /**
         * Apart from the title, each field holds the view with the matching id plus a star_
         * prefix, e.g. history_bat_amount is found by R.id.star_history_bat_amount.
         */
        public TextView star_transection_title, history_bat_amount, history_bat_number, history_trasection_id,history_bat_date;
        public Holder(@NonNull View itemView) {
            super(itemView);
            star_transection_title = itemView.findViewById(R.id.star_transection_title);
            history_bat_amount = itemView.findViewById(R.id.star_history_bat_amount);
            history_bat_number = itemView.findViewById(R.id.star_history_bat_number);
            history_trasection_id = itemView.findViewById(R.id.star_history_trasection_id);
            history_bat_date = itemView.findViewById(R.id.star_history_bat_date);

        }
    }
}
