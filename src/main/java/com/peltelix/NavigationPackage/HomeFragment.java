/*
 * Builds the home screen from LiveData exposed by a DataViewModel scoped to this fragment: a
 * market list, the wallet balance, scrolling title lines, contact shortcuts and buttons that lead
 * to other screens. onCreateView reads the member id and status from shared preferences. Then init
 * finds the views and registers the first observers, serRecycleView binds an adapter over whatever
 * marketList holds, and mutablelivedata registers the remaining observers. Observers copy what
 * they receive into many static fields, and the click handlers read those fields later: market
 * rows feed onClick, and admin details feed the dial, WhatsApp and pending-message taps.
 * Swipe-to-refresh calls the static FetchDataRepository fetch methods.
 */
package com.peltelix.NavigationPackage;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.romainpiel.shimmer.ShimmerTextView;
import com.peltelix.Activity.ChartActivity;
import com.peltelix.Activity.GameCategoriesActivity;
import com.peltelix.Activity.HomePageActivity;
import com.peltelix.Activity.StarLineMarketActivity;
import com.peltelix.AdapterClasses.MarketListAdapter;
import com.peltelix.Chat.ChatActivity;
import com.peltelix.Classes.ProgressBar;
import com.peltelix.Models.AdminDetaisModel;
import com.peltelix.Models.BannerModel;
import com.peltelix.Models.MarketListModel;
import com.peltelix.Models.PaymentDetailsModel;
import com.peltelix.Models.ReferDetailModel;
import com.peltelix.Models.TabGameList;
import com.peltelix.Mvvm.DataViewModel;
import com.peltelix.Mvvm.FetchDataRepository;
import com.peltelix.R;
import com.peltelix.RoomDatabase.RoomViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The fragment is its own click listener: the three game layouts, both money buttons and each
 * market row handed out through the adapter all route into onClick.
 */
public class HomeFragment extends Fragment implements View.OnClickListener {

    public List<BannerModel> imageModelArrayList = new ArrayList<>();

    /**
     * onClick fills these from the tapped market row before it starts another activity. Being
     * public static, they keep the last tapped market's values after this fragment's view is gone.
     */
    public static String minBet, maxBet, marketId, marketName, marketStatus, memberId, memberStatus;

    public RecyclerView marketListRecycler;
    public static MarketListAdapter adapter;
    public static LinearLayoutManager llm;
    /**
     * The market observers replace this reference with the emitted list rather than copying into
     * it. onClick indexes it with the row positions stored as view tags, so the adapter and this
     * field must hold the same list.
     */
    public static List<MarketListModel> marketList = new ArrayList<>();
    public Intent intent;
    public static LinearLayout roulatteGame, startLineLayout, galideshwar, front_market, linear_layoutWhatsapp, dailPhoneNumberLinearLayout;
    public LinearLayout layoutInfo;
    public RelativeLayout layoutAddFund;
    /**
     * Reassigned on each onCreateView, so these statics always refer to the most recently created
     * view and activity.
     */
    public static View view;
    public static Context context;
    public static TextView txtWalletBalance;
    public List<AdminDetaisModel> adminDetaisModels = new ArrayList<>();
    public static TextView btnAddPoint, btnWithdrawMoney, chatWhatsappNumber;
    public static TextView txt_hometitle2, dailNumber;
    public static ShimmerTextView txt_hometitle1;
    /**
     * These stay null until the admin-details observer delivers a non-empty list. Until then, dail
     * and chat show and use null.
     */
    public static String mobileNum, whatsappNumber;
    public FloatingActionButton fab;
    public DataViewModel mainViewModel;
    public static RoomViewModel noteViewModel;

