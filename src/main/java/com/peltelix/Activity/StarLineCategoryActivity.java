/*
 * Shows four images, one for each star-line game type, and opens ReplaceActivity with a fixed set
 * of extras for whichever image is tapped, passing on the betting time this screen received in its
 * own intent. While the screen opens it also fetches the game number list and stores it in the
 * static GameNumberList holder, where later screens can read it. The toolbar wallet balance is
 * kept in sync the same way as on the other screens: profile details from DataViewModel are saved
 * to Room through RoomViewModel, and Room's observed list updates HomePageActivity.wallet_amt and
 * the toolbar. init must run before the observers because it creates noteViewModel and finds the
 * toolbar views.
 */
package com.peltelix.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.peltelix.Classes.ProgressBar;
import com.peltelix.Connection.ApiConfig;
import com.peltelix.Connection.AppConfig;
import com.peltelix.Models.DataResponse;
import com.peltelix.Models.ProfileDetailsModal;
import com.peltelix.Mvvm.DataViewModel;
import com.peltelix.R;
import com.peltelix.RoomDatabase.ProfileDetailListTable;
import com.peltelix.RoomDatabase.RoomViewModel;
import com.peltelix.Utility.GameNumberList;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StarLineCategoryActivity extends AppCompatActivity implements View.OnClickListener {

    public TextView toolbarTitle;
    public ProgressBar progressBar;
    /**
     * Static, and reassigned in every init, so it refers to the toolbar view of the most recently
     * created instance.
     */
    public static TextView wallet_balanceToolbar;

    public ImageView imgSingleDigit, imgSinglePanna, imgDoublePanna, imgTriplePanna;

    /**
     * Both are read from the incoming intent's extras and are null when an extra is absent.
     */
    public String bettingTimeStarLine, bettingStatusStartLine;
    /**
     * The same value goes into the "status" extra of every intent built in onClick.
     */
    public String status = "starLineMarket";

    public DataViewModel mainViewModel;
    public RoomViewModel noteViewModel;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_star_line_category);

        Intent intent = getIntent();
        bettingTimeStarLine = intent.getStringExtra("bettingTimeStarLine");
        bettingStatusStartLine = intent.getStringExtra("statusStarLine");

        // Order matters: init sets noteViewModel and wallet_balanceToolbar, which the two observer
        // methods dereference.
        init();
        mutablelivedata();
        roomdatabase();
        // The number fetch needs no views, so it can run last; its result arrives asynchronously.
        singleDigite();
    }

    public void init() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        wallet_balanceToolbar = (TextView) toolbar.findViewById(R.id.wallet_balanceToolbar);
        toolbarTitle = (TextView) toolbar.findViewById(R.id.toolbarTitle);
        toolbarTitle.setText("Star Line Game");
        noteViewModel = ViewModelProviders.of(this).get(RoomViewModel.class);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_baseline_arrow_back_24);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        progressBar = new ProgressBar(this);

        imgSingleDigit = findViewById(R.id.imgstarLineSingelDigite);
        imgSinglePanna = findViewById(R.id.imgstarLineSinglePana);
        imgDoublePanna = findViewById(R.id.imgstarLineDoublePana);
        imgTriplePanna = findViewById(R.id.imgstarLineTriplePana);

        // Listeners are attached only after all four images have been looked up above.
        find();

    }

    public void find() {
        imgSingleDigit.setOnClickListener(this);
        imgSinglePanna.setOnClickListener(this);
        imgDoublePanna.setOnClickListener(this);
        imgTriplePanna.setOnClickListener(this);

    }


    @Override
    public void onClick(View view) {
        Intent intent;
        // Only the four image ids are handled; a click from any other view does nothing.
        switch (view.getId()) {

            // The typeId and gameId pairs are fixed per image: single digit sends 3 and 1, single
            // panna 5 and 3, double panna 6 and 4, triple panna 7 and 5, and gameChoiceId always
            // equals gameId.
            case R.id.imgstarLineSingelDigite:
                intent = new Intent(StarLineCategoryActivity.this, ReplaceActivity.class);
                intent.putExtra("typeId", "3");
                intent.putExtra("status", status);
                intent.putExtra("bettingTimeStarLine", bettingTimeStarLine);
                // The market extras carry the literal text "Null", not a null reference, so a
                // receiver checking for null will not detect them.
                intent.putExtra("marketId", "Null");
                intent.putExtra("gameId", "1");
                intent.putExtra("gameChoiceId", "1");
                intent.putExtra("marketName", "Null");
                intent.putExtra("marketStatus", "Null");
                startActivity(intent);
                break;

            case R.id.imgstarLineSinglePana:
                intent = new Intent(StarLineCategoryActivity.this, ReplaceActivity.class);
                intent.putExtra("typeId", "5");
                intent.putExtra("status", status);
                intent.putExtra("bettingTimeStarLine", bettingTimeStarLine);
                intent.putExtra("marketId", "Null");
                intent.putExtra("gameId", "3");
                intent.putExtra("gameChoiceId", "3");
                intent.putExtra("marketName", "Null");
                intent.putExtra("marketStatus", "Null");
                startActivity(intent);
                break;

            case R.id.imgstarLineDoublePana:
                intent = new Intent(StarLineCategoryActivity.this, ReplaceActivity.class);
                intent.putExtra("typeId", "6");
                intent.putExtra("status", status);
                intent.putExtra("bettingTimeStarLine", bettingTimeStarLine);
                intent.putExtra("marketId", "Null");
                intent.putExtra("gameId", "4");
                intent.putExtra("gameChoiceId", "4");
                intent.putExtra("marketName", "Null");
                intent.putExtra("marketStatus", "Null");
                startActivity(intent);
                break;

            case R.id.imgstarLineTriplePana:
                intent = new Intent(StarLineCategoryActivity.this, ReplaceActivity.class);
                intent.putExtra("typeId", "7");
                intent.putExtra("status", status);
                intent.putExtra("bettingTimeStarLine", bettingTimeStarLine);
                intent.putExtra("marketId", "Null");
                intent.putExtra("gameId", "5");
                intent.putExtra("gameChoiceId", "5");
                intent.putExtra("marketName", "Null");
                intent.putExtra("marketStatus", "Null");
                startActivity(intent);
                break;
        }
    }

    /**
     * Stores the fetched numbers in the static GameNumberList so the game screens opened from here
     * can read them. If a game image is tapped before this callback runs, this call has not yet
     * set the list.
     */
    public void singleDigite() {

        ApiConfig apiConfig = AppConfig.getRetrofit().create(ApiConfig.class);
        Call<DataResponse> call = apiConfig.getGameNumber();
        call.enqueue(new Callback<DataResponse>() {
            @Override
            public void onResponse(Call<DataResponse> call, Response<DataResponse> response) {
                String status;
                // A non-2xx response is ignored without a message, and GameNumberList keeps its
                // previous contents.
                if (response.isSuccessful()) {
                    status = response.body().getStatus();
                    if (status.equalsIgnoreCase("success")) {
                        GameNumberList.setGameNumberList(response.body().getNumberList());
                    } else {
                        // The application context is used for the toast, so it does not depend on
                        // this activity still being shown.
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

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    public void mutablelivedata() {
        mainViewModel = ViewModelProviders.of(this).get(DataViewModel.class);
        mainViewModel.profileDetails().observe(this, new Observer<List<ProfileDetailsModal>>() {
            @Override
            public void onChanged(List<ProfileDetailsModal> profileDetailsModals) {
                // Null or empty profile lists are not written, so stored data survives a blank
                // emission.
                if (profileDetailsModals != null && profileDetailsModals.size() > 0) {
                    ProfileDetailListTable profileDetailListTable = new ProfileDetailListTable(profileDetailsModals);
                    noteViewModel.InsertProfileDetailList(profileDetailListTable);
                }
            }
        });
    }

    public void roomdatabase() {
        noteViewModel.getprofiledetailslist().observe(this, new Observer<List<ProfileDetailListTable>>() {
            @Override
            public void onChanged(List<ProfileDetailListTable> profileDetailListTables) {
                if (profileDetailListTables != null && profileDetailListTables.size() > 0) {
                    // Reads the first profile of the first Room row and also writes it to the
                    // static HomePageActivity.wallet_amt shared with other screens.
                    HomePageActivity.wallet_amt = profileDetailListTables.get(0).getProfileDetailsModals().get(0).getMember_wallet_balance();
                    wallet_balanceToolbar.setText(HomePageActivity.wallet_amt);
                }
            }
        });

    }


}
