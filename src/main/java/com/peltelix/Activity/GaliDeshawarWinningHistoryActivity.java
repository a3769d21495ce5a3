/*
 * Shows a member's winning history for a chosen date range. init reads the stored customer id,
 * fills both date fields with today's date and routes clicks from the two date fields and the
 * button to onClick. Each date field opens a picker that rewrites that field's text. The button
 * calls getListWinningHistory, which sends the text in the fields at that moment, along with the
 * member id. On a "success" status it rebuilds the list; otherwise it clears the list and shows a
 * message. The progress dialog opens before each request and is hidden in both Retrofit callbacks.
 */
package com.peltelix.Activity;

import android.app.DatePickerDialog;
import android.content.Context;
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

public class GaliDeshawarWinningHistoryActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * memberId is empty when no customer id was ever stored; the two date strings are copied from
     * the fields just before each request, and status keeps the last response's status.
     */
    public String memberId,getCurrentDate,dateToString="",dateFromString = "",status;
    public ProgressBar progressBar;

    public TextView dateTo,dateFrom,txt;
    /**
     * Each picker opening overwrites these with the current calendar date, so a picker always
     * starts on today rather than on the date already shown in its field.
     */
    public int year,month,dayOfMonth;

    public AppCompatButton showBidHistoryBtn;
    public RecyclerView recyclerView;
    public LinearLayoutManager llm;
    public TransectionHistoryAdapter adapter;

    /**
     * Replaced by the server's list on every successful response, not appended to.
     */
    public List<TransectionHistoryModel> list = new ArrayList<>();

    public Toolbar toolbar;
    public RelativeLayout wallet;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gali_deshawar_winning_history);
        init();
    }

    /**
     * setSupportActionBar must run before the getSupportActionBar calls so that they configure
     * this toolbar; the wallet area in the toolbar is hidden on this screen.
     */
    public void finds(){
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_baseline_arrow_back_24);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        TextView toolbarTitle = toolbar.findViewById(R.id.toolbarTitle);
        toolbarTitle.setText(getString(R.string.gali_winning));
        wallet = toolbar.findViewById(R.id.wallet);
        wallet.setVisibility(View.GONE);
    }

    public final void init() {
        finds();
        // With an empty default, a missing customer id is still sent to the server as an empty
        // string.
        SharedPreferences sharedPreferences = getSharedPreferences("CustomerDetails", Context.MODE_PRIVATE);
        memberId = sharedPreferences.getString("CustomerId","");

        progressBar = new ProgressBar(this);
        dateFrom = findViewById(R.id.dateFrom);
        dateTo = findViewById(R.id.dateTo);
        showBidHistoryBtn = findViewById(R.id.showBidHistoryBtn);

        recyclerView = findViewById(R.id.bidHistoryRecycler);
        txt = findViewById(R.id.txt);

        showBidHistoryBtn.setOnClickListener(this);
        dateFrom.setOnClickListener(this);
        dateTo.setOnClickListener(this);

        // The pattern zero-pads month and day, so both fields start as the same padded date and a
        // first request covers a single day.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        getCurrentDate = sdf.format(new Date());
        dateTo.setText(getCurrentDate);
        dateFrom.setText(getCurrentDate);

    }

    /**
     * Reads both fields, shows the dialog and queues the request; results arrive later on the
     * callback.
     */
    public final void getListWinningHistory(){

        dateToString = dateTo.getText().toString().trim();
        dateFromString = dateFrom.getText().toString().trim();

        progressBar.showDialog();

        ApiConfig apiConfig = AppConfig.getRetrofit().create(ApiConfig.class);

        // The from date is passed before the to date.
        Call<DataResponse> call = apiConfig.getDelhiWinningHistory(memberId,dateFromString,dateToString);
        call.enqueue(new Callback<DataResponse>() {
            @Override
            public void onResponse(Call<DataResponse> call, Response<DataResponse> response) {

                // The dialog is hidden before the HTTP result is checked, so it closes for error
                // responses too; in that case the list and message stay as they were.
                progressBar.hideDiaolg();

                if (response.isSuccessful()){
                    status = response.body().getStatus();

                    if (status.equalsIgnoreCase("success")){
                        list = response.body().getTransectionHistoryList();
                        // A fresh layout manager and adapter are built on every successful
                        // response, so old rows are dropped rather than merged.
                        llm = new LinearLayoutManager(getApplicationContext());
                        recyclerView.setLayoutManager(llm);
                        adapter = new TransectionHistoryAdapter(getApplicationContext(),list);
                        recyclerView.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                        txt.setVisibility(View.GONE);
                    }else {
                        // Removing the adapter clears rows from an earlier search before the empty
                        // message is shown.
                        recyclerView.setAdapter(null);
                        txt.setText("No Any Transactions");
                        txt.setVisibility(View.VISIBLE);
                    }


                }
            }

            @Override
            public void onFailure(Call<DataResponse> call, Throwable t) {

                Toast.makeText(getApplicationContext(), "Network Connection Failure", Toast.LENGTH_SHORT).show();
                progressBar.hideDiaolg();
            }
        });
    }

    @Override
    public void onClick(View view) {

        // All three listeners share this method, and the branch is chosen by the clicked view's
        // id.
        if (view.getId() == R.id.dateFrom){

            Calendar calendar = Calendar.getInstance();
            year = calendar.get(Calendar.YEAR);
            month = calendar.get(Calendar.MONTH);
            dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);

            DatePickerDialog datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {

                    // DatePicker months are zero-based, hence +1; month and day are not padded, so
                    // the third month's fifth day is written as "-3-5", unlike the "-03-05" form
                    // set in init.
                    dateFrom.setText(year + "-" +(month +1) +"-" +dayOfMonth);

                }
            },year,month,dayOfMonth);

            datePickerDialog.show();

        }else if (view.getId() == R.id.dateTo){
            Calendar c = Calendar.getInstance();
            year = c.get(Calendar.YEAR);
            month = c.get(Calendar.MONTH);
            dayOfMonth = c.get(Calendar.DAY_OF_MONTH);

            DatePickerDialog datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {

                    // The same zero-based month and unpadded format apply to the end date.
                    dateTo.setText(year + "-" + (month+1) + "-" + dayOfMonth);

                }
            },year,month,dayOfMonth);
            datePickerDialog.show();

        }else if (view.getId() == R.id.showBidHistoryBtn){
            // Requests use the text currently shown in the fields, not the picker variables.
            getListWinningHistory();
        }

    }

    /**
     * The toolbar's back arrow behaves like the system back button.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
