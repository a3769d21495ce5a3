/*
 * Shows bettable numbers in rows with a search filter and passes taps on each row to the supplied
 * listener. The displayed list is a static field, so every instance shares it and each constructor
 * replaces it. listFull is a per-instance copy taken at construction, and every filter run
 * searches it, then refills the shared list with the matches.
 */
package com.peltelix.AdapterClasses;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.peltelix.Models.GameNumberModel;
import com.peltelix.R;

import java.util.ArrayList;
import java.util.List;

public class NumberListAdapterSecond extends RecyclerView.Adapter<NumberListAdapterSecond.Holder> implements Filterable {

    public Context context;
    public GameNumberModel model;

    public List<GameNumberModel> listFull;
    /**
     * Static and taken by reference from the constructor argument, so filtering clears and refills
     * the caller's list as well.
     */
    public static List<GameNumberModel> list;
    public View.OnClickListener onClickListener;

    public NumberListAdapterSecond(final Context context, List<GameNumberModel> numbers,final View.OnClickListener onClickListener) {
        this.context = context;
        NumberListAdapterSecond.list = numbers;
        this.onClickListener = onClickListener;
        // A separate copy, so clearing list during publishResults does not lose the full set of
        // numbers.
        listFull = new ArrayList<>(list);

    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater lInflater = LayoutInflater.from(context);
        View view = lInflater.inflate(R.layout.set_value_betting_row, parent, false);

        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final Holder holder, final int position) {

        model = list.get(position);
        String number = model.getNumber();
        holder.txt_number.setText(number);
        holder.selectLayout.setOnClickListener(onClickListener);
        // The position tag lets the shared listener tell which row was tapped.
        holder.selectLayout.setTag(position);
    }


    @Override
    public int getItemCount() {
        return list.size();
    }


    @Override
    public Filter getFilter() {
        return numberFilter;
    }

    /**
     * Built once per adapter as a field initializer, so getFilter always returns the same Filter
     * instance.
     */
    public Filter numberFilter = new Filter() {
        @Override
        public FilterResults performFiltering(CharSequence constraint) {
            List<GameNumberModel> filteredList = new ArrayList<>();

            // A null or empty query returns all of listFull.
            if (constraint == null || constraint.length() == 0) {
                filteredList.addAll(listFull);

            } else {
                String filterPattern = constraint.toString().toLowerCase().trim();

                for (GameNumberModel item : listFull) {
                    // Keeps an item only if its number is not empty and its lowercased text
                    // contains the trimmed, lowercased query, e.g. "5" keeps "15" and "50" but
                    // drops "".
                    if (item.getNumber().toLowerCase().contains(filterPattern) && item.getNumber().length() !=0) {
                        filteredList.add(item);
                    }
                }
            }

            FilterResults results = new FilterResults();
            results.values = filteredList;

            return results;
        }

        @Override
        public void publishResults(CharSequence constraint, FilterResults results) {
            // list is emptied before the new items are added. If adding throws, the exception is
            // swallowed, no notify happens and list stays empty.
            list.clear();
            try {
                list.addAll((List)results.values);
                notifyDataSetChanged();
            }catch (Exception e){
                
            }
        }
    };

    public class Holder extends RecyclerView.ViewHolder {

        public TextView txt_number;
        public LinearLayout selectLayout;

        public Holder(View itemView) {
            super(itemView);
            txt_number = itemView.findViewById(R.id.numberBetting);
            selectLayout = itemView.findViewById(R.id.selectLayout);
        }
    }
}
