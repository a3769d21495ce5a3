/*
 * Lists chosen numbers, each row showing its number, one amount string shared by all rows, and a
 * delete icon. setData swaps in a new list and amount and redraws every row. The delete icon's tag
 * holds the row position so the supplied listener can work out which entry was tapped.
 */
package com.peltelix.AdapterClasses;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.peltelix.Models.GameNumberModel;
import com.peltelix.R;

import java.util.ArrayList;
import java.util.List;

public class OpenGameListAdapter extends RecyclerView.Adapter<OpenGameListAdapter.Holder> {

    public Context context;
    public List<GameNumberModel> list = new ArrayList<>();
    public View.OnClickListener onClickListener;
    /**
     * One amount shown on every row. It stays null until setData is called, so rows bound before
     * then show no amount text.
     */
    public String amount;

    public OpenGameListAdapter(final List<GameNumberModel> list, Context context, final View.OnClickListener onClickListener) {
        this.list = list;
        this.context = context;
        this.onClickListener = onClickListener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.open_game_list_row, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull OpenGameListAdapter.Holder holder, int position) {
        // Number and amount are set on each bind, so recycled rows never keep stale text.
        holder.number.setText(String.valueOf(list.get(position).getNumber()));
        holder.amount.setText(amount);

        holder.deleteMultiList.setOnClickListener(onClickListener);
        // The tag carries the row position for the shared delete listener, e.g. tapping the first
        // row's icon gives tag 0.
        holder.deleteMultiList.setTag(position);
    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Replaces the list reference and the amount together, then redraws all rows because both may
     * have changed.
     */
    public void setData(List<GameNumberModel> list, String amount) {
        this.list = list;
        this.amount = amount;
        notifyDataSetChanged();
    }

    public static class Holder extends RecyclerView.ViewHolder{

        public TextView number,amount;
        public ImageView deleteMultiList;

        public Holder(@NonNull View itemView) {
            super(itemView);
            number = itemView.findViewById(R.id.number);
            amount = itemView.findViewById(R.id.amount);
            deleteMultiList = itemView.findViewById(R.id.deleteMultiList);

        }
    }
}
