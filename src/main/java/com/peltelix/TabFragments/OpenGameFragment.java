/*
 * Collects several two-digit numbers from one text field and a stake per number from another, and
 * shows the running total. When the player continues, it checks the input against the wallet, the
 * betting limits and the member's betting status, then posts the bets as one JSON string through
 * Retrofit. The text watchers and the row-removal click share the list, amount and totalAmountGame
 * fields, and openGame reads them. Activity-scoped view model observers fill bettingstatus, the
 * limits and HomePageActivity.wallet_amt, which the continue button reads. onCreateView must run
 * init first, because later steps use the views, the adapter and noteViewModel that it creates.
 */
package com.peltelix.TabFragments;

import android.content.Context;
import android.content.SharedPreferences;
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
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.peltelix.Activity.HomePageActivity;
import com.peltelix.AdapterClasses.OpenGameListAdapter;
import com.peltelix.Classes.ProgressBar;
import com.peltelix.Connection.ApiConfig;
import com.peltelix.Connection.AppConfig;
import com.peltelix.Models.AdminDetaisModel;
import com.peltelix.Models.DataResponse;
import com.peltelix.Models.GameNumberModel;
import com.peltelix.Models.ProfileDetailsModal;
import com.peltelix.Mvvm.DataViewModel;
import com.peltelix.R;
import com.peltelix.RoomDatabase.ProfileDetailListTable;
import com.peltelix.RoomDatabase.RoomViewModel;
import com.peltelix.Utility.JsonDeserializer;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implementing View.OnClickListener lets init hand this fragment to the adapter as the listener
 * for row taps, which onClick handles by removing that row.
 */
public class OpenGameFragment extends Fragment implements View.OnClickListener {
    public View view;
    /**
     * Shared with the adapter by reference, so it is changed in place and then passed to
     * adapter.setData to refresh the rows.
     */
    public List<GameNumberModel> list = new ArrayList<>();
    public OpenGameListAdapter adapter;
    public LinearLayoutManager llm;
    public TextView openGameTotalAmount, openGameContinue;
    public EditText number_betting, number_amount;
    public RecyclerView game_list_recycler;
    /**
     * The stake per number as typed; it becomes "-" or "0" when a field is cleared.
     */
    public String amount = "";
    public String memberId = "";
    /**
     * The stake times the count of numbers, for example "10" with three numbers gives 30; it is
     * sent to the server and compared with the wallet.
     */
    public int totalAmountGame = 0;

    public DataViewModel mainViewModel;
    public RoomViewModel noteViewModel;
    /**
     * One object serves every submission from this fragment; each call to openGame sets the same
     * keys again, which replaces their earlier values.
     */
    public JsonObject jsonObject = new JsonObject();
    public JsonArray jsonArray = new JsonArray();
    public View.OnClickListener onClickListener;
    public String market_status = "";
    public String gameName = "Open Game";
    public String marketId = "", gameId = "", marketName = "", marketStatus = "";
    public ProgressBar progressBar;
    public CardView crad_view;
    public Button success_btn;
    /**
     * These stay 0 until the admin-details observer delivers values, so before that the minimum
     * check passes any stake and the maximum check rejects any positive stake.
     */
    public int minimumbettingamount = 0, maximumbettingamount = 0;
    /**
     * Empty until the profile observer runs; openGame is reached only once this reads "Active".
     */
    public String bettingstatus = "";

    /**
     * Used when the system recreates the fragment; onCreate takes the values back from the
     * arguments.
     */
    public OpenGameFragment() {
    }

