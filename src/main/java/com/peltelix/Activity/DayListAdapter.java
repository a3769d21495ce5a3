/*
 * Binds a list of chart day entries to rows of the chart_list_raw layout, one row per entry,
 * showing the entry's date and three panel values. Holder looks up the row's four text views once
 * when a row is inflated, so binding only sets text.
 */
package com.peltelix.Activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.peltelix.Models.ChartDayListModel;
import com.peltelix.R;

import java.util.List;

public class DayListAdapter  extends RecyclerView.Adapter<DayListAdapter.Holder>{
    public Context context;
    /**
     * Kept by reference, so changes to the caller's list appear only after the adapter is
     * notified.
     */
    public List<ChartDayListModel> chartDayListModels;
    public ChartDayListModel model;
    public int count=30;
    public View.OnClickListener onClickListener;
    public DayListAdapter(Context context, List<ChartDayListModel> chartDayListModels, View.OnClickListener onClickListener) {
        this.context=context;
        this.chartDayListModels=chartDayListModels;
        this.onClickListener=onClickListener;

    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.chart_list_raw, viewGroup, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int i) {
        // The shared model field is overwritten on each bind and holds whichever entry was bound
        // last.
        model = chartDayListModels.get(i);
        holder.txtWeek.setText(model.getDate());
        // Panel values map in order: the first panel to txtOneNumber, the second to
        // txtWinningNumber and the third to txtRightNumber.
        holder.txtOneNumber.setText(model.getPanelfirst());
        holder.txtWinningNumber.setText(model.getPanelsecond());
        holder.txtRightNumber.setText(model.getPanelthird());

    }

    @Override
    public int getItemCount() {
        return chartDayListModels.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
       public TextView txtWeek,txtOneNumber,txtWinningNumber,txtRightNumber;
        public Holder(@NonNull View itemView) {
            super(itemView);
            txtWeek = itemView.findViewById(R.id.txtWeek);
            txtOneNumber = itemView.findViewById(R.id.txtOneNumber);
            txtWinningNumber = itemView.findViewById(R.id.txtWinningNumber);
            txtRightNumber = itemView.findViewById(R.id.txtRightNumber);

        }
    }

}
