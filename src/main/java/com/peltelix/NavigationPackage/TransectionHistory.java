/*
 * Shows the member's transaction history. onCreateView reads the member id, then init clears the
 * activity's home flag, creates the progress dialog and finds the recycler. init starts the
 * request before it finds the message text and root layout, so the request is already in flight
 * while those views are looked up. A "success" status fills the list from the server's data; any
 * other status shows a "No Any Transactions" message instead.
 */
package com.peltelix.NavigationPackage;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.peltelix.Activity.HomePageActivity;
import com.peltelix.AdapterClasses.TransectionHistoryAdapter;
import com.peltelix.Classes.ProgressBar;
import com.peltelix.Connection.ApiConfig;
import com.peltelix.Connection.AppConfig;
import com.peltelix.Models.DataResponse;
import com.peltelix.Models.TransectionHistoryModel;
import com.peltelix.R;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TransectionHistory extends Fragment {

    public View view;
    public ProgressBar progressBar;
    public RecyclerView recyclerView;
    public LinearLayoutManager llm;
    public TextView txt;
    /**
     * Replaced as a whole by the server's list on success rather than appended to.
     */
    public List<TransectionHistoryModel> list = new ArrayList<>();
    public TransectionHistoryAdapter adapter;
    public String status, memberId;
    public RelativeLayout layout;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_transection_history, container, false);
        // Empty string when no "CustomerId" is stored; that value is still sent with the request.
        memberId = getActivity().getSharedPreferences("CustomerDetails", Context.MODE_PRIVATE).getString("CustomerId", "");
        init();
        return view;
    }

    public final void init(){
        HomePageActivity.isHomeFragment = false;
        progressBar = new ProgressBar(getActivity());
        recyclerView = view.findViewById(R.id.transectionHistoryRecycler);
        getListTransactionHistory();
        txt = view.findViewById(R.id.txt_history);
        layout = view.findViewById(R.id.layout);
        // The empty listener makes the root layout clickable, so taps on its background are
        // consumed here.
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
    }

    public final void getListTransactionHistory() {
        progressBar.showDialog();
        ApiConfig apiConfig = AppConfig.getRetrofit().create(ApiConfig.class);
        Call<DataResponse> call = apiConfig.GetTransactionHistory(memberId);
        call.enqueue(new Callback<DataResponse>() {
            @Override
            public void onResponse(@NotNull Call<DataResponse> call, @NotNull Response<DataResponse> response) {

                // Hidden first in every response, whatever its outcome; an unsuccessful HTTP
                // response changes nothing else on screen.
                progressBar.hideDiaolg();
                if (response.isSuccessful()) {
                    status = response.body().getStatus();
                    if (status.equalsIgnoreCase("success")) {
                        list = response.body().getTransectionHistoryList();
                        // The layout manager and adapter are built only when data arrives, so
                        // before that the recycler has neither.
                        llm = new LinearLayoutManager(getContext());
                        recyclerView.setLayoutManager(llm);

                        adapter = new TransectionHistoryAdapter(getContext(), list);
                        recyclerView.setAdapter(adapter);
                        // The adapter was just created with this list, so this refresh adds
                        // nothing to the initial bind.
                        adapter.notifyDataSetChanged();
                    } else {
                        txt.setText("No Any Transactions");
                        txt.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFailure(@NotNull Call<DataResponse> call, @NotNull Throwable t) {
                Toast.makeText(getContext(), "Network Connection Failure", Toast.LENGTH_SHORT).show();
                progressBar.hideDiaolg();
            }
        });
    }

}
