/*
 * Runs the Single Pana betting screen: the user picks numbers from a searchable dialog, enters one
 * stake per number and submits the bid to the server. Selected numbers live in list, the stake in
 * amount and the stake times the count in totalAmountGame; the selection handler, the stake
 * watcher and the delete handler each recompute these. LiveData observers fill in the number
 * catalogue, the betting limits, the betting status and the wallet balance that validation checks
 * against. A valid submit goes to the ordinary market endpoint or the star line endpoint, chosen
 * by status; on success a confirmation card replaces the form and a fresh profile fetch refreshes
 * the wallet.
 */
package com.peltelix.BettingFramgnet;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.peltelix.Activity.HomePageActivity;
import com.peltelix.AdapterClasses.NumberListAdapter;
import com.peltelix.AdapterClasses.OpenGameListAdapter;
import com.peltelix.Classes.ProgressBar;
import com.peltelix.Connection.ApiConfig;
import com.peltelix.Connection.AppConfig;
import com.peltelix.Models.AdminDetaisModel;
import com.peltelix.Models.DataResponse;
import com.peltelix.Models.GameNumberModel;
import com.peltelix.Models.ProfileDetailsModal;
import com.peltelix.Mvvm.DataViewModel;
import com.peltelix.Mvvm.FetchDataRepository;
import com.peltelix.R;
import com.peltelix.RoomDatabase.ProfileDetailListTable;
import com.peltelix.RoomDatabase.RoomViewModel;
import com.peltelix.Utility.JsonDeserializer;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The fragment is its own click listener, so the toolbar form, the number dialog and the adapter
 * rows all route their taps through onClick by view id.
 */
public class SinglePanaFragment extends Fragment implements View.OnClickListener {
    public DataViewModel mainViewModel;
    public String memberId;
    public TextView submit,submitSingleDigite,wallet_balanceToolbar,toolbarTitle;
    public Button succesBtnSinglePana, succesBtn;
    /**
     * Full catalogue of pana numbers from the view model; the search dialog's adapter is built
     * from it and refreshed with it.
     */
    public List<GameNumberModel> gameNumberModels = new ArrayList<>();
    /**
     * Numbers currently chosen, shown in the recycler under the form; the total is always the
     * stake times this list's size.
     */
    public List<GameNumberModel> list = new ArrayList<>();
    public TextView SinglePanaNumbertextView,totalAmountSinglePana;
    public View.OnClickListener onClickListener;
    public TextView date;
    public EditText points;
    public RecyclerView game_list_recycler;
    public OpenGameListAdapter adapter;
    public RadioGroup radioGroup;
    public RadioButton open, close;
    public View view;
    /**
     * Empty until a radio button is checked; ordinary market bids are refused while it stays
     * empty.
     */
    public String bettype = "";
    /**
     * Reused for every submit, so repeated submits overwrite the same keys rather than building a
     * new request object.
     */
    public JsonObject jsonObject = new JsonObject();
    public JsonArray jsonArray = new JsonArray();
    public String number = "";
    public ProgressBar progressBar;
    /**
     * Holds the stake text, or "-" as the placeholder shown in each row when no stake is entered.
     */
    public String amount = "0";
    public RelativeLayout scrollview,ralativeLayoutGroupViewSinglepana;
    public RoomViewModel noteViewModel;
    public String singlePanaPoints;
    public CardView successSinglePanaBat;
    public String gameName = "Single Pana";
    public LinearLayoutManager llm;
    public NumberListAdapter numberListAdapter;
    public Dialog dialog;
    public MediaPlayer mediaPlayer;
    /**
     * Stays 0 until admin details arrive or if they fail to parse; with the maximum still 0, every
     * positive stake is rejected as above maximum.
     */
    public int minimumbettingamount = 0;
    public String lastsearchtext = "";
    public int maximumbettingamount = 0;
    /**
     * Empty until the profile observer fills it, and validation treats anything but "Active" as
     * deactivated.
     */
    public String bettingstatus = "";
    public LinearLayout layout;
    public ImageView titleicon;
    public TextView okSingleDigit;
    public String marketId;
    public String gameId;
    public String gameChoiceId;
    /**
     * Stake times the number of chosen numbers, as text; validation compares it with the wallet
     * balance.
     */
    public String totalAmountGame;
    public String marketName;
    public String marketStatus;
    public String status;
    /**
     * True until the number dialog has been built once; later taps reuse the same dialog and
     * adapter.
     */
    public boolean isfirst = true;
    /**
     * Sent only with star line bids, as star_line_bat_time.
     */
    public String bettingTimeStarLine;


