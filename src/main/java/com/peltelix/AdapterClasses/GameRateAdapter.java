/*
 * Shows GameRateModel entries as RecyclerView rows, each giving a game name and an amount prefixed
 * with "10 - ". The constructor keeps the caller's list by reference, so the row count and
 * contents follow that list whenever the RecyclerView next asks.
 */
package com.peltelix.AdapterClasses;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.peltelix.Models.GameRateModel;
import com.peltelix.R;

import java.util.List;

public class GameRateAdapter extends RecyclerView.Adapter<GameRateAdapter.Holder> {
    public List<GameRateModel> rateList;
    /**
     * Overwritten on each bind, so it holds only the most recently bound entry and does not
     * identify any particular visible row.
     */
    public GameRateModel model;
    public Context context;

    public GameRateAdapter( List<GameRateModel> rateList, Context context) {
        this.rateList = rateList;
        this.context = context;
    }

    @NonNull
    @Override
    public GameRateAdapter.Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.game_rate_list_row, parent, false);
        return new Holder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull GameRateAdapter.Holder holder, int position) {
        model = rateList.get(position);
        // A null entry leaves the recycled holder's previous texts on screen.
        if (model != null) {
            holder.gameName.setText(model.getGameName());
            // Built by string concatenation, so an amount of "95" shows as "10 - 95".
            holder.gameAmount.setText("10 - "+model.getGameAmount());
        }
    }

    @Override
    public int getItemCount() {
        return rateList.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public TextView gameName, gameAmount;

        public Holder(View itemView) {
            super(itemView);
            gameName = (TextView)itemView.findViewById(R.id.game_rate_name);
            gameAmount = (TextView)itemView.findViewById(R.id.game_rate_amount);

        }
    }

}