    /**
     * Copied from the first PaymentDetailsModel each time the payment observer receives a
     * non-empty list.
     */
    public static String bankNameString;
    public static String accountNumberString;
    public static String branchAddressString;
    public static String ifscCodeString;
    public static String googlePayNumString;
    public static String phonePeNumString;
    public static String paytmNumberString;
    public static String accountHolderNameString;
    public static List<PaymentDetailsModel> list1 = new ArrayList<>();
    public static List<TabGameList> list = new ArrayList<>();
    public static int position;
    /**
     * Assigned in onCreateView before any adapter is built, so every MarketListAdapter gets this
     * fragment as its listener rather than null.
     */
    public static View.OnClickListener onClickListener;
    public SwipeRefreshLayout homePageSwipe;
    public static TextView paddingUserTextView;
    public static ProgressBar progressBar;
    public static int count = 30;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Order matters from here: init needs the inflated view, serRecycleView needs the recycler
        // found in init, and mutablelivedata needs the mainViewModel that init creates.
        view = inflater.inflate(R.layout.fragment_home, container, false);
        onClickListener = this;
        // A missing key yields an empty string, so memberStatus is "" for a customer with nothing
        // saved, and the adapter receives that.
        SharedPreferences sh = getActivity().getSharedPreferences("CustomerDetails", Context.MODE_PRIVATE);
        memberId = sh.getString("CustomerId", "");
        memberStatus = sh.getString("CustomerStatus", "");

        progressBar = new ProgressBar(getActivity());
        context = getActivity();
        init();

        serRecycleView();
        mutablelivedata();

        // Visibility follows HomePageActivity.member_status rather than the preference value read
        // above. Any status other than "Active", including null, hides both layouts, and the fab
        // is hidden in both branches.
        if ("Active".equalsIgnoreCase(HomePageActivity.member_status)) {
            layoutAddFund.setVisibility(View.VISIBLE);
            layoutInfo.setVisibility(View.VISIBLE);
            fab.setVisibility(View.GONE);

        } else {
            layoutAddFund.setVisibility(View.GONE);
            layoutInfo.setVisibility(View.GONE);
            fab.setVisibility(View.GONE);
        }