    /**
     * Used when the system recreates the fragment; onCreate takes the values back from the
     * arguments.
     */
    public SinglePanaFragment()
    {
    }

    public SinglePanaFragment(String marketId,String gameId,String gameChoiceId,String marketName, String marketStatus,String status,String bettingTimeStarLine)
    {
        this.marketId = marketId;
        this.gameId = gameId;
        this.gameChoiceId = gameChoiceId;
        this.marketName = marketName;
        this.marketStatus = marketStatus;
        this.status = status;
        this.bettingTimeStarLine = bettingTimeStarLine;
        // Also kept in the arguments, which outlive the fragment when the system recreates it.
        Bundle arguments = new Bundle();
        // onCreate reads the values back by position, so the order here (market id first, star
        // line time last) must match indexes 0 to 6 there.
        arguments.putStringArray("values", new String[]{marketId, gameId, gameChoiceId, marketName, marketStatus, status, bettingTimeStarLine});
        setArguments(arguments);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs both on first creation and after the system recreates the fragment; either way the
        // fields are rebuilt from the arguments bundle.
        String[] values = getArguments().getStringArray("values");
        marketId = values[0];
        gameId = values[1];
        gameChoiceId = values[2];
        marketName = values[3];
        marketStatus = values[4];
        status = values[5];
        bettingTimeStarLine = values[6];
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_single_pana, container, false);
        // getting memberId from shared preferences
        SharedPreferences loginPrefrance = getActivity().getSharedPreferences("CustomerDetails", Context.MODE_PRIVATE);
        // Falls back to an empty string when no customer id has been saved; the value is sent as
        // MemberId with each bid.
        memberId = loginPrefrance.getString("CustomerId", "");

        // Handed to both adapters, so row taps in the list and in the dialog arrive at this
        // fragment's onClick.
        onClickListener = this;
        init();


