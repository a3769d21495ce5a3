/*
 * Shows the star-line game rate list, fetched directly through Retrofit, with the wallet balance
 * in the toolbar. init binds the views and then starts the rate request. A successful response
 * with status "success" installs a new adapter over the returned list. The profile details follow
 * the same route as the other star-line screens: view-model LiveData, then a Room insert, then a
 * Room observer that sets HomePageActivity.wallet_amt and the toolbar text.
 */
package com.peltelix.Activity;

import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.peltelix.AdapterClasses.StarLineRateAdapter;
import com.peltelix.Classes.ProgressBar;
import com.peltelix.Connection.ApiConfig;
import com.peltelix.Connection.AppConfig;
import com.peltelix.Models.DataResponse;
import com.peltelix.Models.ProfileDetailsModal;
import com.peltelix.Models.StarLineRateModel;
import com.peltelix.Mvvm.DataViewModel;
import com.peltelix.R;
import com.peltelix.RoomDatabase.ProfileDetailListTable;
import com.peltelix.RoomDatabase.RoomViewModel;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StarLineRateActivity extends AppCompatActivity {
    public RecyclerView recyclerView;
    public DataViewModel mainViewModel;
    public RoomViewModel noteViewModel;
    /**
     * An instance field here, set in init and used only by this screen's Room observer.
     */
    public TextView wallet_balanceToolbar;
    public ProgressBar progressBar;
    /**
     * Status string of the latest rate response, kept for the check in onResponse.
     */
    public String status;
    public StarLineRateAdapter adapter;
    public LinearLayoutManager llm;
    public List<StarLineRateModel> list = new ArrayList<>();
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_star_line_rate);
        init();
        mutablelivedata();
        roomdatabase();
    }

    public final void init() {
        noteViewModel = ViewModelProviders.of(this).get(RoomViewModel.class);
        Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar);
        wallet_balanceToolbar = toolbar.findViewById(R.id.wallet_balanceToolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_baseline_arrow_back_24);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        TextView toolbarTitle = (TextView)toolbar.findViewById(R.id.toolbarTitle);
        toolbarTitle.setText(getString(R.string.star_game_rate));
        recyclerView = findViewById(R.id.starRateRecycler);
        progressBar=new ProgressBar(this);
        // Sent last in init, because the callback uses progressBar and recyclerView, which are
        // assigned above.
        getRateListStarLine();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    // Star Line Rate List
    public final void getRateListStarLine() {
        // Shown before the request is queued; hidden on every response in onResponse and in
        // onFailure.
        progressBar.showDialog();
        ApiConfig apiConfig = AppConfig.getRetrofit().create(ApiConfig.class);
        Call<DataResponse> call = apiConfig.getStarLineRate();
        // enqueue runs the call off the main thread, and Retrofit on Android delivers these
        // callbacks on the main thread, so views can be touched directly.
        call.enqueue(new Callback<DataResponse>() {
            @Override
            public void onResponse(Call<DataResponse> call, Response<DataResponse> response) {
                // The dialog is hidden before any checks, so it closes on error codes and on
                // failed statuses too.
                progressBar.hideDiaolg();
                // A non-2xx response hides the dialog and shows nothing else; the old list stays
                // in place.
                if (response.isSuccessful()) {
                    status = response.body().getStatus();
                    // The comparison ignores case; any other status leaves the list unchanged and
                    // shows a short toast.
                    if (status.equalsIgnoreCase("success")) {
                        list = response.body().getStarLineRateModels();
                        llm = new LinearLayoutManager(getApplicationContext());
                        recyclerView.setLayoutManager(llm);
                        adapter = new StarLineRateAdapter(getApplicationContext(), list);
                        recyclerView.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                    } else {
                        Toast.makeText(getApplicationContext(), "List Can't Fetch", Toast.LENGTH_SHORT).show();
                    }
                }
            }
            @Override
            public void onFailure(Call<DataResponse> call, Throwable t) {
                // A transport failure, such as no connection, lands here instead of in onResponse,
                // so the dialog also has to be hidden here.
                Toast.makeText(getApplicationContext(), "Network Connection Failure", Toast.LENGTH_SHORT).show();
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
                // Null or empty profile results are ignored, so the stored row keeps its last
                // value.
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
                    // Reads the first table row's first profile; the balance goes into the shared
                    // HomePageActivity field and the toolbar.
                    HomePageActivity.wallet_amt = profileDetailListTables.get(0).getProfileDetailsModals().get(0).getMember_wallet_balance();
                    wallet_balanceToolbar.setText(HomePageActivity.wallet_amt);
                }
            }
        });
    }
}
