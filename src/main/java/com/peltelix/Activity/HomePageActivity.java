/*
 * Hosts the main screen: a fragment container, a bottom navigation bar and a side drawer whose
 * menu depends on the member's status. On creation it reads the stored customer id, asks Firebase
 * Messaging for a push token and sends both to the server, then observes two LiveData streams from
 * DataViewModel. The admin-details stream copies the first admin record into static fields and
 * preferences. The profile stream fills the drawer header, saves the member status, picks the
 * drawer menu and shows HomeFragment. Much state is public static, so the static methods work only
 * after onCreate has assigned context, drawer and navigationView.
 */
package com.peltelix.Activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.messaging.FirebaseMessaging;
import com.peltelix.Classes.ProgressBar;
import com.peltelix.Connection.ApiConfig;
import com.peltelix.Connection.AppConfig;
import com.peltelix.Models.AdminDetaisModel;
import com.peltelix.Models.DataResponse;
import com.peltelix.Models.ProfileDetailsModal;
import com.peltelix.Mvvm.DataViewModel;
import com.peltelix.Mvvm.FetchDataRepository;
import com.peltelix.NavigationPackage.AddFundsFragment;
import com.peltelix.NavigationPackage.BidHistoryFragment;
import com.peltelix.NavigationPackage.HomeFragment;
import com.peltelix.NavigationPackage.TransectionHistory;
import com.peltelix.NavigationPackage.WithdrawPointsFragment;
import com.peltelix.R;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomePageActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Rebuilt each time a status-based drawer menu is applied; onSupportNavigateUp reads whichever
     * configuration was built last.
     */
    public static AppBarConfiguration mAppBarConfiguration;
    public static NavigationView navigationView;
    public BottomNavigationView bottomNavigationView;

    /**
     * Re-found every time the profile observer inflates a fresh drawer header, so they point at
     * the current header's views.
     */
    public static TextView headerMemberMobileNumber, walletAmountHeader, userNameHeader;

    /**
     * Filled from the first admin record and the first profile record; memberId comes from
     * preferences in onCreate and is an empty string if no id was saved.
     */
    public static String
            name = "",
            mobile = "",
            wallet_amt = "",
            upi_id = "",
            adminName = "",
            marchant_code = "",
            appUrl = "",
            appContent,
            member_status = "",
            memberId;


    /**
     * Read by onBackPressed to choose between going back to Home and asking to exit; this class
     * only ever sets it to true.
     */
    public static boolean isHomeFragment = true;
    /**
     * Static handle to the running activity, used by the static methods for the ViewModel lookup,
     * preferences and the NavController; it must be assigned before mutablelivedata runs.
     */
    public static HomePageActivity context;
    public static ProgressBar progressBar;
    public static DrawerLayout drawer;
    public static DataViewModel mainViewModel;
    /**
     * Replaced by the observed list itself whenever a non-empty admin list arrives.
     */
    public static List<AdminDetaisModel> adminDetaisModels = new ArrayList<>();
    public static List<ProfileDetailsModal> list;

    /**
     * Holds the Firebase push token once the asynchronous request succeeds; insertToken sends it.
     */
    public String token;
    public static String transferstatus = "", str_weldesc = "", str_weltitle = "";
    public TextView titleMarquee;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_page);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);

        // The customer id must be read before generateToken, because the token callback sends
        // memberId to the server.
        SharedPreferences pref = getSharedPreferences("CustomerDetails", MODE_PRIVATE);
        memberId = pref.getString("CustomerId", "");
        progressBar = new ProgressBar(HomePageActivity.this);

        generateToken();
        // Assigned before mutablelivedata below, which passes context to ViewModelProviders and to
        // the observers.
        context = this;

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        titleMarquee = toolbar.findViewById(R.id.titleMarquee);
        // A marquee only scrolls while the TextView is selected, so selecting it here starts the
        // scrolling title.
        titleMarquee.setSelected(true);
        titleMarquee.setEllipsize(TextUtils.TruncateAt.MARQUEE);


        drawer = findViewById(R.id.drawer_layout);
        navigationView = findViewById(R.id.nav_view);
        // A null tint list keeps each menu icon in its own drawable colours instead of a single
        // tint.
        navigationView.setItemIconTintList(null);

        // Runs after drawer and navigationView are assigned, because the profile observer edits
        // the navigation view and the menu setup passes the drawer.
        mutablelivedata();


        bottomNavigationView = findViewById(R.id.bottomNavigationView);
        // Each tap builds a new fragment instance and swaps it into the container; the listener
        // returns true even for an unmatched id, so the tapped item is still shown as selected.
        bottomNavigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                Fragment selectedFragment = null;

                switch (item.getItemId()) {
                    case R.id.nav_home:
                        selectedFragment = new HomeFragment();
                        break;
                    case R.id.nav_wallet:
                        selectedFragment = new TransectionHistory();
                        break;
                    case R.id.nav_walletadd:
                        selectedFragment = new AddFundsFragment();
                        break;
                    case R.id.nav_winning:
                        selectedFragment = new WithdrawPointsFragment();
                        break;
                    case R.id.nav_bids:
                        selectedFragment = new BidHistoryFragment();
                        break;
                }

                if (selectedFragment != null) {
                    replaceFragment(selectedFragment);
                }
                return true;
            }
        });

        // Set default to Home
        if (savedInstanceState == null) {
            // Selecting the item fires the listener above, so Home is loaded on first launch; on
            // recreation the fragment manager restores the previous fragment instead.
            bottomNavigationView.setSelectedItemId(R.id.nav_home);
        }
    }

    /**
     * Replaces the container's fragment and records the change on the back stack without a name;
     * onBackPressed below never calls super, so the back key does not pop these entries.
     */
    public final void replaceFragment(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.nav_host_fragment, fragment); // R.id.nav_host_fragment is the main container
        transaction.addToBackStack(null);
        transaction.commit();
    }

    public final void generateToken() {
        // getToken completes asynchronously; on failure the callback returns early, token stays
        // unset and nothing is sent.
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>() {
            @Override
            public void onComplete(@NonNull Task<String> task) {
                if (!task.isSuccessful()) {
                    return;
                }
                token = task.getResult();
                insertToken();
            }
        });
    }

    public final void insertToken() {
        // Posts the member id and token to the server; only the status field of a successful
        // response is read.
        ApiConfig apiConfig = AppConfig.getRetrofit().create(ApiConfig.class);
        Call<DataResponse> call = apiConfig.sendNotificationDetails(memberId, token);
        call.enqueue(new Callback<DataResponse>() {
            @Override
            public void onResponse(Call<DataResponse> call, Response<DataResponse> response) {
                if (response.isSuccessful()) {
                    String status = response.body().getStatus();
                    status.equalsIgnoreCase("success");
                }
            }

            @Override
            public void onFailure(Call<DataResponse> call, Throwable t) {
                // onFailure covers network and conversion errors; HTTP error codes arrive in
                // onResponse with isSuccessful false and produce no message.
                Toast.makeText(HomePageActivity.this, "Network Connection Failure", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Swaps in the full drawer menu and lists its destinations as top-level, so they show the
     * drawer icon rather than an up arrow. It then binds the action bar and drawer to the
     * NavController of nav_host_fragment.
     */
    public static void setApprovedmembernavigation(){
        navigationView.getMenu().clear();
        navigationView.inflateMenu(R.menu.activity_main_drawer);
        mAppBarConfiguration = new AppBarConfiguration.Builder(
                R.id.nav_home, R.id.nav_manageBank,
                R.id.nav_managePayment, R.id.nav_addFunds, R.id.nav_wallet_history, R.id.nav_transferFunds
                , R.id.nav_withdrawFunds, R.id.nav_changePassword, R.id.nav_bidHistory, R.id.nav_gameRate,R.id.nav_howToPlay, R.id.nav_contactUs, R.id.nav_share, R.id.nav_RateApp, R.id.nav_logout,R.id.nav_winning_history,R.id.nav_notification)
                .setDrawerLayout(drawer)
                .build();
        NavController navController = Navigation.findNavController(context, R.id.nav_host_fragment);
        NavigationUI.setupActionBarWithNavController(context, navController, mAppBarConfiguration);
        NavigationUI.setupWithNavController(navigationView, navController);
    }

    /**
     * Same steps as the approved setup, but with the reduced pending menu and eight top-level
     * destinations.
     */
    public static void setpendingmembernavigation(){
        navigationView.getMenu().clear();
        navigationView.inflateMenu(R.menu.activity_main_drawer_pending);
        mAppBarConfiguration = new AppBarConfiguration.Builder(
                R.id.nav_home,  R.id.nav_changePassword,R.id.nav_gameRate,R.id.nav_howToPlay, R.id.nav_contactUs, R.id.nav_share, R.id.nav_RateApp, R.id.nav_logout)
                .setDrawerLayout(drawer)
                .build();
        NavController navController = Navigation.findNavController(context, R.id.nav_host_fragment);
        NavigationUI.setupActionBarWithNavController(context, navController, mAppBarConfiguration);
        NavigationUI.setupWithNavController(navigationView, navController);
    }

    /**
     * Both observers are tied to the activity's lifecycle and run on the main thread each time
     * their LiveData emits a value, so every emission repeats the header and menu work below.
     */
    public static void mutablelivedata() {

        mainViewModel = ViewModelProviders.of(context).get(DataViewModel.class);
        mainViewModel.getAdminDetailsall().observe(context, new Observer<List<AdminDetaisModel>>() {
            @Override
            public void onChanged(List<AdminDetaisModel> adminDetaisModels1) {
                // A null or empty list is ignored and the earlier values are kept; only the first
                // record is used.
                if (adminDetaisModels1 != null && adminDetaisModels1.size() > 0) {
                    adminDetaisModels = adminDetaisModels1;
                    // The support mobile number and the WhatsApp number go to two separate
                    // preference files, "AppData" and "AppData1".
                    SharedPreferences settings = context.getSharedPreferences("AppData", MODE_PRIVATE);
                    SharedPreferences.Editor editor = settings.edit();
                    editor.putString("mobileNumber", adminDetaisModels.get(0).getMobile());
                    editor.apply();

                    SharedPreferences settings1 = context.getSharedPreferences("AppData1", MODE_PRIVATE);
                    SharedPreferences.Editor editor1 = settings1.edit();
                    editor1.putString("whatesappNumber", adminDetaisModels.get(0).getWhatsappNumber());
                    editor1.apply();

                    adminName = adminDetaisModels.get(0).getName();
                    upi_id = adminDetaisModels.get(0).getUpi_id();
                    marchant_code = adminDetaisModels.get(0).getMarchant_conde();
                    appUrl = adminDetaisModels.get(0).getApp_url();
                    appContent = adminDetaisModels.get(0).getApp_content();
                    str_weldesc = adminDetaisModels.get(0).getWelcome_description();
                    str_weltitle = adminDetaisModels.get(0).getWelcome_title();
                    // Marks the app as opened once per process, through the shared flag in
                    // PreConstants.
                    if(!PreConstants.isfirstopened) {
                        PreConstants.isfirstopened = true;

                    }
                }
            }
        });
        mainViewModel.profileDetails().observe(context, new Observer<List<ProfileDetailsModal>>() {
            @Override
            public void onChanged(List<ProfileDetailsModal> profileDetailsModals) {
                if (profileDetailsModals!=null&&profileDetailsModals.size()>0) {
                    list=profileDetailsModals;
                    ProfileDetailsModal modal = profileDetailsModals.get(0);
                    name = modal.getMember_name();
                    mobile = modal.getMember_mobile();
                    wallet_amt =modal.getMember_wallet_balance();
                    // Pushes the balance into the repository's shared LiveData so other observers
                    // of walletbalance update; setValue is allowed here because observer callbacks
                    // run on the main thread.
                    FetchDataRepository.walletbalance.setValue(wallet_amt);
                    member_status = modal.getMemberStatus();

                    // Removing header 0 before inflating a new one keeps repeated profile
                    // emissions from stacking several headers in the drawer.
                    navigationView.removeHeaderView(navigationView.getHeaderView(0));
                    View view = navigationView.inflateHeaderView(R.layout.navigation_view_header);
                    walletAmountHeader = view.findViewById(R.id.walletAmountHeader);
                    headerMemberMobileNumber = view.findViewById(R.id.headerMemberMobileNumber);
                    userNameHeader = view.findViewById(R.id.userNameHeader);

                    SharedPreferences settings = context.getSharedPreferences("CustomerDetails", MODE_PRIVATE);
                    SharedPreferences.Editor editor = settings.edit();
                    editor.putString("CustomerStatus", member_status);
                    // commit writes synchronously, unlike the apply calls above, so the status is
                    // stored before the menu is chosen.
                    editor.commit();

                    // Case-insensitive; pending members don't see the wallet balance. The status
                    // may be null.
                    if ("pending".equalsIgnoreCase(member_status)) {
                        walletAmountHeader.setVisibility(View.GONE);
                    } else {
                        walletAmountHeader.setVisibility(View.VISIBLE);
                        walletAmountHeader.setText("₹ " + wallet_amt);
                    }

                    headerMemberMobileNumber.setText("Mobile: " + mobile);
                    userNameHeader.setText(name);
                    transferstatus =  profileDetailsModals.get(0).getMember_transferstatus();
                    // With a null status neither menu is applied, so the drawer keeps whatever
                    // menu it already had.
                    if (member_status!=null) {

                        // "Active", in any letter case, gets the full menu and a visible drawer
                        // view; any other non-null status, such as "pending", hides the view and
                        // gets the reduced menu.
                        if (member_status.equalsIgnoreCase("Active")) {
                             setApprovedmembernavigation();
                            navigationView.setVisibility(View.VISIBLE);
                        } else {
                            navigationView.setVisibility(View.GONE);
                            setpendingmembernavigation();
                        }
                    }

                    // Each profile emission puts a fresh HomeFragment in the container under the
                    // back-stack name "fragBack" and resets the home flag.
                    Fragment homeFragment = new HomeFragment();
                    context.getSupportFragmentManager().beginTransaction().replace(R.id.nav_host_fragment, homeFragment).addToBackStack("fragBack").commit();

                    isHomeFragment = true;
                }
            }
        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Uses the configuration from the most recent menu setup, so on a top-level destination
        // the toolbar button opens the drawer instead of navigating up.
        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment);
        return NavigationUI.navigateUp(navController, mAppBarConfiguration) || super.onSupportNavigateUp();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    @Override
    public void onBackPressed() {

        // Away from Home, back loads a new HomeFragment rather than popping the back stack; on
        // Home it asks for confirmation before leaving.
        if (!isHomeFragment) {
            isHomeFragment = true;
            Fragment fragment = new HomeFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.nav_host_fragment, fragment).addToBackStack("fragBack").commit();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(HomePageActivity.this);
            builder.setCancelable(true);
            builder.setMessage("Are you sure you want exist in App");
            builder.setTitle("Alert");
            builder.setIcon(R.drawable.warning_icon);
            builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            });
            builder.setPositiveButton("Confirm", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    // Confirm opens the device home screen as a new task, then finishAffinity
                    // closes every activity in this task with the same affinity.
                    Intent a = new Intent(Intent.ACTION_MAIN);
                    a.addCategory(Intent.CATEGORY_HOME);
                    a.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(a);
                    finishAffinity();

                }
            });
            AlertDialog alertDialog = builder.create();
            alertDialog.show();
        }
    }

}
