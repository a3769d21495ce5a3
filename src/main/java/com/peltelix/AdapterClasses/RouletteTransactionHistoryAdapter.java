/*
 * Displays roulette transaction history, one row per model. The list is only read here. Each bind
 * takes the model at the position and copies the game name, amount, bet number, transaction id,
 * open and close times and betting date into the row's text views. A null entry is skipped, so the
 * recycled row keeps whatever text it showed before.
 */
package com.peltelix.AdapterClasses;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.peltelix.Models.RouletteTransactionHistoryModel;
import com.peltelix.R;

import java.util.List;

public class RouletteTransactionHistoryAdapter extends RecyclerView.Adapter<RouletteTransactionHistoryAdapter.Holder> {

    public List<RouletteTransactionHistoryModel> list;
    public Context context;
    /**
     * Holds only the last item bound, since each bind overwrites it.
     */
    public RouletteTransactionHistoryModel model;

    /**
     * The list is kept by reference, so changes to it appear only after its owner calls a notify
     * method.
     */
    public RouletteTransactionHistoryAdapter(List<RouletteTransactionHistoryModel> transctionHistoryModelList, Context context) {
        this.list = transctionHistoryModelList;
        this.context = context;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.roulette_transaction_row, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        model = list.get(position);
        // Null entries are not bound, so a recycled holder keeps the text of the row it showed
        // earlier.
        if (model != null) {

            holder.roulette_transection_title.setText(model.getGame_name());
            holder.roulette_history_bat_amount.setText(model.getTransaction_amount());
            holder.roulette_history_bat_number.setText(model.getBat_number());
            holder.roulette_history_trasection_id.setText(model.getTransaction_id());
            holder.roulette_history_bat_open_date.setText(model.getRoulette_open_time());
            holder.roulette_history_bat_close_date.setText(model.getRoulette_close_time());
            holder.roulette_betting_date.setText(model.getRoulette_betting_date());
        }

    }


    @Override
    public int getItemCount() {
        // The count includes null entries, and the list must not be null when this is called.
        return list.size();
    }


    /**
     * The seven text views are looked up once per inflated row, so binding does no view lookups.
     */
    public class Holder extends RecyclerView.ViewHolder {
        public TextView roulette_transection_title, roulette_history_bat_amount, roulette_history_bat_number, roulette_history_trasection_id,roulette_history_bat_open_date,roulette_history_bat_close_date,
                roulette_betting_date;
        public Holder(@NonNull View itemView) {
            super(itemView);
            roulette_transection_title = itemView.findViewById(R.id.roulette_transection_title);
            roulette_history_bat_amount = itemView.findViewById(R.id.roulette_history_bat_amount);
            roulette_history_bat_number = itemView.findViewById(R.id.roulette_history_bat_number);
            roulette_history_trasection_id = itemView.findViewById(R.id.roulette_history_trasection_id);
            roulette_history_bat_open_date = itemView.findViewById(R.id.roulette_history_bat_open_date);
            roulette_history_bat_close_date = itemView.findViewById(R.id.roulette_history_bat_close_date);
            roulette_betting_date = itemView.findViewById(R.id.roulette_betting_date);
        }
    }
}
