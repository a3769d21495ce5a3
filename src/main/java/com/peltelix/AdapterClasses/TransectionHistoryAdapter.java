/*
 * Binds five text fields per TransectionHistoryModel into rows of transection_history_row, with no
 * click handling. The list is set only in the constructor, so showing new data needs a new
 * adapter. The holder looks up its views once, and each bind only copies strings into them.
 */
package com.peltelix.AdapterClasses;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.peltelix.Models.TransectionHistoryModel;
import com.peltelix.R;

import java.util.List;

/**
 * Read-only list of the member's transactions or bids: title, type, amount, id and date.
 */
public class TransectionHistoryAdapter extends RecyclerView.Adapter<TransectionHistoryAdapter.Holder> {

    public Context context;
    public List<TransectionHistoryModel> list;

    public TransectionHistoryAdapter(Context context, List<TransectionHistoryModel> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.transection_history_row, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // Rows map one-to-one to list entries in list order.
        TransectionHistoryModel model = list.get(position);
        holder.transactionTitle.setText(model.getTransaction_title());
        holder.transactionType.setText(model.getTransaction_type());
        // Uses string concatenation, so a null amount prints as "₹null", and a value such as "500"
        // prints as "₹500".
        holder.transactionAmount.setText("\u20b9" + model.getTransaction_amount());
        // The id and date are shown as the server sent them, with no parsing or formatting.
        holder.transactionId.setText(model.getTransaction_id());
        holder.transactionDate.setText(model.getTransaction_date());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public TextView transactionTitle, transactionType, transactionAmount, transactionId, transactionDate;

        /**
         * Each view lookup runs once per created row view, not on every bind.
         */
        public Holder(@NonNull View itemView) {
            super(itemView);
            transactionTitle = itemView.findViewById(R.id.transactionTitle);
            transactionType = itemView.findViewById(R.id.transactionType);
            transactionAmount = itemView.findViewById(R.id.transactionAmount);
            transactionId = itemView.findViewById(R.id.transactionId);
            transactionDate = itemView.findViewById(R.id.transactionDate);
        }
    }
}
