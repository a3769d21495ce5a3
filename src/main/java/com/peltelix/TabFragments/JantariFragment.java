/*
 * Runs the Jantari betting screen. init builds the rows from GameCategoriesActivity.countingList
 * with one shared TextWatcher, so any edit recomputes totalAmountGame from amounts() and shows it.
 * mutablelivedata fetches the profile, keeps the betting status and wallet balance, and saves the
 * list in the Room store. On submit, onClick runs its checks in a fixed order and jantariGame
 * sends the amounts as one JSON body, showing a success card on a "success" answer.
 */
package com.peltelix.TabFragments;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.peltelix.Activity.GameCategoriesActivity;
import com.peltelix.Activity.HomePageActivity;
import com.peltelix.AdapterClasses.JantariAdapter;
import com.peltelix.Classes.ProgressBar;
import com.peltelix.Connection.ApiConfig;
import com.peltelix.Connection.AppConfig;
import com.peltelix.Models.DataResponse;
import com.peltelix.Models.JantariViewmodel;
import com.peltelix.Mvvm.DataViewModel;
import com.peltelix.R;
import com.peltelix.RoomDatabase.ProfileDetailListTable;
import com.peltelix.RoomDatabase.RoomViewModel;
import com.peltelix.Utility.JsonDeserializer;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Jantari: one row per number "00" to "99", each with its own amount. The market's minimum and
 * maximum bet apply to each number; the total is checked against the wallet.
 */
public class JantariFragment extends Fragment implements View.OnClickListener {

    /**
     * Filled by JantariAdapter when it binds a row: each row's number label and amount field.
     */
    public static List<JantariViewmodel> jantariViewmodels = new ArrayList<>();

    public View view;
    public String marketId, gameId, marketName, marketStatus, minBet, maxBet;
    public String memberId = "", bettingstatus = "";
    public String gameName = "Jantari";
    public RecyclerView jantariRecycler;
    public TextView jantariTotalAmount, jantariSubmit;
    public CardView crad_view;
    public Button success_btn;
    public JantariAdapter adapter;
    /**
     * Recomputed by the TextWatcher from all rows on every edit; onClick compares this stored
     * total, not a fresh sum, against the wallet.
     */
    public int totalAmountGame = 0;
    public ProgressBar progressBar;
    public DataViewModel mainViewModel;
    public RoomViewModel noteViewModel;

    /**
     * Used when the system recreates the fragment; onCreate takes the values back from the
     * arguments.
     */
    public JantariFragment() {
    }

