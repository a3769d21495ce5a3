/*
 * Shows a list of game names with their rates, one row per model, filling two text views from the
 * model each time a row is bound.
 */
package com.peltelix.AdapterClasses;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.peltelix.Models.StarLineRateModel;
import com.peltelix.R;

import java.util.List;

public class StarLineRateAdapter extends RecyclerView.Adapter<StarLineRateAdapter.Holder> {

    public List<StarLineRateModel> list;
    public Context context;
    public StarLineRateModel model;

    public StarLineRateAdapter(Context context,List<StarLineRateModel> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.star_line_rate_row,parent,false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // model keeps only the last item bound.
        model = list.get(position);
        if (list != null) {
            holder.gameName.setText(model.getGameName());
            // Both views are set on every bind, so recycled rows show the current item's values.
            holder.gameRate.setText(model.getGameRate());
        }
    }

    @Override
    public int getItemCount() {
        // The row count comes straight from the list, which must not be null.
        return list.size();
    }

    /**
     * Both text views are looked up once per inflated row.
     */
    public class Holder extends RecyclerView.ViewHolder {
        public TextView gameName,gameRate;
        public Holder(@NonNull View itemView) {
            super(itemView);
            gameName = itemView.findViewById(R.id.gameName);
            gameRate = itemView.findViewById(R.id.gameRate);
        }
    }
}
