package com.peltelix;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.provider.FirebaseInitProvider;
import com.google.gson.JsonObject;
import com.peltelix.Activity.HomePageActivity;
import com.peltelix.Connection.AppConfig;
import com.peltelix.Mvvm.FetchDataRepository;
import com.peltelix.NavigationPackage.HomeFragment;
import com.peltelix.RoomDatabase.ProfileDatabase;
import com.peltelix.Utility.GameNumberList;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import apistub.ApiServer;
import okhttp3.OkHttpClient;

/**
 * Runs the app in Robolectric against the API stand-in, started once on this machine and put
 * back to its seed data before each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected static ApiServer server;
    protected static String url;
    static final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void startStandIn() throws Exception {
        if (server == null) {
            server = new ApiServer(Path.of("stubs/api-server/seed.json"));
            url = "http://127.0.0.1:" + server.start(0) + "/";
        }
        System.setProperty("peltelix.api", url);
        server.reset();
        // Whether started activities must resolve outlives a test; by default they need not.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
        // Android starts the manifest's providers before the app; Robolectric leaves them lazy.
        Robolectric.setupContentProvider(FirebaseInitProvider.class);
        // The app keeps its shared data in static fields, which outlive one test's application.
        FetchDataRepository.walletbalance = new MutableLiveData<>();
        FetchDataRepository.adminDetails = new MutableLiveData<>();
        FetchDataRepository.profileDetailsList = new MutableLiveData<>();
        FetchDataRepository.paymentDetails = new MutableLiveData<>();
        FetchDataRepository.marketList = new MutableLiveData<>();
        FetchDataRepository.starLineMarketList = new MutableLiveData<>();
        FetchDataRepository.referDetails = new MutableLiveData<>();
        GameNumberList.gameNumberList = new MutableLiveData<>();
        ProfileDatabase.instance = null;
        // ViewModelProviders keeps its factory, with the first test's application, in a static.
        Field factory = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
        factory.setAccessible(true);
        factory.set(null, null);
        // Views and lists of an earlier test's screens must not answer for this test's.
        HomePageActivity.userNameHeader = null;
        HomeFragment.adapter = null;
        HomeFragment.marketList = new ArrayList<>();
        HomePageActivity.member_status = "";
        HomePageActivity.wallet_amt = "";
        HomePageActivity.transferstatus = "";
        HomePageActivity.appUrl = "";
    }

    @After
    public void closeActivities() {
        for (ActivityController<?> controller : started) {
            controller.pause().stop().destroy();
        }
        started.clear();
    }

    /** Until every request the app sent is answered and handled, so the stand-in's state can change. */
    protected static void settle() {
        waitFor(() -> ((OkHttpClient) AppConfig.getRetrofit().callFactory()).dispatcher().runningCallsCount() == 0
                && shadowOf(Looper.getMainLooper()).isIdle());
    }

    /** From now on every request gets an HTTP error: the stand-in knows no such path. */
    protected static void serverAnswersErrors() {
        System.setProperty("peltelix.api", url + "missing/");
    }

    /** From now on requests find no server; serverBack() undoes it. */
    protected static void serverDown() {
        System.setProperty("peltelix.api", "http://127.0.0.1:1/");
    }

    protected static void serverBack() {
        System.setProperty("peltelix.api", url);
    }

    /** What sign-in stores for the member. */
    protected static void signedInAs(String memberId, String status) {
        context().getSharedPreferences("CustomerDetails", 0).edit()
                .putString("CustomerId", memberId).putString("CustomerStatus", status).commit();
    }

    protected static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    protected static JsonObject member(String id) {
        return server.member(id);
    }

    protected static int wallet(String id) {
        return member(id).get("wallet").getAsInt();
    }

    /** Runs the main looper until the condition holds, as the app's callbacks arrive. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out waiting", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Started and set up; it is destroyed after the test, so nothing of it reaches the next one. */
    protected static <T extends Activity> ActivityController<T> controller(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        started.add(controller);
        return controller.setup();
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        return controller(type, intent).get();
    }

    protected static <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent(context(), type));
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static boolean shown(Activity activity, int id) {
        View view = activity.findViewById(id);
        return view != null && view.isShown();
    }

    /** Waits until the list with that id shows count rows. */
    protected static RecyclerView list(Activity activity, int id, int count) {
        waitFor(() -> {
            RecyclerView list = activity.findViewById(id);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() == count;
        });
        return activity.findViewById(id);
    }

    /** The row at position, scrolled into view and laid out. */
    protected static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    protected static String rowText(RecyclerView list, int position, int id) {
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }
}