        // These run after init because they use views found there. The number text shown now is
        // whatever the statics hold until the admin observer replaces it.
        dail();
        chat();
        // A marquee TextView scrolls only while selected, so selecting it lets a long title move
        // across the screen.
        txt_hometitle1.setSelected(true);
        return view;
    }

    public void init() {

        // Appends three banner drawables to the instance list on every call.
        setSliderimages();

        // Marks the home screen as current. HowToPlayFragment clears this flag in its own
        // onCreateView.
        HomePageActivity.isHomeFragment = true;
        txtWalletBalance = view.findViewById(R.id.txtWalletBalance);
        noteViewModel = ViewModelProviders.of(this).get(RoomViewModel.class);

        marketListRecycler = view.findViewById(R.id.marketListRecycler);
        roulatteGame = view.findViewById(R.id.roulatteGame);
        startLineLayout = view.findViewById(R.id.startLineLayout);
        galideshwar = view.findViewById(R.id.galideshwar);
        paddingUserTextView = view.findViewById(R.id.paddingUserText);
        homePageSwipe = view.findViewById(R.id.homePageSwipe);
        startLineLayout.setOnClickListener(this);
        roulatteGame.setOnClickListener(this);
        // The method reference dispatches to the same onClick as passing this does.
        galideshwar.setOnClickListener(this::onClick);
        front_market = view.findViewById(R.id.front_market);
        layoutInfo = view.findViewById(R.id.layoutInfo);
        layoutAddFund = view.findViewById(R.id.layoutAddFund);
        btnAddPoint = view.findViewById(R.id.btnAddPoint);
        btnWithdrawMoney = view.findViewById(R.id.btnWithdrawMoney);
        btnWithdrawMoney.setOnClickListener(this);
        btnAddPoint.setOnClickListener(this);
        linear_layoutWhatsapp = view.findViewById(R.id.linear_layoutWhatsapp);
        chatWhatsappNumber = view.findViewById(R.id.chatWhatsappNumber);
        dailPhoneNumberLinearLayout = view.findViewById(R.id.dailPhoneNumberLinearLayout);
        dailNumber = view.findViewById(R.id.dailNumber);
        txt_hometitle1 = view.findViewById(R.id.txt_hometitle1);
        txt_hometitle2 = view.findViewById(R.id.txt_hometitle2);
        swaipRefreshMethod();

        // This is the value the activity held at creation. The wallet observer later replaces the
        // whole text, with the label "Available Points :".
        txtWalletBalance.setText("Available Amount :" + HomePageActivity.wallet_amt);


        mainViewModel = ViewModelProviders.of(this).get(DataViewModel.class);
        // Observers here are bound to the fragment's view and end with it. Null or empty
        // emissions keep the previous list and adapter.
        mainViewModel.getdelhimarket().observe(getViewLifecycleOwner(), new Observer<List<MarketListModel>>() {
            @Override
            public void onChanged(List<MarketListModel> marketListModels) {

                // On a non-empty list, the observer stores it, records the first market's id and
                // builds a fresh layout manager and adapter instead of updating the current
                // adapter.
                if (marketListModels != null) {
                    if (marketListModels.size() > 0) {
                        marketList = marketListModels;
                        marketId = marketListModels.get(0).getMarketId();
                        if (marketList.size() > 0) {

                            llm = new LinearLayoutManager(getContext());
                            marketListRecycler.setLayoutManager(llm);
                            adapter = new MarketListAdapter(getContext(), marketList, onClickListener, memberStatus);
                            marketListRecycler.setAdapter(adapter);
                            adapter.notifyDataSetChanged();
                        }

                    }
                }

            }
        });


        mainViewModel.getdelhirate().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String sliderImageModels) {

            }
        });

        mainViewModel.getReferEarnDetail().observe(getViewLifecycleOwner(), new Observer<List<ReferDetailModel>>() {
            @Override
            public void onChanged(List<ReferDetailModel> referDetailModels) {
            }
        });

        // The fab is found here but hidden by onCreateView in both branches. Its click opens
        // ChatActivity.
        fab = view.findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), ChatActivity.class);
                startActivity(intent);
            }
        });

    }


    /**
     * Binds an adapter over marketList as it stands, which may be empty or, being static, left
     * from an earlier instance. The recycler therefore has an adapter before the first observer
     * emission.
     */
    public void serRecycleView() {

        llm = new LinearLayoutManager(getContext());
        marketListRecycler.setLayoutManager(llm);
        adapter = new MarketListAdapter(getContext(), marketList, onClickListener, memberStatus);
        marketListRecycler.setAdapter(adapter);

    }


    @Override
    public void onClick(View v) {

        // The graph icon only needs the market id, which it passes to ChartActivity under
        // "MarketId".
        if (v.getId() == R.id.img_graph) {
            position = (int) v.getTag();
            marketId = String.valueOf(marketList.get(position).getMarketId());
            Intent intent1 = new Intent(getContext(), ChartActivity.class);
            intent1.putExtra("MarketId", marketId);
            startActivity(intent1);
        } else if (v.getId() == R.id.game_list_linear_layout) {
            // All five market values are copied into statics before the status is checked, so they
            // are updated even when the tap leads nowhere.
            position = (int) v.getTag();
            marketId = String.valueOf(marketList.get(position).getMarketId());
            minBet = String.valueOf(marketList.get(position).getMinBet());
            maxBet = String.valueOf(marketList.get(position).getMaxBet());
            marketName = String.valueOf(marketList.get(position).getMarketName());
            marketStatus = String.valueOf(marketList.get(position).getMarketActiveStatus());
            // Status is compared without regard to case. "active" and "Close" both open
            // GameCategoriesActivity with the same five extras. "Betting" gives shake and
            // vibration feedback instead, and any other status does nothing.
            if (marketList.get(position).getMarketActiveStatus().equalsIgnoreCase("active")) {

                intent = new Intent(getContext(), GameCategoriesActivity.class);
                intent.putExtra("marketStatus", marketStatus);
                intent.putExtra("marketId", marketId);
                intent.putExtra("marketName", marketName);
                intent.putExtra("maxBet", maxBet);
                intent.putExtra("minBet", minBet);
                startActivity(intent);

            } else if (marketList.get(position).getMarketActiveStatus().equalsIgnoreCase("Close")) {

                intent = new Intent(getContext(), GameCategoriesActivity.class);
                intent.putExtra("marketStatus", marketStatus);
                intent.putExtra("marketId", marketId);
                intent.putExtra("marketName", marketName);
                intent.putExtra("maxBet", maxBet);
                intent.putExtra("minBet", minBet);
                startActivity(intent);


            } else if (marketList.get(position).getMarketActiveStatus().equalsIgnoreCase("Betting")) {

                // The row stores the view to shake under the keyed tag
                // R.integer.game_list_recycler_position, separately from its plain position tag.
                View anchor = (View) v.getTag(R.integer.game_list_recycler_position);
                Animation shake = AnimationUtils.loadAnimation(getContext(), R.anim.shake);
                anchor.startAnimation(shake);
                Vibrator vibrator = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
                // The argument is in milliseconds, so this is a half-second vibration.
                vibrator.vibrate(500);

            }
        } else if (v.getId() == R.id.galideshwar) {

            // Pending members get the admin's pending-account text, once the admin observer has
            // stored at least one entry; before that the tap does nothing.
            if ("pending".equalsIgnoreCase(HomePageActivity.member_status)) {

                if (adminDetaisModels.size() > 0) {
                    String toastData = adminDetaisModels.get(0).getPending_account_message();
                    showToast(toastData);
                }

            } else {
                // Any member whose status is not "pending" goes straight to the chat screen.
                Intent intent = new Intent(getActivity(), ChatActivity.class);
                startActivity(intent);
            }

        } else if (v.getId() == R.id.startLineLayout) {
            startActivity(new Intent(getActivity(), StarLineMarketActivity.class));
        } else if (v.getId() == R.id.btnAddPoint) {

            // Replaces the contents of the nav_host_fragment container. The transaction is not
            // added to the back stack.
            Fragment fragment = new AddFundsFragment();
            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            fragmentManager.beginTransaction().replace(R.id.nav_host_fragment, fragment).commit();

        } else if (v.getId() == R.id.btnWithdrawMoney) {

            Fragment fragment = new WithdrawPointsFragment();
            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            fragmentManager.beginTransaction().replace(R.id.nav_host_fragment, fragment).commit();
        }
    }

    /**
     * The tel: URI is built at each tap, from mobileNum as it stands then. For example,
     * 1234567890 becomes "tel:1234567890". ACTION_DIAL only opens the dialer and places no call.
     */
    public void dail() {
        dailNumber.setText(mobileNum);
        dailPhoneNumberLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String mobileNumber = "tel:" + mobileNum;
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse(mobileNumber));
                startActivity(intent);
            }
        });
    }

    /**
     * Shows the current number and builds the link at each tap, prefixing "+91" to whatever
     * whatsappNumber then holds. For example, 1234567890 gives the phone parameter
     * "+911234567890". Any exception while starting the activity, such as no app handling the
     * link, is caught and a short toast is shown.
     */
    public void chat() {
        chatWhatsappNumber.setText(whatsappNumber);
        linear_layoutWhatsapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                try {
                    String toNumber = "+91" + whatsappNumber;
                    Intent sendIntent = new Intent(Intent.ACTION_VIEW);
                    sendIntent.setData(Uri.parse("http://api.whatsapp.com/send?phone=" + toNumber));
                    startActivity(sendIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(getContext(), "it may be dont have whatsapp application", Toast.LENGTH_SHORT).show();
                }


            }
        });
    }

    /**
     * Uses the long duration, for the pending-account message, which may be longer than a short
     * toast allows.
     */
    public void showToast(String data) {
        Toast.makeText(getActivity(), data, Toast.LENGTH_LONG).show();
    }

    public void mutablelivedata() {
        // Only a non-null, non-empty list is kept. The first entry's payment fields go into the
        // static strings, and null or empty emissions leave the previous values in place.
        mainViewModel.fetchSavePaymentList().observe(getViewLifecycleOwner(), new Observer<List<PaymentDetailsModel>>() {
            @Override
            public void onChanged(List<PaymentDetailsModel> paymentDetailsModels) {
                if (paymentDetailsModels != null) {
                    if (paymentDetailsModels.size() > 0) {
                        list1 = paymentDetailsModels;
                        paytmNumberString = paymentDetailsModels.get(0).getPaytmNum();
                        googlePayNumString = paymentDetailsModels.get(0).getGooglePayNum();
                        phonePeNumString = paymentDetailsModels.get(0).getPhonePayNum();
                        accountHolderNameString = paymentDetailsModels.get(0).getAccountHolderName();
                        accountNumberString = paymentDetailsModels.get(0).getAccountNum();
                        ifscCodeString = paymentDetailsModels.get(0).getIfscCode();
                        bankNameString = paymentDetailsModels.get(0).getBankName();
                        branchAddressString = paymentDetailsModels.get(0).getBranchName();

                    }
                }
            }
        });

        // Stores the list for the galideshwar tap and fills the title lines from its first entry.
        mainViewModel.getAdminDetailsall().observe(getViewLifecycleOwner(), new Observer<List<AdminDetaisModel>>() {
            @Override
            public void onChanged(List<AdminDetaisModel> adminDetaisModels1) {
                if (adminDetaisModels1 != null) {
                    if (adminDetaisModels1.size() > 0) {
                        adminDetaisModels = adminDetaisModels1;
                        txt_hometitle2.setSelected(true);
                        txt_hometitle1.setText(adminDetaisModels.get(0).getHome_title_message1());
                        // Contact numbers are refreshed here, shown at once and used by the next
                        // dial or WhatsApp tap.
                        mobileNum = adminDetaisModels1.get(0).getMobile();
                        whatsappNumber = adminDetaisModels1.get(0).getWhatsappNumber();
                        dailNumber.setText(mobileNum);
                        chatWhatsappNumber.setText(whatsappNumber);
                        // The second title depends on member status: "pending" shows the
                        // pending-account message, "Active" shows the second home message, and any
                        // other status keeps the text it had.
                        if ("pending".equalsIgnoreCase(HomePageActivity.member_status)) {
                            txt_hometitle2.setText(adminDetaisModels.get(0).getPending_account_message());

                        } else if ("Active".equalsIgnoreCase(HomePageActivity.member_status)) {
                            txt_hometitle2.setText(adminDetaisModels.get(0).getHome_title_message2());

                        }
                        txt_hometitle2.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                    }
                }
            }
        });


        // Repeats the market handling of the observer in init: a non-empty list replaces
        // marketList, and a new adapter is built for it.
        mainViewModel.getdelhimarket().observe(getViewLifecycleOwner(), new Observer<List<MarketListModel>>() {
            @Override
            public void onChanged(List<MarketListModel> marketListModels) {

                if (marketListModels != null) {
                    if (marketListModels.size() > 0) {
                        marketList = marketListModels;
                        marketId = marketListModels.get(0).getMarketId();
                        if (marketList.size() > 0) {

                            llm = new LinearLayoutManager(getContext());
                            marketListRecycler.setLayoutManager(llm);
                            adapter = new MarketListAdapter(getContext(), marketList, onClickListener, memberStatus);
                            marketListRecycler.setAdapter(adapter);
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        });

        // A null balance is ignored, so the previous text stays. Otherwise the whole label is
        // replaced.
        mainViewModel.getwalletbalance().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(final String balance) {
                if (balance != null) {

                    txtWalletBalance.setText("Available Points :" + balance);


                }
            }
        });


    }

    public void setSliderimages() {
        imageModelArrayList.add(new BannerModel(R.drawable.slider));
        imageModelArrayList.add(new BannerModel(R.drawable.slider_two));
        imageModelArrayList.add(new BannerModel(R.drawable.slider_three));
    }

    /**
     * The spinner is cleared before the fetch calls are made, so it does not track their progress.
     * Each of the six static FetchDataRepository methods is called on every pull.
     */
    public final void swaipRefreshMethod() {
        homePageSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                homePageSwipe.setRefreshing(false);

                FetchDataRepository.getAdminDetails();
                FetchDataRepository.getAdminDetailsall();
                FetchDataRepository.getMemberDetail();
                FetchDataRepository.getDelhiMarket();
                FetchDataRepository.getsliderimages();
                FetchDataRepository.profileDetails();


            }
        });
    }


}
