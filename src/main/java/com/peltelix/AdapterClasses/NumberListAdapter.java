/*
 * Shows game numbers in rows that the user can toggle as selected and narrow with a text filter.
 * Binding reads rows from list1 and colors each one by whether selectedlist holds its model. The
 * supplied click listener gets the row position from the view tags and can call setselected, which
 * flips that model's membership and redraws only that row. selectedlist is static, so all
 * instances share one selection, and the constructor or setData replaces it for all of them.
 * Filtering refills list1 from mFilteredList, a copy of the numbers taken at construction.
 */
package com.peltelix.AdapterClasses;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.peltelix.Models.GameNumberModel;
import com.peltelix.R;

import java.util.ArrayList;
import java.util.List;

public class NumberListAdapter extends RecyclerView.Adapter<NumberListAdapter.Holder> implements Filterable {

    public Context context;
    public GameNumberModel model;

    public MyFilter mFilter;

    /**
     * Rows are bound from list1. The constructor and setData point it at the caller's list, and
     * the filter clears and refills it in place, so the caller's list changes too.
     */
    public List<GameNumberModel> list1 = new ArrayList<>();
    public List<GameNumberModel> listFull = new ArrayList<>();
    /**
     * Copy of the constructor's numbers that every filter run searches. setData does not update
     * it, so filtering always works on the first set of numbers.
     */
    public List<GameNumberModel> mFilteredList;

    public static List<GameNumberModel> list = new ArrayList<>();
    /**
     * Static, so one selection is shared by every instance and lasts until a constructor or
     * setData assigns another list.
     */
    public static List<GameNumberModel> selectedlist = new ArrayList<>();
    public View.OnClickListener onClickListener;

    public NumberListAdapter(final Context context, List<GameNumberModel> numbers,List<GameNumberModel> selected, final View.OnClickListener onClickListener) {
        this.context = context;
        this.list1 = numbers;
        NumberListAdapter.selectedlist = selected;
        this.onClickListener = onClickListener;
        this.mFilteredList = new ArrayList<>(numbers);

    }


    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater lInflater = LayoutInflater.from(context);
        View view = lInflater.inflate(R.layout.number_list_raw, parent, false);

        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final Holder holder, final int position) {

        // model is overwritten on each bind, so afterwards it holds only the last row bound.
        model = list1.get(position);
        String number = model.getNumber();
        holder.txt_number.setText(number);
        holder.check_select.setOnClickListener(onClickListener);
        holder.layout_Selection.setOnClickListener(onClickListener);

        // The position is stored as an Integer tag on both views so the shared listener can tell
        // which row was tapped, e.g. tapping the third row yields tag 2.
        holder.layout_Selection.setTag(position);
        holder.check_select.setTag(position);


        // List.contains decides selection through GameNumberModel's equals, and the result picks
        // both the background and the text color.
        if (selectedlist.contains(list1.get(position))) {
            holder.layout_Selection.setBackground(ContextCompat.getDrawable(context, R.drawable.background_selection));
            holder.txt_number.setTextColor(ContextCompat.getColor(context, R.color.white));

        } else {
            holder.layout_Selection.setBackground(ContextCompat.getDrawable(context, R.drawable.background_non_selected));
            holder.txt_number.setTextColor(ContextCompat.getColor(context, R.color.black));

        }

    }


    @Override
    public int getItemCount() {
        return list1.size();
    }

    // Updateing new list
    public void setData(List<GameNumberModel> numbers, List<GameNumberModel> selected) {
        this.list1 = numbers;
        NumberListAdapter.selectedlist = selected;
        // Full redraw, because both the rows and the selection may have changed in size and
        // content.
        notifyDataSetChanged();
    }

    @Override
    public Filter getFilter() {
        // On the first call only, list1 is reset to the construction copy and the filter is built.
        // Later calls return the same filter and leave list1 as it is.
        if (mFilter == null) {
            list1.clear();
            list1.addAll(mFilteredList);
            mFilter = new MyFilter(this, mFilteredList);
        }
        return mFilter;
    }

    /**
     * Returns the shared static list itself, so a caller's changes affect every instance.
     */
    public List<GameNumberModel> getallSelectedItem() {
        return selectedlist;
    }

    // function for setting a selected item
    public void setselected(int pos) {
        // Toggle: an item already selected is removed (List.remove drops the first equal element),
        // otherwise it is added. Only position pos is redrawn, since only that row's colors depend
        // on this change.
        if (selectedlist.contains(list1.get(pos))) {
            selectedlist.remove(list1.get(pos));

        } else {
            selectedlist.add(list1.get(pos));
        }

        notifyItemChanged(pos);
    }

    public class Holder extends RecyclerView.ViewHolder {
        public TextView txt_number;
        public CheckBox check_select;
        public RelativeLayout layout_Selection;

        public Holder(View itemView) {
            super(itemView);
            txt_number = itemView.findViewById(R.id.txt_number);
            check_select = itemView.findViewById(R.id.check_select);
            layout_Selection = itemView.findViewById(R.id.layout_Selection);
        }
    }

    /**
     * Matches items case-insensitively by substring of their number text. Under Filter's contract,
     * performFiltering runs on a worker thread and publishResults runs on the UI thread.
     */
    public static class MyFilter extends Filter {
        public final NumberListAdapter myAdapter;
        public final List<GameNumberModel> originalList;
        public List<GameNumberModel> filteredList;

        private MyFilter(NumberListAdapter myAdapter, List<GameNumberModel> originalList) {
            this.myAdapter = myAdapter;
            this.originalList = originalList;
            this.filteredList = new ArrayList<>();
        }

        @Override
        public FilterResults performFiltering(CharSequence charSequence) {
            // A fresh list each time, so a running filtering never touches a list already
            // handed to publishResults.
            filteredList = new ArrayList<>();
            final FilterResults results = new FilterResults();

            // An empty query gives back every item in the original list.
            if (charSequence.length() == 0) {
                filteredList.addAll(originalList);
            } else {
                // The query is lowercased and trimmed, e.g. " 12 " becomes "12" and matches "112"
                // and "120".
                final String filterPattern = charSequence.toString().toLowerCase().trim();

                for (final GameNumberModel numberModel : originalList) {
                    if (numberModel.getNumber().toLowerCase().contains(filterPattern)) {
                        filteredList.add(numberModel);
                    }
                }
            }
            results.values = filteredList;
            results.count = filteredList.size();
            return results;
        }

        @Override
        public void publishResults(CharSequence charSequence, FilterResults filterResults) {
            // list1 is cleared and refilled rather than replaced, so the list given to the
            // constructor or setData ends up holding the filtered items.
            myAdapter.list1.clear();
            myAdapter.list1.addAll((ArrayList<GameNumberModel>) filterResults.values);
            myAdapter.notifyDataSetChanged();
        }
    }
}
