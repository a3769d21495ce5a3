/*
 * Loads the star-line chart from the server and shows it in a RecyclerView, with a progress dialog
 * covering the request. If the server status is not success, a no-data text is shown instead. init
 * finds the views, sets up the toolbar and then starts the request, so the callback can rely on
 * recyclerView and txt_nodata being set.
 */
package com.peltelix.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.peltelix.AdapterClasses.StarLineChartAdapter;
import com.peltelix.Classes.ProgressBar;
import com.peltelix.Connection.ApiConfig;
import com.peltelix.Connection.AppConfig;
import com.peltelix.Models.DataResponse;
import com.peltelix.Models.StarLineChartModel;
import com.peltelix.R;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StarLineChartActivity extends AppCompatActivity {

    public RecyclerView recyclerView;
    public TextView toolbarTitle, txt_nodata;
    public ProgressBar progressBar;
    public static TextView wallet_balanceToolbar;
    public String status;
    public StarLineChartAdapter adapter;
    public LinearLayoutManager llm;
    /**
     * Replaced by the list from each successful response.
     */
    public List<StarLineChartModel> list;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_star_line_chart);

        init();
    }

    public final void init() {
        progressBar = new ProgressBar(this);
        recyclerView = findViewById(R.id.listTimeCartStarLine);
        txt_nodata = findViewById(R.id.txt_nodata);

        Toolbar toolbar = findViewById(R.id.toolbar);

        wallet_balanceToolbar = (TextView) toolbar.findViewById(R.id.wallet_balanceToolbar);
        toolbarTitle = (TextView) toolbar.findViewById(R.id.toolbarTitle);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_baseline_arrow_back_24);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        toolbarTitle.setText("Star Line Chart");

        // Called last in init because the callback writes to recyclerView and txt_nodata.
        getChartStarLine();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    public final void getChartStarLine(){
        // The dialog is hidden in onFailure and on every response in onResponse.
        progressBar.showDialog();
        ApiConfig apiConfig = AppConfig.getRetrofit().create(ApiConfig.class);
        Call<DataResponse> call = apiConfig.getStarLineChart();
        call.enqueue(new Callback<DataResponse>() {
            @Override
            public void onResponse(Call<DataResponse> call, Response<DataResponse> response) {
                // Dismissed before any status check, so error and non-success replies also clear
                // the dialog.
                progressBar.hideDiaolg();
                if (response.isSuccessful()) {
                    status = response.body().getStatus();
                    if (status.equalsIgnoreCase("success")) {
                        // There is no size check here: an empty list gives an empty RecyclerView
                        // while the no-data text stays hidden.
                        list=response.body().getStarLineChartModels();

                        llm = new LinearLayoutManager(getApplicationContext());
                        recyclerView.setLayoutManager(llm);
                        adapter = new StarLineChartAdapter(list, getApplicationContext());
                        recyclerView.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                        txt_nodata.setVisibility(View.GONE);

                    } else {
                        // Only a non-success status shows this text; a non-2xx response leaves the
                        // views unchanged.
                        txt_nodata.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFailure(Call<DataResponse> call, Throwable t) {
                Toast.makeText(getApplicationContext(), "Network Connection Failure", Toast.LENGTH_SHORT).show();
                // Hidden here as well, so a failed request never leaves the dialog open.
                progressBar.hideDiaolg();
            }
        });

    }
}
