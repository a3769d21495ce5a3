/*
 * Draws a two-level chart grid. The outer vertical list has one row per inner list in weeks, and
 * each row holds its own horizontal RecyclerView fed by a new DayListAdapter. The constructor's
 * click listener is handed unchanged to every DayListAdapter, so taps on day cells reach whoever
 * created this adapter.
 */
package com.peltelix.Activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.peltelix.Models.ChartDayListModel;
import com.peltelix.R;

import java.util.List;

/**
 * One row per chart week; each row lists the week's days through DayListAdapter.
 */
public class WeekChartListAdapter extends RecyclerView.Adapter<WeekChartListAdapter.Holder> {
    public Context context;
    public List<List<ChartDayListModel>> weeks;
    public View.OnClickListener onClickListener;

    public WeekChartListAdapter(Context context, List<List<ChartDayListModel>> weeks, View.OnClickListener onClickListener) {
        this.context = context;
        this.weeks = weeks;
        this.onClickListener = onClickListener;
    }

    /**
     * Swaps the list reference and redraws every row. Any week count works because the row count
     * is read from the new list.
     */
    public void setData(List<List<ChartDayListModel>> weeks) {
        this.weeks = weeks;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.week_chart_row, viewGroup, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int i) {
        // The layout manager and adapter are created anew on each bind. That way a recycled row
        // shows the week at its new position, for example row view reused for i = 0 gets
        // weeks.get(0), rather than the week it showed before.
        holder.dayList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        holder.dayList.setAdapter(new DayListAdapter(context, weeks.get(i), onClickListener));
    }

    @Override
    public int getItemCount() {
        // One outer row per week; the days inside a week are counted by DayListAdapter.
        return weeks.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public RecyclerView dayList;

        public Holder(@NonNull View itemView) {
            super(itemView);
            dayList = itemView.findViewById(R.id.dayListRecycler);
        }
    }
}
