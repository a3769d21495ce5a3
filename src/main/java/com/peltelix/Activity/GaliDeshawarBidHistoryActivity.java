/*
 * Shows a member's bid history between two dates chosen on screen. init sets up the toolbar with
 * its wallet view hidden, reads the member id from shared preferences, wires the two date views
 * and the show button to onClick, and fills both dates with today. Tapping a date opens a picker
 * that rewrites that view's text. Tapping the button reads both texts at that moment and requests
 * the history, then either shows the returned list through a new TransectionHistoryAdapter or
 * hides the list and shows a message.
 */
package com.peltelix.Activity;

import android.app.DatePickerDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.peltelix.AdapterClasses.TransectionHistoryAdapter;
import com.peltelix.Classes.ProgressBar;
import com.peltelix.Connection.ApiConfig;
import com.peltelix.Connection.AppConfig;
import com.peltelix.Models.DataResponse;
import com.peltelix.Models.TransectionHistoryModel;
import com.peltelix.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GaliDeshawarBidHistoryActivity extends AppCompatActivity implements View.OnClickListener {
    public TextView dateFrom, dateTo;
    public String getCurrentDate;
    public int year, month, dayOfMonth;
    public String memberId;
    public AppCompatButton showBidHistoryBtn;
    public ProgressBar progressBar;
    public RecyclerView recyclerView;
    public LinearLayoutManager llm;
    public Toolbar toolbar;
    public String status;
    public RelativeLayout wallet;
    public TransectionHistoryAdapter adapter;
    public List<TransectionHistoryModel> list = new ArrayList<>();
    /**
     * Filled from the date views each time the history is requested, so they hold the dates last
     * sent.
     */
    public String dateToString = "", dateFromString = "";

    public TextView txt;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gali_deshawar_bid_history);
        init();
    }

    public void finds() {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_baseline_arrow_back_24);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        TextView toolbarTitle = toolbar.findViewById(R.id.toolbarTitle);
        toolbarTitle.setText(getString(R.string.gali_bid));
        // The wallet view inside the toolbar is hidden on this screen.
        wallet = toolbar.findViewById(R.id.wallet);
        wallet.setVisibility(View.GONE);
    }

    public final void init() {
        finds();

        SharedPreferences sharedPreferences = getSharedPreferences("CustomerDetails", MODE_PRIVATE);
        // Defaults to the empty string when no customer id has been saved.
        memberId = sharedPreferences.getString("CustomerId", "");
        progressBar = new ProgressBar(this);
        dateFrom = findViewById(R.id.dateFrom);
        dateTo = findViewById(R.id.dateTo);
        showBidHistoryBtn = findViewById(R.id.showBidHistoryBtn);
        recyclerView = findViewById(R.id.bidHistoryRecycler);
        txt = findViewById(R.id.txt);

        showBidHistoryBtn.setOnClickListener(this);
        dateFrom.setOnClickListener(this);
        dateTo.setOnClickListener(this);

        // The initial dates are zero-padded, so a month of 3 appears as "03".
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        getCurrentDate = sdf.format(new Date());
        dateTo.setText(getCurrentDate);
        dateFrom.setText(getCurrentDate);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.dateFrom) {
            // The picker always opens on today's date, whatever date the view currently shows.
            Calendar calendar = Calendar.getInstance();
            year = calendar.get(Calendar.YEAR);
            month = calendar.get(Calendar.MONTH);
            // These fields only seed the dialog; the listener gets its own year, month and day
            // parameters, which shadow them.
            dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);

            DatePickerDialog datePickerDialog = new DatePickerDialog(GaliDeshawarBidHistoryActivity.this, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                    // Calendar months run 0 to 11, hence the +1; the parts are not zero-padded, so
                    // month index 2 and day 5 give "-3-5", unlike the padded initial text.
                    dateFrom.setText(year + "-" + (month + 1) + "-" + dayOfMonth);
                }
            }, year, month, dayOfMonth);
            datePickerDialog.show();

        } else if (v.getId() == R.id.dateTo) {
            final Calendar c = Calendar.getInstance();
            year = c.get(Calendar.YEAR);
            month = c.get(Calendar.MONTH);
            dayOfMonth = c.get(Calendar.DAY_OF_MONTH);

            DatePickerDialog datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                    dateTo.setText(year + "-" + (month + 1) + "-" + dayOfMonth);
                }
            }, year, month, dayOfMonth);

            datePickerDialog.show();


        } else if (v.getId() == R.id.showBidHistoryBtn) {
            getListBidHistory();
        }
    }


    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    public final void getListBidHistory() {

        // Texts are read at click time, so whatever the pickers last set, or today by default, is
        // what gets sent.
        dateToString = dateTo.getText().toString().trim();
        dateFromString = dateFrom.getText().toString().trim();

        progressBar.showDialog();
        ApiConfig apiConfig = AppConfig.getRetrofit().create(ApiConfig.class);
        // Arguments go as member id, then from date, then to date.
        Call<DataResponse> call = apiConfig.getdelhiBidHistory(memberId, dateFromString, dateToString);
        call.enqueue(new Callback<DataResponse>() {
            @Override
            public void onResponse(Call<DataResponse> call, Response<DataResponse> response) {
                progressBar.hideDiaolg();
                // A response that is not successful only dismisses the dialog, leaving the
                // previous list and message as they were.
                if (response.isSuccessful()) {
                    status = response.body().getStatus();
                    if (status.equalsIgnoreCase("success")) {
                        // Each success builds a fresh layout manager and adapter over the returned
                        // list rather than updating the existing ones.
                        list = response.body().getTransectionHistoryList();
                        llm = new LinearLayoutManager(getApplicationContext());
                        recyclerView.setLayoutManager(llm);

                        adapter = new TransectionHistoryAdapter(getApplicationContext(), list);
                        recyclerView.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                        // The message view is hidden so it does not linger from an earlier empty
                        // result.
                        txt.setVisibility(View.GONE);

                    } else {
                        // On a non-success status the previously shown list is cleared, and the
                        // message is shown instead.
                        recyclerView.setAdapter(null);
                        txt.setText("No Any Transactions");
                        txt.setVisibility(View.VISIBLE);

                    }

                }
            }

            @Override
            public void onFailure(Call<DataResponse> call, Throwable t) {
                // On failure the toast is shown and the dialog dismissed, and the list keeps its
                // earlier contents.
                Toast.makeText(getApplicationContext(), "Network Connection Failure", Toast.LENGTH_SHORT).show();
                progressBar.hideDiaolg();
            }
        });
    }
}