        // Star line bids go through openGameStartLine, which needs no bet type, so this layout is
        // hidden for them.
        if (status.equalsIgnoreCase("starLineMarket"))
        {
            ralativeLayoutGroupViewSinglepana.setVisibility(View.GONE);
        }
        // Must run after init, because the observers write to wallet_balanceToolbar and use
        // noteViewModel, both set up there.
        mutablelivedata();
        Calendar calendar = Calendar.getInstance();
        // The FULL style is locale dependent and includes the weekday, month, day and year.
        DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.FULL);
        String currentdate = dateFormat.format(calendar.getTime());
        date.setText(currentdate);



        return view;

    }

    public final void init() {

        Toolbar toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        wallet_balanceToolbar = (TextView)toolbar.findViewById(R.id.wallet_balanceToolbar);
        toolbarTitle = (TextView)toolbar.findViewById(R.id.toolbarTitle);
        toolbarTitle.setText(gameName);
        toolbar.setNavigationIcon(R.drawable.ic_baseline_arrow_back_24);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        //intialize progress bar
        scrollview = (RelativeLayout) view.findViewById(R.id.scrollview);
        // Scoped to this fragment; the profile observer uses it to store the latest profile rows
        // in the Room database.
        noteViewModel = ViewModelProviders.of(this).get(RoomViewModel.class);
        progressBar = new ProgressBar(getActivity());
        date = (TextView) view.findViewById(R.id.todayDateSinglePana);
        SinglePanaNumbertextView = (TextView) view.findViewById(R.id.SinglePanaNumbertextView);
        points = (EditText) view.findViewById(R.id.edtSinglePanaPoints);
        submit = (TextView) view.findViewById(R.id.submitSinglePana);
        succesBtnSinglePana = (Button) view.findViewById(R.id.succesBtnSinglePana);
        game_list_recycler = (RecyclerView) view.findViewById(R.id.game_list_recycler_singlePana);
        radioGroup = (RadioGroup) view.findViewById(R.id.radioGroupSinglePana);
        open = (RadioButton) view.findViewById(R.id.radioBtnOpenSinglePana);
        close = (RadioButton) view.findViewById(R.id.radioBtnCloseSinglePana);
        successSinglePanaBat = (CardView) view.findViewById(R.id.successSinglePanaBat);
        totalAmountSinglePana = (TextView) view.findViewById(R.id.totalAmountSinglePana);
        adapter = new OpenGameListAdapter(list, getContext(), onClickListener);
        submitSingleDigite = (TextView) view.findViewById(R.id.submitSingleDigite);
        succesBtn = (Button) view.findViewById(R.id.succesBtnSinglePana);
        layout = (LinearLayout) view.findViewById(R.id.parentSinglePana);
        ralativeLayoutGroupViewSinglepana = (RelativeLayout) view.findViewById(R.id.ralativeLayoutGroupViewSinglepana);
        titleicon = (ImageView) view.findViewById(R.id.titleicon);

        //to load list of single pana number in recycler view
        llm = new LinearLayoutManager(getContext());
        // Lets the recycler size itself to its rows, which it needs because it does not scroll on
        // its own.
        llm.setAutoMeasureEnabled(true);
        game_list_recycler.setLayoutManager(llm);
        adapter = new OpenGameListAdapter(list, getContext(), onClickListener);
        game_list_recycler.setAdapter(adapter);
        // The recycler sits inside a scrolling layout, so disabling nested scrolling makes it
        // scroll with its parent.
        game_list_recycler.setNestedScrollingEnabled(false);
        adapter.notifyDataSetChanged();


        // A market already at "Close" accepts only close bids, so the Open choice is disabled.
        if (marketStatus.equalsIgnoreCase("Close")) {
            open.setEnabled(false);
        }


        points.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // An empty field takes the else branch, which resets the per-row stake to "-" and
                // shows a total of 0.
                if (!s.toString().isEmpty()) {
                    amount = s.toString();
                    // For example, a stake of "10" with three chosen numbers gives a total of
                    // "30"; with no numbers chosen the total is 0.
                    totalAmountGame = String.valueOf(Integer.parseInt(amount) * list.size());
                    totalAmountSinglePana.setText(totalAmountGame);

                    if (!s.toString().equalsIgnoreCase("amount")) {
                        // Rows are refreshed with the new stake only when there are chosen numbers
                        // to show it against.
                        if (list.size() > 0) {
                            adapter.setData(list, s.toString());
                        }

                    }

                } else {
                    amount = "-";
                    adapter.setData(list, "-");
                    totalAmountSinglePana.setText("0");
                }

            }


        });


        // The last checked button decides bettype; this is the only place it is set.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (group.getCheckedRadioButtonId() == R.id.radioBtnOpenSinglePana) {
                    bettype = "Open";
                } else {
                    bettype = "Close";
                }
            }
        });


        //setOnClickListener
        submit.setOnClickListener(this);
        SinglePanaNumbertextView.setOnClickListener(this);
        succesBtnSinglePana.setOnClickListener(this);

    }


    /**
     * Registers the LiveData observers, tied to this fragment's view. After each successful bid a
     * new profile fetch brings them the wallet and profile data.
     */
    public void mutablelivedata() {

        // Scoped to this fragment, so the same view model serves the observers here and the
        // profile refresh after a successful bid.
        mainViewModel = ViewModelProviders.of(this).get(DataViewModel.class);

        // get the data from Repository and set on LiveData object
        mainViewModel.profileDetails().observe(getViewLifecycleOwner(),
                profileDetailsModals -> {
                    // Empty or null results are ignored, which keeps the last known wallet balance
                    // and betting status.
                    if (profileDetailsModals != null && profileDetailsModals.size() > 0) {
                        ProfileDetailListTable profileDetailListTable = new ProfileDetailListTable(profileDetailsModals);
                        noteViewModel.InsertProfileDetailList(profileDetailListTable);
                        // The balance is kept in a static field on HomePageActivity, which
                        // singlePanaValidation parses as the current wallet amount.
                        HomePageActivity.wallet_amt = profileDetailListTable.getProfileDetailsModals().get(0).getMember_wallet_balance();
                        bettingstatus = profileDetailListTable.getProfileDetailsModals().get(0).getMember_bettingstatus();
                        wallet_balanceToolbar.setText(HomePageActivity.wallet_amt);
                        // Also published through the repository's shared LiveData, so other
                        // screens observing it see the new balance.
                        FetchDataRepository.walletbalance.setValue(HomePageActivity.wallet_amt);
                    }
                });
        mainViewModel.getsinglepana().observe(getViewLifecycleOwner(),
                gameNumberModels1 -> {

                    if (SinglePanaFragment.this.gameNumberModels != null)
                    {
                        // Replaces the catalogue that showDialog builds its adapter from and that
                        // reopening the dialog refreshes it with.
                        SinglePanaFragment.this.gameNumberModels = gameNumberModels1;
                    }
                });

        // This observer and the wallet one below end with this fragment's view.
        mainViewModel.fetchadmindetailmodel().observe(getViewLifecycleOwner(), new Observer<List<AdminDetaisModel>>() {
            @Override
            public void onChanged(List<AdminDetaisModel> adminDetaisModels) {
                if(adminDetaisModels!=null && adminDetaisModels.size()>0){

                    try {

                        // Both limits are parsed from text; a parse failure leaves whatever values
                        // were set before, which start at 0.
                        minimumbettingamount = Integer.parseInt(adminDetaisModels.get(0).getMin_betting_rate());
                        maximumbettingamount = Integer.parseInt(adminDetaisModels.get(0).getMaximum_bid_amount());

                    }catch (Exception e){

                    }
                }
            }
        });
        mainViewModel.getwalletbalance().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String s) {
                if(s!= null){
                    // Shows the balance with a rupee prefix; null values leave the toolbar text
                    // unchanged.
                    wallet_balanceToolbar.setText("₹" + s);
                }
            }
        });
    }

    /**
     * Checks run in this order, and the first failure shows its message and stops: empty stake,
     * inactive betting, stake of zero or less, below minimum, above maximum, no number chosen,
     * then total over wallet balance. The stake compared to the limits is the per-number amount. The wallet is
     * compared against the total for all chosen numbers.
     */
    public void singlePanaValidation() {

        // Parsed before any check runs, from the balance the profile observer stores.
        int currentAmount = Integer.parseInt(HomePageActivity.wallet_amt);

        singlePanaPoints = points.getText().toString().trim();
        if (singlePanaPoints.isEmpty()) {
            points.setError("Please enter amount");
        } else if (!bettingstatus .equalsIgnoreCase("Active"))
        {
            Toast.makeText(getActivity(), "You Betting has been deactivated.Please Contact Admin to reactivate your Betting", Toast.LENGTH_LONG).show();
        } else
            if (Integer.parseInt(singlePanaPoints) <= 0) {
            Toast.makeText(getContext(), "Please Enter Valid Amount", Toast.LENGTH_SHORT).show();
        } else if (Integer.parseInt(singlePanaPoints) < minimumbettingamount) {
            Toast.makeText(getContext(), "Minimum betting amount is "+String.valueOf(minimumbettingamount), Toast.LENGTH_SHORT).show();
        } else if (Integer.parseInt(singlePanaPoints) > maximumbettingamount) {
            Toast.makeText(getContext(), "maximum betting amount is "+ String.valueOf(maximumbettingamount), Toast.LENGTH_SHORT).show();
        } else if (list.isEmpty()) {
            Toast.makeText(getContext(), "Please choose number", Toast.LENGTH_SHORT).show();
        } else if (Integer.parseInt(totalAmountGame) <=currentAmount) {

            // A status other than "market" or "starLineMarket" passes every check but sends
            // nothing.
            if (status.equalsIgnoreCase("market"))
            {

                if (!bettype.isEmpty())
                {
                    openGame();

                } else {
                    Toast.makeText(getContext(), "Please choose betting type", Toast.LENGTH_SHORT).show();
                }
            }else if (status.equalsIgnoreCase("starLineMarket"))
            {

                openGameStartLine();
            }


        }else {

            Toast.makeText(getContext(), "Insufficient Amount Wallet", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Sends one bid per selected number, each with the same per-number amount. numberListAdapter
     * exists only after showDialog() has run once, which validation's number check ensures.
     */
    public void openGame() {


        // The bids come from the dialog adapter's selection, not from the list field.
        List<GameNumberModel> selectedbid = numberListAdapter.getallSelectedItem();

        try {
            // start a fresh bid list so a repeated submit does not resend earlier bids
            jsonArray = new JsonArray();
            for (int i = 0; i < selectedbid.size(); i++) {

                JsonObject jsonObject1 = new JsonObject();
                jsonObject1.addProperty("number", selectedbid.get(i).getNumber());
                // Every entry carries the same stake as text; two numbers at a stake of 10 give
                // two entries of "10" and a totalAmountGame of "20".
                jsonObject1.addProperty("amount", amount);
                jsonArray.add(jsonObject1);

            }

            // Gson's add and addProperty replace an existing key, so a repeated submit overwrites
            // the previous values in the shared object.
            jsonObject.add("openGame", jsonArray);
            jsonObject.addProperty("MemberId", memberId);
            jsonObject.addProperty("MarketId", marketId);
            // Fixed strings are sent here, not the gameId and gameChoiceId passed in at
            // construction.
            jsonObject.addProperty("GameId", "1");
            jsonObject.addProperty("GamechoiceId", "3");
            jsonObject.addProperty("status", "Active");
            jsonObject.addProperty("MarketName", marketName);
            jsonObject.addProperty("GameName", gameName);
            jsonObject.addProperty("totalAmountGame", totalAmountGame);
            jsonObject.addProperty("BetType", bettype);
            String gameMainJson = JsonDeserializer.serializeJson(jsonObject);


            // Shown before the request is queued and hidden at the start of both callbacks, so it
            // clears on success, server status or network failure alike.
            progressBar.showDialog();

            //creates the instance of ApiConfig which is interface
            ApiConfig apiConfig = AppConfig.getRetrofit().create(ApiConfig.class);

            // Call<DataResponse> call is return type of setOpenGameDetails Method
            Call<DataResponse> call = apiConfig.setOpenGameDetails(gameMainJson);

            // Retrofit runs the call in the background and delivers the callbacks on the main
            // thread, so the views can be updated directly.
            call.enqueue(new Callback<DataResponse>() {
                @Override
                public void onResponse(Call<DataResponse> call, Response<DataResponse> response) {
                    progressBar.hideDiaolg();
                    // A response with an HTTP error code only hides the progress dialog and shows
                    // no message.
                    if (response.isSuccessful()) {


                        String status = response.body().getStatus();

                        if (status.equalsIgnoreCase("success")) {

                            Toast.makeText(getContext(), "Open Game Bet Success", Toast.LENGTH_SHORT).show();
                            // The observers set up in onCreateView take the refreshed profile.
                            mainViewModel.profileDetails();
                            // The confirmation card replaces the form until its button is pressed.
                            successSinglePanaBat.setVisibility(View.VISIBLE);
                            scrollview.setVisibility(View.GONE);
                            mediaPlayer = MediaPlayer.create(getActivity(), R.raw.succes_sound);
                            mediaPlayer.start();
                            // Pressing the confirmation button closes the whole host activity, not
                            // just this fragment, then stops the sound.
                            succesBtn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    successSinglePanaBat.setVisibility(View.GONE);
                                    getActivity().finish();
                                    mediaPlayer.stop();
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


        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Star line version of openGame: it builds the same per-number bid list but sends no market
     * id, market name or bet type, and adds the star line betting time instead.
     */
    public void openGameStartLine() {

        try {

            // Selection is read inside the try, so a failure here is only printed and nothing is
            // sent.
            List<GameNumberModel> selectedbid = numberListAdapter.getallSelectedItem();

            // start a fresh bid list so a repeated submit does not resend earlier bids
            jsonArray = new JsonArray();
            for (int i = 0; i < selectedbid.size(); i++) {

                JsonObject jsonObject1 = new JsonObject();
                jsonObject1.addProperty("number", selectedbid.get(i).getNumber());
                jsonObject1.addProperty("amount", amount);
                jsonArray.add(jsonObject1);

            }

            jsonObject.add("openGame", jsonArray);
            jsonObject.addProperty("MemberId", memberId);
            jsonObject.addProperty("status", "Active");
            jsonObject.addProperty("GameName", gameName);
            jsonObject.addProperty("GamechoiceId", "3");
            jsonObject.addProperty("GameId", "1");
            jsonObject.addProperty("totalAmountGame", totalAmountGame);
            // Carries the time passed in at construction, which identifies the star line slot
            // being bid on.
            jsonObject.addProperty("star_line_bat_time", bettingTimeStarLine);
            String gameMainJson = JsonDeserializer.serializeJson(jsonObject);


            progressBar.showDialog();

            //creates the instance of ApiConfig which is interface
            ApiConfig apiConfig = AppConfig.getRetrofit().create(ApiConfig.class);

            // Call<DataResponse> call is return type of setStarLineBid Method
            Call<DataResponse> call = apiConfig.setStarLineBid(gameMainJson);

            call.enqueue(new Callback<DataResponse>() {
                @Override
                public void onResponse(Call<DataResponse> call, Response<DataResponse> response) {
                    progressBar.hideDiaolg();
                    if (response.isSuccessful()) {


                        String status = response.body().getStatus();

                        if (status.equalsIgnoreCase("success")) {

                            mainViewModel.profileDetails();
                            successSinglePanaBat.setVisibility(View.VISIBLE);
                            scrollview.setVisibility(View.GONE);
                            mediaPlayer = MediaPlayer.create(getActivity(), R.raw.succes_sound);
                            mediaPlayer.start();
                            succesBtn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    successSinglePanaBat.setVisibility(View.GONE);
                                    getActivity().finish();
                                    mediaPlayer.stop();
                                }
                            });


                        } else {
                            Toast.makeText(getContext(), "No Bet", Toast.LENGTH_SHORT).show();
                        }
                    }

                }

                @Override
                public void onFailure(Call<DataResponse> call, Throwable t) {
                    Toast.makeText(getContext(), "Network Connection Failure", Toast.LENGTH_SHORT).show();

                    progressBar.hideDiaolg();
                }
            });


        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Builds the searchable number dialog and its adapter; it runs only on the first tap, after
     * which onClick reshows the same dialog.
     */
    public void showDialog() {

        dialog = new Dialog(getActivity());
        dialog.setContentView(R.layout.searchble_spinnerview_dialog);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.show();

        EditText editText = dialog.findViewById(R.id.editSearch);

        TextView btn_ok = dialog.findViewById(R.id.btn_ok);
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // ok button click
        okSingleDigit = dialog.findViewById(R.id.okSingleDigit);
        okSingleDigit.setOnClickListener(this);
        // Restores the last search, so reopening the dialog keeps the text the user typed.
        editText.setText(lastsearchtext);
        RecyclerView listView = dialog.findViewById(R.id.searchList);
        // The adapter gets both the catalogue and the current selection plus this fragment as
        // listener, so row taps come back to onClick as layout_Selection clicks.
        numberListAdapter = new NumberListAdapter(getActivity(), gameNumberModels, list, onClickListener);
        listView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        listView.setAdapter(numberListAdapter);

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Saved on every keystroke so the search survives dismissing the dialog.
                lastsearchtext = s.toString();
                numberListAdapter.getFilter().filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Marks the dialog and adapter as built; onClick relies on both existing from this point.
        isfirst = false;


    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.SinglePanaNumbertextView)
        {
            if (isfirst)
            {
                showDialog();
            }else {

                dialog.show();
                // Refreshes the adapter with the latest catalogue from the observer and the
                // current selection, which deletions may have changed.
                numberListAdapter.setData(gameNumberModels,list);
            }

        } else if (v.getId() == R.id.okSingleDigit) {

            dialog.dismiss();
        } else if (v.getId() == R.id.submitSinglePana) {
            singlePanaValidation();
        } else if (v.getId() == R.id.succesBtnSingleDigite) {
            successSinglePanaBat.setVisibility(View.GONE);
            getActivity().finish();
        } else if (v.getId() == R.id.layout_Selection)
        {
            // The row's tag holds its position in the dialog list, which the adapter uses to
            // change that row's selection.
            int pos = (int) v.getTag();
            numberListAdapter.setselected(pos);
            // The selection is re-read from the adapter, so list always mirrors what the dialog
            // shows as chosen.
            list = numberListAdapter.getallSelectedItem();
            amount = points.getText().toString();
            // With no stake entered, rows show "-" and the previous total is left as it was.
            if (amount.isEmpty())
            {
                amount = "-";
            }else {

                // For example, a stake of 20 with four chosen numbers sets the total to 80; an
                // empty selection resets the total to 0.
                if (list.size() > 0)
                {
                    totalAmountGame = String.valueOf(Integer.parseInt(amount) * list.size());
                    totalAmountSinglePana.setText(totalAmountGame);
                }else
                {
                    amount = "-";
                    totalAmountGame = "0";
                    totalAmountSinglePana.setText("0");
                }

            }
            adapter.setData(list, amount);

        }else if (v.getId()== R.id.deleteMultiList)
        {
            try {
                // The tag is the row's index in list, set by the list adapter, so removing at that
                // index drops the matching number.
                int pos = (int)v.getTag();

                list.remove(pos);
                amount = points.getText().toString();
                if (amount.isEmpty())
                {
                    amount = "-";
                }else {

                    if (list.size() > 0)
                    {
                        totalAmountGame = String.valueOf(Integer.parseInt(amount) * list.size());
                        totalAmountSinglePana.setText(totalAmountGame);
                    }else
                    {
                        amount = "-";
                        totalAmountGame = "0";
                        totalAmountSinglePana.setText("0");
                    }

                }
                adapter.setData(list, amount);
            }catch (Exception e)
            {

            }

        }

    }

    /**
     * The success sound's player is released with the fragment, stopping it if it still plays.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
    }
}