    public JantariFragment(String marketId, String gameId, String marketName, String marketStatus, String minBet, String maxBet) {
        this.marketId = marketId;
        this.gameId = gameId;
        this.marketName = marketName;
        this.marketStatus = marketStatus;
        this.minBet = minBet;
        this.maxBet = maxBet;
        // Also kept in the arguments, which outlive the fragment when the system recreates it.
        Bundle arguments = new Bundle();
        arguments.putStringArray("values", new String[]{marketId, gameId, marketName, marketStatus, minBet, maxBet});
        setArguments(arguments);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String[] values = getArguments().getStringArray("values");
        marketId = values[0];
        gameId = values[1];
        marketName = values[2];
        marketStatus = values[3];
        minBet = values[4];
        maxBet = values[5];
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_jantari, container, false);
        memberId = getActivity().getSharedPreferences("CustomerDetails", Context.MODE_PRIVATE).getString("CustomerId", "");
        init();
        mutablelivedata();
        return view;
    }

    public void init() {
        progressBar = new ProgressBar(getActivity());
        // Scoped to the activity, so fragments of the same activity share it and its Room
        // instance.
        noteViewModel = ViewModelProviders.of(getActivity()).get(RoomViewModel.class);
        jantariRecycler = view.findViewById(R.id.jantariRecycler);
        jantariTotalAmount = view.findViewById(R.id.jantariTotalAmount);
        jantariSubmit = view.findViewById(R.id.jantariSubmit);
        crad_view = view.findViewById(R.id.jantari_success_layout);
        success_btn = view.findViewById(R.id.sucess_jantari_btn);
        crad_view.setVisibility(View.GONE);
        jantariSubmit.setOnClickListener(this);
        adapter = new JantariAdapter(getContext(), GameCategoriesActivity.countingList, new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reset before summing, so the total reflects the current text of every row
                // instead of adding the change; rows 07 = 20 and 45 = 30 give 50, and clearing 45
                // then gives 20.
                totalAmountGame = 0;
                for (int amount : amounts().values()) {
                    totalAmountGame += amount;
                }
                jantariTotalAmount.setText(String.valueOf(totalAmountGame));
            }
        });
        jantariRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        jantariRecycler.setAdapter(adapter);
    }

    /**
     * The amount typed for each number, in row order. Rows are told apart by the number their
     * label shows now.
     */
    public Map<String, Integer> amounts() {
        // LinkedHashMap keeps row order for the JSON sent later; if two rows show the same label,
        // the later amount replaces the earlier one.
        Map<String, Integer> amounts = new LinkedHashMap<>();
        for (JantariViewmodel row : jantariViewmodels) {
            String amount = ((EditText) row.getViewetxt()).getText().toString().trim();
            // Blank fields are left out, so a number with no amount is neither checked against the
            // limits nor sent.
            if (!amount.isEmpty()) {
                amounts.put(((TextView) row.getViewtext()).getText().toString(), Integer.parseInt(amount));
            }
        }
        return amounts;
    }

    public void mutablelivedata() {
        // Activity-scoped and shared with other fragments of the same activity; profileDetails()
        // starts a new fetch each time the view is created.
        mainViewModel = ViewModelProviders.of(getActivity()).get(DataViewModel.class);
        // Each new profile list is appended as a new Room row, so the table grows by one row per
        // successful fetch.
        mainViewModel.profileDetails().observe(getViewLifecycleOwner(), profileDetailsModals -> {
            if (profileDetailsModals != null && profileDetailsModals.size() > 0) {
                ProfileDetailListTable profileDetailListTable = new ProfileDetailListTable(profileDetailsModals);
                // Taken from the first entry; until a profile arrives bettingstatus stays empty,
                // which onClick treats as not active.
                bettingstatus = profileDetailsModals.get(0).getMember_bettingstatus();
                // Stored in a static field of HomePageActivity, which onClick parses for the
                // wallet check.
                HomePageActivity.wallet_amt = profileDetailsModals.get(0).getMember_wallet_balance();
                noteViewModel.InsertProfileDetailList(profileDetailListTable);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Read once so the checks below and the request use the same amounts.
        Map<String, Integer> amounts = amounts();
        // minBet and maxBet come from the constructor arguments and are parsed on every click.
        int minimum = Integer.parseInt(minBet), maximum = Integer.parseInt(maxBet);
        // The first failing check shows its message and stops; with a minimum of 10, rows 07 = 5
        // and 45 = 500 report the minimum even if 500 is above the maximum.
        if (marketStatus.equalsIgnoreCase("Close")) {
            Toast.makeText(getContext(), "Betting has been close on today", Toast.LENGTH_SHORT).show();
        } else if (amounts.isEmpty()) {
            Toast.makeText(getContext(), "please Enter Amount", Toast.LENGTH_SHORT).show();
        } else if (Integer.parseInt(HomePageActivity.wallet_amt) < totalAmountGame) {
            Toast.makeText(getContext(), "Insufficient Fund on Wallet", Toast.LENGTH_SHORT).show();
        } else if (amounts.values().stream().anyMatch(amount -> amount < minimum)) {
            Toast.makeText(getContext(), "Minimum betting amount is " + minimum, Toast.LENGTH_SHORT).show();
        } else if (amounts.values().stream().anyMatch(amount -> amount > maximum)) {
            Toast.makeText(getContext(), "maximum betting amount is " + maximum, Toast.LENGTH_SHORT).show();
        } else if (!bettingstatus.equalsIgnoreCase("Active")) {
            Toast.makeText(getActivity(), "You Betting has been deactivated.Please Contact Admin to reactivate your Betting", Toast.LENGTH_LONG).show();
        } else {
            jantariGame(amounts);
        }
    }

    public void jantariGame(Map<String, Integer> amounts) {
        // Each entry becomes one object with the number and its amount as a string, e.g.
        // {"number":"07","amount":"20"}.
        JsonArray jsonArray = new JsonArray();
        for (Map.Entry<String, Integer> entry : amounts.entrySet()) {
            JsonObject bet = new JsonObject();
            bet.addProperty("number", entry.getKey());
            bet.addProperty("amount", String.valueOf(entry.getValue()));
            jsonArray.add(bet);
        }
        JsonObject jsonObject = new JsonObject();
        // The bets go under "openGame", while the total below is added as a JSON number, unlike
        // the per-bet amounts.
        jsonObject.add("openGame", jsonArray);
        jsonObject.addProperty("MemberId", memberId);
        jsonObject.addProperty("MarketId", marketId);
        jsonObject.addProperty("GameId", gameId);
        jsonObject.addProperty("status", "Active");
        jsonObject.addProperty("MarketName", marketName);
        jsonObject.addProperty("GameName", gameName);
        jsonObject.addProperty("totalAmountGame", totalAmountGame);
        progressBar.showDialog();
        ApiConfig apiConfig = AppConfig.getRetrofit().create(ApiConfig.class);
        Call<DataResponse> call = apiConfig.setOpenGameDetails(JsonDeserializer.serializeJson(jsonObject));
        call.enqueue(new Callback<DataResponse>() {
            @Override
            public void onResponse(Call<DataResponse> call, Response<DataResponse> response) {
                progressBar.hideDiaolg();
                if (response.isSuccessful()) {
                    String status = response.body().getStatus();
                    if (status.equalsIgnoreCase("success")) {
                        Toast.makeText(getContext(), "Jantari Bet Success", Toast.LENGTH_SHORT).show();
                        // Starts a new profile fetch so the observer in mutablelivedata picks up
                        // the new wallet balance and stores another Room row.
                        mainViewModel.profileDetails();
                        crad_view.setVisibility(View.VISIBLE);
                        // The success card offers one action, closing the activity; the entered
                        // amounts stay in the rows until then.
                        success_btn.setOnClickListener(view -> getActivity().finish());
                    } else if (status.equalsIgnoreCase("closed")) {
                        Toast.makeText(getContext(), "Market Betting closed", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<DataResponse> call, Throwable t) {
                progressBar.hideDiaolg();
                Toast.makeText(getContext(), "Network Connection Failure", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
