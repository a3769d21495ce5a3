/*
 * Shows a market's chart as a vertical list of weeks, fetched from the server using the market id
 * passed in the launching intent. onCreate inflates the layout and calls init, which binds the
 * views and toolbar in finds, attaches an adapter over an empty list, reads the market id and then
 * starts the request in marketListModel. When the request returns, its list replaces the field and
 * is handed to the adapter through setData. The btn_default view is shown whenever no rows can be
 * displayed.
 */
package com.peltelix.Activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.peltelix.Classes.ProgressBar;
import com.peltelix.Connection.ApiConfig;
import com.peltelix.Connection.AppConfig;
import com.peltelix.Models.ChartDayListModel;
import com.peltelix.Models.DataResponse;
import com.peltelix.R;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChartActivity extends AppCompatActivity implements View.OnClickListener {
    public RecyclerView list_chart;
    public ProgressBar progressBar;
    public TextView btn_default,toolbarTitle;
    public String marketid;
    /**
     * This activity's toolbar balance view.
     */
    public TextView wallet_balanceToolbar;
    public WeekChartListAdapter weekChartListAdapter;
    /**
     * Starts empty so the adapter has a list to bind before the response arrives; the response
     * later replaces this reference rather than filling it.
     */
    public List<List<ChartDayListModel>> chartdaylistmodel = new ArrayList<>();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chart);
        init();

    }

    public void init() {
        finds();
        LinearLayoutManager llm = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        list_chart.setLayoutManager(llm);
        weekChartListAdapter = new WeekChartListAdapter(this, chartdaylistmodel, this::onClick);
        list_chart.setAdapter(weekChartListAdapter);
        // Read before marketListModel runs, because the request is made with this value; with no
        // "MarketId" extra it is null.
        marketid = getIntent().getStringExtra("MarketId");
        marketListModel();


    }

    public void finds() {
        progressBar=new ProgressBar(this);
        list_chart = findViewById(R.id.list_chart);
        btn_default = findViewById(R.id.btn_default);
        Toolbar toolbar_home = findViewById(R.id.toolbar);
        wallet_balanceToolbar = toolbar_home.findViewById(R.id.wallet_balanceToolbar);
        toolbarTitle = toolbar_home.findViewById(R.id.toolbarTitle);
        setSupportActionBar(toolbar_home);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_baseline_arrow_back_24);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.toolbarTitle.setText("Chart");
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's up arrow acts like the back button, and returning true reports the event
        // as handled.
        onBackPressed();
        return true;
    }


    public final void marketListModel() {
        // The dialog is hidden in both callbacks, so every outcome that reaches a callback
        // dismisses it.
        progressBar.showDialog();
        ApiConfig apiConfig = AppConfig.getRetrofit().create(ApiConfig.class);
        final Call<DataResponse> call = apiConfig.getMarketChartList(marketid);
        call.enqueue(new Callback<DataResponse>() {
            @Override
            public void onResponse(Call<DataResponse> call, Response<DataResponse> response) {
                progressBar.hideDiaolg();
                if (response.isSuccessful()) {
                    // Only a status of "success", compared without regard to case, loads data; any
                    // other status shows btn_default.
                    if (response.body().getStatus().equalsIgnoreCase("success")) {
                        chartdaylistmodel = response.body().getChartdaylistmodel();
                        if (chartdaylistmodel.size() > 0) {
                            // setData must receive the new list because reassigning the field does
                            // not change the list object the adapter was built with.
                            weekChartListAdapter.setData(chartdaylistmodel);
                            btn_default.setVisibility(View.GONE);
                        } else {
                            btn_default.setVisibility(View.VISIBLE);
                        }
                    } else {
                        btn_default.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFailure(Call<DataResponse> call, Throwable t) {
                progressBar.hideDiaolg();
                // On a network or conversion failure the empty-state view is shown and the
                // exception is logged under the "Error" tag.
                btn_default.setVisibility(View.VISIBLE);
                Log.i("Error", t.toString());
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }

    }
}
