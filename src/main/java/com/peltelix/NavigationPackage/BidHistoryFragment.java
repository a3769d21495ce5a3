/*
 * Shows the signed-in member's bid history in a vertical list. onCreateView inflates the layout,
 * sets up the list and the loading dialog, reads the member id from the "CustomerDetails"
 * preferences and starts the request; the answer either fills the list through a
 * TransectionHistoryAdapter or shows a text saying there are no bids.
 */
package com.peltelix.NavigationPackage;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.peltelix.R;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists the member's bids, newest first as the server sends them.
 */
public class BidHistoryFragment extends Fragment {

    public View view;
    public RecyclerView recyclerView;
    public TextView txt;
    public ProgressBar progressBar;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_bid_history, container, false);
        // Clears the shared home-screen flag while this screen is shown.
        HomePageActivity.isHomeFragment = false;
        recyclerView = view.findViewById(R.id.bidHistoryRecycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        txt = view.findViewById(R.id.txt_history);
        progressBar = new ProgressBar(getActivity());
        getBidHistory(getActivity().getSharedPreferences("CustomerDetails", Context.MODE_PRIVATE).getString("CustomerId", ""));
        return view;
    }

    public final void getBidHistory(String memberId) {
        // The dialog is hidden at the start of both callbacks, so it closes whatever the outcome.
        progressBar.showDialog();
        ApiConfig apiConfig = AppConfig.getRetrofit().create(ApiConfig.class);
        Call<DataResponse> call = apiConfig.getBidHistory(memberId);
        call.enqueue(new Callback<DataResponse>() {
            @Override
            public void onResponse(@NotNull Call<DataResponse> call, @NotNull Response<DataResponse> response) {
                progressBar.hideDiaolg();
                // A non-2xx answer leaves both the list and the text as they are.
                if (response.isSuccessful()) {
                    if (response.body().getStatus().equalsIgnoreCase("success")) {
                        recyclerView.setAdapter(new TransectionHistoryAdapter(getContext(), response.body().getTransectionHistoryList()));
                        // The empty-state text is hidden only once a list has arrived.
                        txt.setVisibility(View.GONE);
                    } else {
                        // Any status other than "success" counts as no bids, including errors the
                        // server reports in the status.
                        txt.setText("No Any Bids");
                        txt.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFailure(@NotNull Call<DataResponse> call, @NotNull Throwable t) {
                progressBar.hideDiaolg();
                Toast.makeText(getContext(), "Network Connection Failure", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
