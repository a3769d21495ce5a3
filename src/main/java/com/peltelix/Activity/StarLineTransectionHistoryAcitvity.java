/*
 * Shows the signed-in member's star-line bid history, fetched through Retrofit by member id.
 * onCreate reads that id from the "CustomerDetails" preferences before init, because init starts
 * the request right away. A successful response either fills the list with a new adapter or, when
 * the list is empty, shows the empty-state text instead. A non-success status only shows a toast.
 * Profile details pass through the view model into Room, and a Room observer puts the wallet
 * balance into the shared HomePageActivity field and the toolbar.
 */
package com.peltelix.Activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.peltelix.AdapterClasses.StarLineTransectionHistoryAdapter;
import com.peltelix.Classes.ProgressBar;
import com.peltelix.Connection.ApiConfig;
import com.peltelix.Connection.AppConfig;
import com.peltelix.Models.DataResponse;
import com.peltelix.Models.ProfileDetailsModal;
import com.peltelix.Models.StarLineTrasactionHistoryModel;
import com.peltelix.Mvvm.DataViewModel;
import com.peltelix.R;
import com.peltelix.RoomDatabase.ProfileDetailListTable;
import com.peltelix.RoomDatabase.RoomViewModel;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StarLineTransectionHistoryAcitvity extends AppCompatActivity {
    public ProgressBar progressBar;
    public RecyclerView recyclerView;
    public DataViewModel mainViewModel;
    public RoomViewModel noteViewModel;
    /**
     * Read once in onCreate and sent as the only argument of the history request.
     */
    public String memberId;
    /**
     * Static, so it points at the toolbar view of the instance that ran init last.
     */
    public static TextView wallet_balanceToolbar;
    public StarLineTransectionHistoryAdapter adapter;
    public LinearLayoutManager llm;
    public List<StarLineTrasactionHistoryModel> list = new ArrayList<>();
    /**
     * Empty-state label, whose visibility is only changed after a response with status "success".
     */
    public TextView noListText;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_star_line_transection_history_acitvity);
        SharedPreferences sp = getSharedPreferences("CustomerDetails", MODE_PRIVATE);
        // If nothing is stored under "CustomerId", the request is made with an empty id.
        memberId = sp.getString("CustomerId", "");
        init();
        mutablelivedata();
        roomdatabase();
    }

    public final void init() {
        progressBar = new ProgressBar(this);
        noteViewModel = ViewModelProviders.of(this).get(RoomViewModel.class);
        Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar);
        wallet_balanceToolbar = toolbar.findViewById(R.id.wallet_balanceToolbar);
        noListText = findViewById(R.id.noListText);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_baseline_arrow_back_24);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        TextView toolbarTitle = (TextView)toolbar.findViewById(R.id.toolbarTitle);
        toolbarTitle.setText(getString(R.string.star_game_rate_history));
        recyclerView = findViewById(R.id.starLineTransectionHistoryRecyclerView);
        // Called after noListText and recyclerView are bound, since the response handler uses
        // both.
        getHistoryStarLine();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    // History Of Star Line
    public final void getHistoryStarLine() {
        // Hidden again on every response in onResponse and in onFailure.
        progressBar.showDialog();
        ApiConfig apiConfig = AppConfig.getRetrofit().create(ApiConfig.class);
        Call<DataResponse> call = apiConfig.getStarLineHistory(memberId);
        call.enqueue(new Callback<DataResponse>() {
            @Override
            public void onResponse(Call<DataResponse> call, Response<DataResponse> response) {
                // Hidden first, so every response closes the dialog, whatever its code or status.
                progressBar.hideDiaolg();
                // Non-2xx responses end here with no message and no change to the list.
                if (response.isSuccessful()) {
                    if(response.body().getStatus().equalsIgnoreCase("success")) {
                        list = response.body().getStarLineTransectionHistory();
                        // An empty history leaves whatever adapter is already set and only shows
                        // noListText; a non-empty one gets a new adapter and hides the label.
                        if (list.size() != 0) {
                            llm = new LinearLayoutManager(getApplicationContext());
                            recyclerView.setLayoutManager(llm);
                            adapter = new StarLineTransectionHistoryAdapter(list, getApplicationContext());
                            recyclerView.setAdapter(adapter);
                            adapter.notifyDataSetChanged();
                            noListText.setVisibility(View.GONE);
                        } else {
                            noListText.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // Reached when the status is anything other than "success" (ignoring
                        // case); the empty-state label keeps its current visibility.
                        Toast.makeText(StarLineTransectionHistoryAcitvity.this, "No Any Transaction",Toast.LENGTH_SHORT).show();
                    }
                }
            }
            @Override
            public void onFailure(Call<DataResponse> call, Throwable t) {
                // Network or conversion failures skip onResponse, so the dialog is hidden here as
                // well.
                Toast.makeText(StarLineTransectionHistoryAcitvity.this, "Network Connection Failure", Toast.LENGTH_SHORT).show();
                progressBar.hideDiaolg();
            }
        });
    }

    // Profile Details
    public void mutablelivedata() {
        mainViewModel = ViewModelProviders.of(this).get(DataViewModel.class);
        mainViewModel.profileDetails().observe(this, new Observer<List<ProfileDetailsModal>>() {
            @Override
            public void onChanged(List<ProfileDetailsModal> profileDetailsModals) {
                // Only non-null, non-empty profile results are stored in Room.
                if (profileDetailsModals != null && profileDetailsModals.size() > 0) {
                    ProfileDetailListTable profileDetailListTable = new ProfileDetailListTable(profileDetailsModals);
                    noteViewModel.InsertProfileDetailList(profileDetailListTable);
                }
            }
        });
    }

    // Room Database
    public void roomdatabase() {
        noteViewModel.getprofiledetailslist().observe(this, new Observer<List<ProfileDetailListTable>>() {
            @Override
            public void onChanged(List<ProfileDetailListTable> profileDetailListTables) {
                if (profileDetailListTables != null && profileDetailListTables.size() > 0) {
                    // Takes the balance from the first profile of the first table row, shares it
                    // through HomePageActivity.wallet_amt and shows it in the toolbar.
                    HomePageActivity.wallet_amt = profileDetailListTables.get(0).getProfileDetailsModals().get(0).getMember_wallet_balance();
                    wallet_balanceToolbar.setText(HomePageActivity.wallet_amt);
                }
            }
        });
    }
}
