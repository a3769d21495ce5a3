/*
 * Sets up a toolbar with a back arrow, then observes the LiveData from
 * FetchDataRepository.getStarLineMarket(), tied to this activity's lifecycle. Updates therefore
 * arrive only while the screen is active and stop when it is destroyed. Every emission either
 * installs a new adapter built on that list or shows the no-data text.
 */
package com.peltelix.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.peltelix.AdapterClasses.StarLineWinningHistoryAdapter;
import com.peltelix.Mvvm.FetchDataRepository;
import com.peltelix.R;

/**
 * Lists the star line times with their winning numbers, or a no-data text when there are none.
 */
public class StarLineWinningHistoryActivity extends AppCompatActivity {

    public RecyclerView recyclerView;
    public TextView txt_nodata;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_star_line_winning_history);
        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView toolbarTitle = toolbar.findViewById(R.id.toolbarTitle);
        toolbarTitle.setText("Star Line Winning History");
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_baseline_arrow_back_24);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        recyclerView = findViewById(R.id.starLineWinningRecycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        txt_nodata = findViewById(R.id.txt_nodata);
        // A null or empty emission only makes the no-data text visible. An adapter set by an
        // earlier emission stays attached beneath it.
        FetchDataRepository.getStarLineMarket().observe(this, list -> {
            if (list != null && list.size() > 0) {
                // A fresh adapter is built for each non-empty emission instead of updating the old
                // one, so the rows always reflect the latest list.
                recyclerView.setAdapter(new StarLineWinningHistoryAdapter(this, list));
                txt_nodata.setVisibility(View.GONE);
            } else {
                txt_nodata.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Makes the toolbar's up arrow behave like the back key.
        onBackPressed();
        return true;
    }
}