    public OpenGameFragment(String marketId, String gameId, String marketName, String marketStatus) {
        this.marketId = marketId;
        this.gameId = gameId;
        this.marketName = marketName;
        this.marketStatus = marketStatus;
        // Also kept in the arguments, which outlive the fragment when the system recreates it.
        Bundle arguments = new Bundle();
        arguments.putStringArray("values", new String[]{marketId, gameId, marketName, marketStatus});
        setArguments(arguments);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs the arguments set by the four-argument constructor or restored by the system, with
        // the array in the order marketId, gameId, marketName, marketStatus.
        String[] values = getArguments().getStringArray("values");
        marketId = values[0];
        gameId = values[1];
        marketName = values[2];
        marketStatus = values[3];
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_open_game, container, false);
        // Set before init, because init passes it to the adapter's constructor.
        onClickListener = this;
        init();
        mutablelivedata();
        roomdatabase();
        openGameBetting();
        // The member id comes from the "CustomerDetails" preferences and falls back to "" if it
        // was never stored.
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("CustomerDetails", Context.MODE_PRIVATE);
        memberId = sharedPreferences.getString("CustomerId", "");
        // Replaces the marketId read from the arguments with the hosting activity's intent extra;
        // it is null if that extra is absent.
        marketId = getActivity().getIntent().getStringExtra("marketId");
        return view;

    }

    public void openGame() {
        try {
            // Start from an empty bet list so a retry does not resend earlier entries
            jsonArray = new JsonArray();
            for (int i = 0; i < list.size(); i++) {
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("number", list.get(i).getNumber());
                // Every entry carries the same stake string from the amount field, not a separate
                // value per number.
                jsonObject.addProperty("amount", amount);
                jsonArray.add(jsonObject);
            }
            this.jsonObject.add("openGame", jsonArray);
            this.jsonObject.addProperty("MemberId", memberId);
            this.jsonObject.addProperty("MarketId", marketId);
            this.jsonObject.addProperty("GameId", gameId);
            this.jsonObject.addProperty("status", "Active");
            this.jsonObject.addProperty("MarketName", marketName);
            this.jsonObject.addProperty("GameName", gameName);
            this.jsonObject.addProperty("totalAmountGame", totalAmountGame);

            // The whole request goes as a single serialized string argument of setOpenGameDetails.
            String gameMainJson = JsonDeserializer.serializeJson(this.jsonObject);
            progressBar.showDialog();
            final ApiConfig apiConfig = AppConfig.getRetrofit().create(ApiConfig.class);
            Call<DataResponse> call = apiConfig.setOpenGameDetails(gameMainJson);
            call.enqueue(new Callback<DataResponse>() {
                @Override
                public void onResponse(Call<DataResponse> call, Response<DataResponse> response) {
                    progressBar.hideDiaolg();
                    if (response.isSuccessful()) {
                        // Only "success" and "closed" produce a message; any other status, or a
                        // response that is not successful, just closes the dialog.
                        String status = response.body().getStatus();
                        if (status.equalsIgnoreCase("success")) {
                            Toast.makeText(getContext(), "Open Game Bet Success", Toast.LENGTH_SHORT).show();
                            // This fetches the profile and admin details again, so that the
                            // observers set up in onCreateView bring betting status, limits and
                            // the wallet, via Room, up to date with the new bet.
                            mainViewModel.profileDetails();
                            mainViewModel.fetchadmindetailmodel();
                            // The success card stays until its button is tapped; that hides it and
                            // finishes the hosting activity.
                            crad_view.setVisibility(View.VISIBLE);
                            success_btn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    crad_view.setVisibility(View.GONE);
                                    getActivity().finish();
                                }
                            });
                        } else if (status.equalsIgnoreCase("closed")) {
                            Toast.makeText(getContext(), "Market Betting closed", Toast.LENGTH_SHORT).show();
                        }
                    }
                }

                @Override
                public void onFailure(Call<DataResponse> call, Throwable t) {
                    Toast.makeText(getContext(), "Network Connection Failure", Toast.LENGTH_SHORT).show();
                    progressBar.hideDiaolg();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void init() {
        // Scoped to the activity, so fragments of the same activity get the same RoomViewModel
        // instance.
        noteViewModel = ViewModelProviders.of(getActivity()).get(RoomViewModel.class);
        progressBar = new ProgressBar(getActivity());
        openGameContinue = view.findViewById(R.id.openGameContinue);
        number_betting = view.findViewById(R.id.number_betting);
        number_amount = view.findViewById(R.id.number_amount);
        game_list_recycler = view.findViewById(R.id.game_list_recycler);
        openGameTotalAmount = view.findViewById(R.id.openGameTotalAmount);
        crad_view = view.findViewById(R.id.open_game_success_layout);
        success_btn = view.findViewById(R.id.sucess_opne_game_btn);
        crad_view.setVisibility(View.GONE);
        llm = new LinearLayoutManager(getContext());
        game_list_recycler.setLayoutManager(llm);
        // The adapter holds the same list instance as this fragment, so later clears and adds show
        // up once setData is called.
        adapter = new OpenGameListAdapter(list, getContext(), onClickListener);
        game_list_recycler.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        number_amount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!editable.toString().isEmpty()) {
                    amount = editable.toString();
                    // Recomputes the total for the current numbers, for example stake "25" with 3
                    // numbers shows 75.
                    totalAmountGame = Integer.parseInt(amount) * list.size();
                    openGameTotalAmount.setText(String.valueOf(totalAmountGame));
                    if (!editable.toString().equalsIgnoreCase("amount")) {
                        if (list.size() > 0) {
                            // Rows are refreshed with the new stake only when at least one number
                            // exists.
                            adapter.setData(list, editable.toString());
                        }
                    }
                } else {
                    // A cleared stake field shows "-" on the rows and 0 as the total.
                    amount = "-";
                    adapter.setData(list, amount);
                    openGameTotalAmount.setText("0");
                }
            }
        });

        number_betting.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!editable.toString().isEmpty()) {
                    // Reads the stake field again so the total uses its current text, with "0"
                    // when that field is empty.
                    amount = number_amount.getText().toString();
                    if (amount.isEmpty()) amount = "0";
                    // The list is rebuilt only for an even count of characters, so a half-typed
                    // pair keeps the previous list; "123456" becomes "12", "34", "56".
                    if (check(editable.length())) {
                        List<String> temp = splitEqually(editable.toString(), 2);
                        list.clear();
                        for (int i = 0; i < temp.size(); i++) {
                            list.add(new GameNumberModel(temp.get(i), false));
                        }
                        // For example stake "10" with the three numbers above gives 30.
                        totalAmountGame = Integer.parseInt(amount) * list.size();
                        openGameTotalAmount.setText(String.valueOf(totalAmountGame));
                        adapter.setData(list, amount);
                    }

                } else {
                    // Clearing the numbers empties the rows, resets the stake text to "0" and
                    // shows 0 as the total.
                    list.clear();
                    amount = "0";
                    adapter.setData(list, amount);
                    openGameTotalAmount.setText(amount);

                }
            }
        });
        openGameTotalAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    public void mutablelivedata() {
        mainViewModel = ViewModelProviders.of(getActivity()).get(DataViewModel.class);
        // The first profile's betting status is kept for the continue check, and the whole list is
        // written to Room, which feeds the observer set up in roomdatabase.
        mainViewModel.profileDetails().observe(getActivity(), new Observer<List<ProfileDetailsModal>>() {
            @Override
            public void onChanged(List<ProfileDetailsModal> profileDetailsModals) {
                if (profileDetailsModals != null && profileDetailsModals.size() > 0) {
                    ProfileDetailListTable profileDetailListTable = new ProfileDetailListTable(profileDetailsModals);
                    bettingstatus = profileDetailListTable.getProfileDetailsModals().get(0).getMember_bettingstatus();
                    noteViewModel.InsertProfileDetailList(profileDetailListTable);
                }
            }
        });
        mainViewModel.fetchadmindetailmodel().observe(getActivity(), new Observer<List<AdminDetaisModel>>() {
            @Override
            public void onChanged(List<AdminDetaisModel> adminDetaisModels) {
                try {
                    if (adminDetaisModels != null && adminDetaisModels.size() > 0) {
                        // Both limits arrive as strings; a parse failure is caught and ignored, so
                        // the earlier limits stay.
                        minimumbettingamount = Integer.parseInt(adminDetaisModels.get(0).getMin_betting_rate());
                        maximumbettingamount = Integer.parseInt(adminDetaisModels.get(0).getMaximum_bid_amount());
                    }
                } catch (Exception ex) {
                }
            }
        });
    }

    public void roomdatabase() {
        noteViewModel.getprofiledetailslist().observe(getActivity(), new Observer<List<ProfileDetailListTable>>() {
            @Override
            public void onChanged(List<ProfileDetailListTable> profileDetailListTables) {
                if (profileDetailListTables != null && profileDetailListTables.size() > 0) {
                    // The first stored profile's wallet balance is copied into the static
                    // HomePageActivity.wallet_amt, which the continue button parses.
                    HomePageActivity.wallet_amt = profileDetailListTables.get(0).getProfileDetailsModals().get(0).getMember_wallet_balance();
                }
            }
        });
    }

    public List<String> splitEqually(String text, int size) {
        // Capacity is the rounded-up chunk count: length 5 with size 2 gives (5 + 1) / 2 = 3, and
        // the last chunk is then a single character.
        List<String> ret = new ArrayList<String>((text.length() + size - 1) / size);
        for (int start = 0; start < text.length(); start += size) {
            ret.add(text.substring(start, Math.min(text.length(), start + size)));
        }
        return ret;
    }

    public final boolean check(int length) {
        // True for an even length; afterTextChanged uses it to decide whether the text splits into
        // whole pairs.
        return length % 2 == 0;
    }

    public final void openGameBetting() {
        openGameContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // marketStatus comes from the arguments; a "Close" market stops the request before
                // any field is read.
                if (marketStatus.equalsIgnoreCase("Close")) {
                    Toast.makeText(getContext(), "Betting has been close on today", Toast.LENGTH_SHORT).show();
                } else {
                    // The checks run in this order: both fields non-blank, a non-zero total, total
                    // within the wallet, stake at or above the minimum, stake at or below the
                    // maximum, and betting status "Active"; only then is openGame called.
                    if (!(number_betting.getText().toString().trim().isEmpty() | number_amount.getText().toString().trim().isEmpty())) {
                        if (number_betting.length() != 0 | !number_amount.getText().toString().isEmpty()) {
                            // The wallet balance is parsed again on each tap from the value the
                            // Room observer last stored.
                            int current_amount = Integer.parseInt(HomePageActivity.wallet_amt);
                            if (totalAmountGame != 0) {
                                if (totalAmountGame <= current_amount) {
                                    // With a minimum of 10 and a maximum of 500, a stake of 5
                                    // shows the minimum message, 600 shows the maximum message,
                                    // and 50 goes on to the status check.
                                    double betAmount = Double.parseDouble(amount);
                                    if (betAmount < minimumbettingamount) {
                                        Toast.makeText(getActivity(), "Minimum betting amount is " + String.valueOf(minimumbettingamount), Toast.LENGTH_SHORT).show();
                                    } else if (Integer.parseInt(amount) > maximumbettingamount) {
                                        Toast.makeText(getContext(), "maximum betting amount is " + String.valueOf(maximumbettingamount), Toast.LENGTH_SHORT).show();
                                    } else if (!bettingstatus.equalsIgnoreCase("Active")) {
                                        Toast.makeText(getActivity(), "You Betting has been deactivated.Please Contact Admin to reactivate your Betting", Toast.LENGTH_LONG).show();
                                    } else {
                                        openGame();
                                    }
                                } else {
                                    Toast.makeText(getContext(), "Insufficient Fund on Wallet", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Toast.makeText(getContext(), "please Enter Amount", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(getContext(), "Please Enter Fields", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(getContext(), "Please enter valid details ", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

    }

    @Override
    public void onClick(View view) {
        try {
            // The tapped view's tag is read as the row position, and list.remove(int) removes the
            // entry at that index; any exception from the cast or the index is caught and ignored,
            // so the list and total stay as they were.
            int pos = (int) view.getTag();
            list.remove(pos);
            amount = number_amount.getText().toString();
            if (amount.isEmpty()) {
                amount = "-";
            } else {
                if (list.size() > 0) {
                    // For example stake 10 with three numbers, after one removal the total becomes
                    // 20.
                    totalAmountGame = Integer.parseInt(amount) * list.size();
                    openGameTotalAmount.setText(String.valueOf(totalAmountGame));
                } else {
                    // Removing the last number resets the total to 0 and shows "-" as the row
                    // amount.
                    amount = "-";
                    totalAmountGame = 0;
                    openGameTotalAmount.setText("0");
                }

            }
            adapter.setData(list, amount);
        } catch (Exception ex) {
        }
    }
}
