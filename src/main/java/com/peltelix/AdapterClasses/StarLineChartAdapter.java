/*
 * Turns each StarLineChartModel's thirteen digit/pana getter pairs into one text line per day. The
 * string is rebuilt on every bind. The list is fixed at construction, since there is no method to
 * replace it.
 */
package com.peltelix.AdapterClasses;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.peltelix.Models.StarLineChartModel;
import com.peltelix.R;

import java.util.List;

/**
 * One row per chart day: the date, then each result of the day as "digit-pana". Results the
 * server left out are skipped.
 */
public class StarLineChartAdapter extends RecyclerView.Adapter<StarLineChartAdapter.Holder> {

    public List<StarLineChartModel> list;
    public Context context;

    public StarLineChartAdapter(List<StarLineChartModel> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.star_line_chart_row, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        StarLineChartModel m = list.get(position);
        // The pairs are listed in slot order 1 to 13, which sets the order the results appear in.
        String[][] pairs = {
                {m.getDigit1(), m.getPana1()}, {m.getDigit2(), m.getPana2()}, {m.getDigit3(), m.getPana3()},
                {m.getDigit4(), m.getPana4()}, {m.getDigit5(), m.getPana5()}, {m.getDigit6(), m.getPana6()},
                {m.getDigit7(), m.getPana7()}, {m.getDigit8(), m.getPana8()}, {m.getDigit9(), m.getPana9()},
                {m.getDigit10(), m.getPana10()}, {m.getDigit11(), m.getPana11()}, {m.getDigit12(), m.getPana12()},
                {m.getDigit13(), m.getPana13()}};
        StringBuilder results = new StringBuilder();
        for (String[] pair : pairs) {
            // A slot is shown only when both halves are non-null, so a digit without its pana is
            // dropped. Empty strings are not null, so such a slot still prints, for example as
            // "-".
            if (pair[0] != null && pair[1] != null) {
                // Two spaces go before every pair except the first. For example, slots 1 and 3
                // holding "3"/"120" and "7"/"458" give "3-120  7-458". If no slot qualifies, the
                // text stays empty.
                results.append(results.length() > 0 ? "  " : "").append(pair[0]).append("-").append(pair[1]);
            }
        }
        holder.batDate.setText(m.getBatDate());
        holder.results.setText(results.toString());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public TextView batDate, results;

        public Holder(@NonNull View itemView) {
            super(itemView);
            batDate = itemView.findViewById(R.id.starChartDate);
            results = itemView.findViewById(R.id.starChartResults);
        }
    }
}
