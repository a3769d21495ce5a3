/*
 * Lists the star-line markets and sends the user either to a market's category screen or to the
 * related history, rate and chart screens. onCreate binds the views first, then observes the
 * repository's market LiveData, which rebuilds the list whenever it emits. It also observes
 * profile details, which are written into a Room table. A second observer on that table copies the
 * first profile's wallet balance into the shared HomePageActivity.wallet_amt and into the toolbar.
 * The order in onCreate matters: the observers use onClickListener, recyclerView and
 * noteViewModel, which only exist after init has run.
 */
package com.peltelix.Activity;

import android.content.Intent;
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.peltelix.AdapterClasses.StarLineMarketAdapter;
import com.peltelix.Classes.ProgressBar;
import com.peltelix.Models.ProfileDetailsModal;
import com.peltelix.Models.StarLineMarketModel;
import com.peltelix.Mvvm.DataViewModel;
import com.peltelix.Mvvm.FetchDataRepository;
import com.peltelix.R;
import com.peltelix.RoomDatabase.ProfileDetailListTable;
import com.peltelix.RoomDatabase.RoomViewModel;

import java.util.ArrayList;
import java.util.List;

public class StarLineMarketActivity extends AppCompatActivity implements View.OnClickListener {
    public DataViewModel mainViewModel;
    public ProgressBar progressBar;
    public RoomViewModel noteViewModel;
    public RecyclerView recyclerView;
    public TextView toolbarTitle, historyStarLineBid, starLineWinningNumberHistory, starLineRate, starlinemarket;
    /**
     * Static, so it holds the toolbar view of whichever instance ran init most recently, and
     * roomdatabase writes the balance through it.
     */
    public  static TextView wallet_balanceToolbar;
    /**
     * Index of the last tapped market row, read from that row's view tag.
     */
    public int position;
    /**
     * Replaced as a whole by each non-null market emission; onClick indexes it with a row's tag,
     * so tags must be positions in this same list.
     */
    public List<StarLineMarketModel> list = new ArrayList<>();
    public View.OnClickListener onClickListener;
    public SwipeRefreshLayout homePageSwipe;
    /**
     * The two status and time strings are copied from the tapped market just before they are sent
     * as extras to the category screen.
     */
    public String statusStarLine , bettingTimeStarLine, marketName = "StarLineGame";
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_star_line_market);
        // init must come first, because the observers registered next rely on the fields it
        // assigns.
        init();
        mutablelivedata();
        roomdatabase();
    }

    public final void init() {
        Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar);
        wallet_balanceToolbar = toolbar.findViewById(R.id.wallet_balanceToolbar);
        toolbarTitle = (TextView) toolbar.findViewById(R.id.toolbarTitle);
        toolbarTitle.setText("Star Line Market");
        noteViewModel = ViewModelProviders.of(this).get(RoomViewModel.class);
        // Handed to the market rows, which report their taps through it.
        onClickListener = this::onClick;
        progressBar = new ProgressBar(this);
        recyclerView = (RecyclerView)findViewById(R.id.starLineMarketRecyclerView);
        starlinemarket = (TextView)findViewById(R.id.starlinemarket);
        historyStarLineBid = (TextView)findViewById(R.id.historyStarLineBid);
        starLineWinningNumberHistory = (TextView)findViewById(R.id.starLineWinningNumberHistory);
        starLineRate = (TextView)findViewById(R.id.starLineRate);
        historyStarLineBid.setOnClickListener(this);
        starLineWinningNumberHistory.setOnClickListener(this);
        starLineRate.setOnClickListener(this);
        starlinemarket.setOnClickListener(this::onClick);
        homePageSwipe = (SwipeRefreshLayout)findViewById(R.id.homePageSwipeStar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_baseline_arrow_back_24);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        homePageSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is stopped at once rather than when data arrives; the calls below
                // only start fresh fetches, whose results reach the screen through the observers.
                homePageSwipe.setRefreshing(false);
                FetchDataRepository.profileDetails();
                FetchDataRepository.getStarLineMarket();
                FetchDataRepository.getAdminDetails();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Market rows all share the startLineTopLayout id, so the row is told apart by its tag,
        // which must be an Integer or the cast throws.
        if (v.getId() == R.id.startLineTopLayout) {
            position = (Integer) v.getTag();
            bettingTimeStarLine = String.valueOf(list.get(position).getMarket_time());
            statusStarLine = String.valueOf(list.get(position).getActive_status());
            // Matching ignores case, so "ACTIVE" also opens the category screen; "Close" only
            // shows a toast, and any other status does nothing.
            if (list.get(position).getActive_status().equalsIgnoreCase("Active")) {
                Intent intent = new Intent(this, StarLineCategoryActivity.class);
                // These extra keys are the names the category screen has to read them back under.
                intent.putExtra("bettingTimeStarLine",bettingTimeStarLine);
                intent.putExtra("statusStarLine",statusStarLine);
                startActivity(intent);
            } else if (list.get(position).getActive_status().equalsIgnoreCase("Close")) {
                Toast.makeText(getApplicationContext(), "Betting Open Coming Soon Please Wait", Toast.LENGTH_LONG).show();
            }
        } else if(v.getId() == R.id.historyStarLineBid) {
            Intent intent = new Intent(this, StarLineTransectionHistoryAcitvity.class);
            startActivity(intent);
        } else if(v.getId() == R.id.starLineWinningNumberHistory){
            Intent intent = new Intent(this,StarLineWinningHistoryActivity.class);
            startActivity(intent);
        } else if(v.getId() == R.id.starLineRate){
            Intent intent = new Intent(this,StarLineRateActivity.class);
            startActivity(intent);
        } else if(v.getId() == R.id.starlinemarket){
            Intent intent = new Intent(this,StarLineChartActivity.class);
            startActivity(intent);
        }
    }

    // Profile Details
    public void mutablelivedata() {
        mainViewModel = ViewModelProviders.of(this).get(DataViewModel.class);
        // Each row carries its position as tag and reports taps to onClick.
        FetchDataRepository.getStarLineMarket().observe(this, starLineMarketModels -> {
            // A null emission keeps the previous list and adapter. Otherwise a new adapter wraps
            // the same list object that onClick later indexes.
            if (starLineMarketModels != null) {
                list = starLineMarketModels;
                recyclerView.setLayoutManager(new LinearLayoutManager(this));
                recyclerView.setAdapter(new StarLineMarketAdapter(list, this, onClickListener));
            }
        });
        mainViewModel.profileDetails().observe(this, new Observer<List<ProfileDetailsModal>>() {
            @Override
            public void onChanged(List<ProfileDetailsModal> profileDetailsModals) {
                // Null or empty results are skipped, so the stored profile row is not replaced
                // with nothing.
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
                    // Only the first table row and its first profile are read. The balance is kept
                    // in HomePageActivity's static field so other screens can reuse it.
                    HomePageActivity.wallet_amt = profileDetailListTables.get(0).getProfileDetailsModals().get(0).getMember_wallet_balance();
                    wallet_balanceToolbar.setText(HomePageActivity.wallet_amt);
                }
            }
        });
    }
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
