/*
 * Shows a market's game categories as swipeable tabs, with the wallet balance in the toolbar.
 * onCreate reads the market details from the launching intent and then queues the tab request. It
 * runs init to set up the toolbar, the wallet shortcut, the tab views and the shared two-digit
 * list. Next it observes profile and balance data, and finally it queues a request for the game
 * number list. Both requests finish later on the main thread, after init has assigned the views
 * their callbacks use. The number list is stored in GameNumberList and the profile list is saved
 * through RoomViewModel for other code to read.
 */
package com.peltelix.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.peltelix.AdapterClasses.MyAdapter;
import com.peltelix.Classes.ProgressBar;
import com.peltelix.Connection.ApiConfig;
import com.peltelix.Connection.AppConfig;
import com.peltelix.Models.DataResponse;
import com.peltelix.Models.ProfileDetailsModal;
import com.peltelix.Models.TabGameList;
import com.peltelix.Mvvm.DataViewModel;
import com.peltelix.R;
import com.peltelix.RoomDatabase.ProfileDetailListTable;
import com.peltelix.RoomDatabase.RoomViewModel;
import com.peltelix.Utility.GameNumberList;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GameCategoriesActivity extends AppCompatActivity implements View.OnClickListener, Serializable {

    public TabLayout tabLayout;
    public ViewPager viewPager;
    /**
     * Filled from intent extras; any missing extra becomes null and replaces the empty default.
     */
    public String marketId = "",marketName = "",marketStatus = "",maxBet = "",minBet = "";
    public List<TabGameList> list = new ArrayList<>();
    /**
     * Static, so it is shared across instances; init clears and refills it each time the activity
     * is created.
     */
    public static List<String> countingList = new ArrayList<>();
    public TextView wallet_balanceToolbar,toolbarTitle;
    public RelativeLayout wallet;

    /**
     * noteViewModel stores profile data locally, and mainViewModel supplies the profile and
     * balance LiveData.
     */
    public RoomViewModel noteViewModel;
    public DataViewModel mainViewModel;

    public ProgressBar progressBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_categories);

        Intent intent = getIntent();
        progressBar = new ProgressBar(this);
        marketName = intent.getStringExtra("marketName");
        marketId = intent.getStringExtra("marketId");
        maxBet = intent.getStringExtra("maxBet");
        minBet = intent.getStringExtra("minBet");
        marketStatus = intent.getStringExtra("marketStatus");

        // Safe to call before init because the response callback cannot run until onCreate
        // returns, and by then viewPager and tabLayout are set.
        getListTab();

        init();
        mutablelivedata();

        singleDigite();

    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public void onClick(View view) {

    }

    public final void init() {

        Toolbar toolbar = findViewById(R.id.toolbar);
        wallet_balanceToolbar = toolbar.findViewById(R.id.wallet_balanceToolbar);
        toolbarTitle = toolbar.findViewById(R.id.toolbarTitle);
        toolbarTitle.setText(marketName);
        // Must be assigned before mutablelivedata runs, because the profile observer inserts
        // through it.
        noteViewModel = ViewModelProviders.of(this).get(RoomViewModel.class);

        setSupportActionBar(toolbar);

        wallet = toolbar.findViewById(R.id.wallet);
        wallet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                startActivity(new Intent(GameCategoriesActivity.this,WalletPageActivity.class));

            }
        });
        tabLayout = findViewById(R.id.tabLayout);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        viewPager = findViewById(R.id.viewPager);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_baseline_arrow_back_24);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Two-digit numbers "00" to "99"
        countingList.clear();
        // Values below ten get a leading zero, so i = 7 gives "07" and i = 42 gives "42", making
        // 100 entries from "00" to "99".
        for (int i = 0; i < 100; i++) {
            if (i < 10) {
                countingList.add("0" + String.valueOf(i));
            } else {
                countingList.add(String.valueOf(i));
            }
        }

    }

    /**
     * Loads the tab definitions for this market behind the progress dialog; non-2xx responses only
     * hide the dialog.
     */
    public void getListTab(){

        progressBar.showDialog();

        ApiConfig apiConfig = AppConfig.getRetrofit().create(ApiConfig.class);

        Call<DataResponse> call = apiConfig.getTabGameList(marketId,marketName);
        call.enqueue(new Callback<DataResponse>() {
            @Override
            public void onResponse(Call<DataResponse> call, Response<DataResponse> response) {

                progressBar.hideDiaolg();

                if (response.isSuccessful()){

                    if (response.body().getStatus().equalsIgnoreCase("success")){

                        list = response.body().getTabGameLists();

                        // When the list is null no adapter is set, so the pager and tabs stay
                        // empty with no message.
                        if (list != null){

                            // The adapter gets the tab count, the list and the market details
                            // taken from the intent.
                            MyAdapter adapter = new MyAdapter(getApplicationContext(),getSupportFragmentManager(),list.size(),list,marketId,marketName,marketStatus,maxBet,minBet);
                            viewPager.setAdapter(adapter);
                            // Builds one tab per adapter page and keeps the tab selection and
                            // swipes in sync.
                            tabLayout.setupWithViewPager(viewPager);

                        }

                    }else {

                        Toast.makeText(GameCategoriesActivity.this, "no any tab", Toast.LENGTH_SHORT).show();
                    }
                }

            }

            @Override
            public void onFailure(Call<DataResponse> call, Throwable t) {
                progressBar.hideDiaolg();

                Toast.makeText(GameCategoriesActivity.this, "Network Connection Failure", Toast.LENGTH_SHORT).show();

            }
        });

    }

    /**
     * Runs without the progress dialog; on success the number list is stored through
     * GameNumberList rather than kept on this activity.
     */
    public void singleDigite(){

        ApiConfig apiConfig = AppConfig.getRetrofit().create(ApiConfig.class);

        Call<DataResponse> call = apiConfig.getGameNumber();
        call.enqueue(new Callback<DataResponse>() {
            @Override
            public void onResponse(Call<DataResponse> call, Response<DataResponse> response) {

                if (response.isSuccessful()){

                    if (response.body().getStatus().equalsIgnoreCase("success")){

                        GameNumberList.setGameNumberList(response.body().getNumberList());
                    }
                    else {
                        Toast.makeText(getApplicationContext(), "List Can Not Fetch", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<DataResponse> call, Throwable t) {

                Toast.makeText(getApplicationContext(), "Network Conneciton Failure", Toast.LENGTH_SHORT).show();

            }
        });

    }

    /**
     * Observers are tied to this activity's lifecycle, so they stop delivering once it is
     * destroyed.
     */
    public void mutablelivedata(){

        mainViewModel = ViewModelProviders.of(this).get(DataViewModel.class);
        mainViewModel.profileDetails().observe(this, new Observer<List<ProfileDetailsModal>>() {
            @Override
            public void onChanged(List<ProfileDetailsModal> profileDetailsModals) {
                // Only a non-null, non-empty profile list is wrapped in a table row and inserted;
                // empty updates are ignored.
                if (profileDetailsModals != null && profileDetailsModals.size() > 0){
                    ProfileDetailListTable profileDetailListTable = new ProfileDetailListTable(profileDetailsModals);
                    noteViewModel.InsertProfileDetailList(profileDetailListTable);
                }
            }
        });

        mainViewModel.getwalletbalance().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {

                if (s != null){
                    // Prefixes the balance with the rupee sign (U+20B9); a null value leaves the
                    // previous text in place.
                    wallet_balanceToolbar.setText("\u20b9" + s);
                }

            }
        });

    }
}
