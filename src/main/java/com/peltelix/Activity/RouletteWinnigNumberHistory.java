/*
 * Fetches the roulette winning-number history from the server and lists it in a RecyclerView, or
 * shows a no-list text when the returned list is empty. It also keeps the toolbar wallet balance
 * current: profile details from DataViewModel are written into Room through RoomViewModel, and
 * Room's observed list then updates the shared HomePageActivity.wallet_amt and the toolbar text.
 * onCreate calls init first because it creates noteViewModel and finds the views that both
 * observers and the network callback use.
 */
package com.peltelix.Activity;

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

import com.peltelix.AdapterClasses.WinningNumberAdapterRoulette;
import com.peltelix.Connection.ApiConfig;
import com.peltelix.Connection.AppConfig;
import com.peltelix.Models.DataResponse;
import com.peltelix.Models.ProfileDetailsModal;
import com.peltelix.Models.WinningNumberModelRoulette;
import com.peltelix.Mvvm.DataViewModel;
import com.peltelix.R;
import com.peltelix.RoomDatabase.ProfileDetailListTable;
import com.peltelix.RoomDatabase.RoomViewModel;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RouletteWinnigNumberHistory extends AppCompatActivity {

    public RecyclerView recyclerView;
    public WinningNumberAdapterRoulette adapter;
    public LinearLayoutManager llm;
    /**
     * Starts empty and is replaced by the list returned in a successful response.
     */
    public List<WinningNumberModelRoulette> list=new ArrayList<>();
    public TextView noListTextRuWin;

    public TextView wallet_balanceToolbar;

    public DataViewModel mainViewModel;
    public RoomViewModel noteViewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_roulette_winnig_number_history);

        init();
        // mutablelivedata stores profile data and roomdatabase reads it back, so the balance shown
        // always comes through the Room copy.
        mutablelivedata();
        roomdatabase();



    }

    public final void init() {

        // Obtained here, before mutablelivedata and roomdatabase run, because both of them
        // dereference noteViewModel.
        noteViewModel = ViewModelProviders.of(this).get(RoomViewModel.class);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        wallet_balanceToolbar=(TextView)toolbar.findViewById(R.id.wallet_balanceToolbar);
        noListTextRuWin=(TextView)findViewById(R.id.noListTextRuWin);

        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_baseline_arrow_back_24);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        TextView toolbarTitle = (TextView)toolbar.findViewById(R.id.toolbarTitle);
        toolbarTitle.setText(getString(R.string.wheel));

        recyclerView =(RecyclerView) findViewById(R.id.winningNumberRouletteRecyclerView);

        // The request is started only after recyclerView and noListTextRuWin are looked up, since
        // the callback writes to both.
        getWinnginNumberRoulette();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    public final void getWinnginNumberRoulette(){
        ApiConfig apiConfig= AppConfig.getRetrofit().create(ApiConfig.class);
        Call<DataResponse> call=apiConfig.getWinningNumberRoulette();
        call.enqueue(new Callback<DataResponse>() {
            @Override
            public void onResponse(Call<DataResponse> call, Response<DataResponse> response) {

                String status;
                // A non-2xx response falls through with no toast and no change to the views.
                if (response.isSuccessful()){
                    status=response.body().getStatus();
                    // The comparison ignores case, so "SUCCESS" or "Success" also count as
                    // success.
                    if (status.equalsIgnoreCase("success")){
                        list=response.body().getRouletteWinningNumber();

                        // A new layout manager and adapter are built on each non-empty result; an
                        // empty list only reveals the no-list text.
                        if (list.size()!=0){
                            llm=new LinearLayoutManager(getApplicationContext());
                            recyclerView.setLayoutManager(llm);
                            adapter=new WinningNumberAdapterRoulette(list,getApplicationContext());
                            recyclerView.setAdapter(adapter);
                            adapter.notifyDataSetChanged();
                            noListTextRuWin.setVisibility(View.GONE);
                        }else {
                            noListTextRuWin.setVisibility(View.VISIBLE);
                        }


                    } else {
                        // The status was not success, so the list and views keep whatever they
                        // showed before.
                        Toast.makeText(RouletteWinnigNumberHistory.this, "No Any Transaction", Toast.LENGTH_SHORT).show();
                    }
                }

            }

            @Override
            public void onFailure(Call<DataResponse> call, Throwable t) {
                // Retrofit calls this when the request could not be made or the body could not be
                // converted; only a toast is shown.
                Toast.makeText(RouletteWinnigNumberHistory.this, "Network Connection Failure", Toast.LENGTH_SHORT).show();
            }
        });

    }

    public void mutablelivedata(){
        mainViewModel=ViewModelProviders.of(this).get(DataViewModel.class);
        mainViewModel.profileDetails().observe(this, new Observer<List<ProfileDetailsModal>>() {
            @Override
            public void onChanged(List<ProfileDetailsModal> profileDetailsModals) {
                // Null or empty updates are skipped, so a blank emission never overwrites the
                // stored profile.
                if (profileDetailsModals!=null && profileDetailsModals.size()>0){
                    ProfileDetailListTable profileDetailListTable=new ProfileDetailListTable(profileDetailsModals);
                    noteViewModel.InsertProfileDetailList(profileDetailListTable);
                }
            }
        });
    }

    public void roomdatabase(){
        noteViewModel.getprofiledetailslist().observe(this, new Observer<List<ProfileDetailListTable>>() {
            @Override
            public void onChanged(List<ProfileDetailListTable> profileDetailListTables) {
                if (profileDetailListTables!=null && profileDetailListTables.size()>0){
                    // Takes the balance from the first profile of the first stored row and copies
                    // it into the static HomePageActivity.wallet_amt, so other screens reading
                    // that field see the same value.
                    HomePageActivity.wallet_amt=profileDetailListTables.get(0).getProfileDetailsModals().get(0).getMember_wallet_balance();
                    wallet_balanceToolbar.setText(HomePageActivity.wallet_amt);
                }
            }
        });

    }

}
