/*
 * Builds numbered rows, each a label from list plus an EditText, all feeding the one TextWatcher
 * supplied by the caller. Each bind also records the row's label and input field as a
 * JantariViewmodel in the static JantariFragment.jantariViewmodels collection. The constructor
 * clears that collection, so creating a new adapter discards entries made for any earlier one, and
 * that clearing must happen before any row is bound.
 */
package com.peltelix.AdapterClasses;

import android.content.Context;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.peltelix.Models.JantariViewmodel;
import com.peltelix.R;
import com.peltelix.TabFragments.JantariFragment;

import java.util.List;

public class JantariAdapter extends RecyclerView.Adapter<JantariAdapter.Holder> {
    public Context context;
    public List<String> list;
    public TextWatcher textWatcher;
    public View.OnClickListener onClickListener;

    /**
     * The TextWatcher is attached to every input field on bind, so one instance receives edits
     * from all rows.
     */
    public JantariAdapter(Context context, List<String> list, TextWatcher textWatcher) {
        this.context = context;
        this.list = list;
        this.textWatcher = textWatcher;
        JantariFragment.jantariViewmodels.clear();
    }

    @NonNull
    @Override
    public JantariAdapter.Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.jantari_counting_row, parent, false);
        return new Holder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull final JantariAdapter.Holder holder, int position) {

        // The element is a String, so String.valueOf turns a null entry into the text "null"
        // instead of throwing.
        holder.listCounting.setText(String.valueOf(list.get(position)));
        // One textWatcher is shared by every row, so its callback cannot tell which row changed.
        // A rebound EditText drops its earlier registration, so it holds the watcher once.
        holder.jan_enumber.removeTextChangedListener(textWatcher);
        holder.jan_enumber.addTextChangedListener(textWatcher);
        // A rebound holder's earlier entry is replaced, so each row's views are listed once.
        JantariFragment.jantariViewmodels.removeIf(row -> row.getViewetxt() == holder.jan_enumber);
        // The entry pairs this holder's label with its input field, so the collection maps each
        // bound row's number to what was typed next to it.
        JantariFragment.jantariViewmodels.add(new JantariViewmodel(holder.listCounting, holder.jan_enumber));
    }

    @Override
    public int getItemCount() {
        // Follows the caller's list, which is held by reference rather than copied.
        return list.size();
    }

    /**
     * Both views are looked up once when the holder is created, so binding does no view searches.
     */
    public static class Holder extends RecyclerView.ViewHolder {
        public TextView listCounting;
        public EditText jan_enumber;

        public Holder(View itemView) {
            super(itemView);
            listCounting = (TextView) itemView.findViewById(R.id.listCounting);
            jan_enumber = (EditText)itemView.findViewById(R.id.jan_enumber);

        }
    }
}
