/*
 * Shows the member's notifications as a list loaded one page at a time. init finds the views,
 * reads the member id, sets up the adapter and scroll listener, and requests the first page with
 * lastid "0". Each "success" response stores the server's lastid and remaining-row count and
 * passes the page to loadMore. After a delay, loadMore removes the old "load" placeholder, appends
 * the page and adds a new placeholder while rows remain. Scrolling the last item into full view
 * requests the next page, and isLoading keeps a second request from starting while one is pending.
 */
package com.peltelix.NavigationPackage;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.peltelix.AdapterClasses.NotificationListAdapter;
import com.peltelix.Classes.ProgressBar;
import com.peltelix.Connection.ApiConfig;
import com.peltelix.Connection.AppConfig;
import com.peltelix.Models.DataResponse;
import com.peltelix.Models.NotificationListModel;
import com.peltelix.R;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NotificationPageFragment extends Fragment implements View.OnClickListener {

    public View view;
    public RecyclerView list_notification;
    public ProgressBar progressBar;
    public RelativeLayout layout_default;
    public static String memberId;
    public static String name = "", mobile = "", wallet_amt = "", upi_id = "", adminName = "", marchant_code = "", appUrl = "", member_status = "";
    public static boolean isHomeFragment = true;
    public NotificationListAdapter notificationListAdapter;
    public LinearLayoutManager layoutManager;
    public List<NotificationListModel> notificationListModels = new ArrayList<>();
    /**
     * lastid is replaced by the value from each response and sent with the next request.
     * remainingrows starts at "0", so the scroll listener requests nothing before the first page
     * has arrived.
     */
    public String lastid = "0" ,remainingrows="0";
    /**
     * Created with no looper argument, so it posts to the looper of the thread that builds the
     * fragment.
     */
    public Handler handler = new Handler();
    /**
     * Blocks a second page request while one is pending. It is set after the request is queued and
     * cleared in loadMore once the page has been appended, or as soon as the request fails.
     */
    public boolean isLoading = false;


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_notification_page, container, false);
          init();
        return view;
    }

    public void init() {
        finds();
        setToolbar();
        memberId = getActivity().getSharedPreferences("CustomerDetails", Context.MODE_PRIVATE).getString("CustomerId", "");
        setRecyclerview();
        addScrollerListener();
        getNotificationList();
    }

    public void finds() {
        list_notification = (RecyclerView) view.findViewById(R.id.list_notification);
        layout_default = (RelativeLayout) view.findViewById(R.id.layout_default);
        progressBar = new ProgressBar(getActivity());
    }

    public void setToolbar() {
        Toolbar toolbar = (Toolbar) view.findViewById(R.id.toolbar);

    }

    public void setRecyclerview() {
        // Item clicks go to this fragment's onClick, which does nothing.
        notificationListAdapter = new NotificationListAdapter(getActivity(), this::onClick);
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        list_notification.setLayoutManager(layoutManager);
        list_notification.setAdapter(notificationListAdapter);

    }


    public final void addScrollerListener() {
        list_notification.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The size includes the trailing "load" placeholder when one is present. For
                // example, 10 notifications plus the placeholder give size 11, so the next page is
                // requested once position 10, the placeholder, is fully visible.
                if (!isLoading && layoutManager.findLastCompletelyVisibleItemPosition() == notificationListModels.size() - 1) {
                    try {
                        // A count that cannot be parsed is ignored, so no request is made and
                        // isLoading stays false.
                        if (Integer.parseInt(remainingrows) > 0) {
                            getNotificationList();
                            isLoading = true;
                        }
                    } catch (Exception e) {
                    }
                }
            }
        });
    }

    public void getNotificationList() {
        // The dialog is shown only for the first page; later pages rely on the placeholder at the
        // end of the list.
        if (notificationListModels.size() <= 0) {
            progressBar.showDialog();
        }
        ApiConfig apiConfig = AppConfig.getRetrofit().create(ApiConfig.class);
        Call<DataResponse> call = apiConfig.getNotificationList(memberId, lastid);
        call.enqueue(new Callback<DataResponse>() {
            @Override
            public void onResponse(@NotNull Call<DataResponse> call, @NotNull Response<DataResponse> response) {
                try {
                    // Hidden at the start of every response; loadMore and the non-success branch
                    // hide it again.
                    progressBar.hideDiaolg();
                } catch (Exception e) {
                }
                if (response.isSuccessful()) {
                    if (response.body().getStatus().equalsIgnoreCase("success")) {
                        layout_default.setVisibility(View.GONE);
                        list_notification.setVisibility(View.VISIBLE);
                        List<NotificationListModel> tempnotificationListModels = response.body().getNotificationListModels();
                        lastid = response.body().getLastId();
                        remainingrows = response.body().getTotalRemainingrows();
                        loadMore(tempnotificationListModels);
                    } else {
                        progressBar.hideDiaolg();
                        isLoading = false;
                        // An empty status or error shows the default layout only when nothing has
                        // been loaded yet; items already shown stay in place.
                        if (notificationListModels.size() <= 0) {
                            layout_default.setVisibility(View.VISIBLE);
                            list_notification.setVisibility(View.GONE);
                        }
                    }
                } else {
                    // On an HTTP error only the flag is cleared, so the placeholder stays and
                    // scrolling can retry the same lastid.
                    isLoading = false;
                }
            }

            @Override
            public void onFailure(@NotNull Call<DataResponse> call, @NotNull Throwable t) {
                progressBar.hideDiaolg();
                isLoading = false;
                Toast.makeText(getActivity(), "Something Went Wrong", Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public void onClick(View view) {

    }
    /**
     * Applies the page after 2500 ms. Trace: 10 notifications plus placeholder (11), a page of 5
     * arrives with remainingrows "3": remove gives 10, append gives 15, setData, then a
     * placeholder gives 16. With remainingrows "0" no placeholder is added, so the listener does
     * not request again.
     */
    public final void loadMore(List<NotificationListModel> tempnotificationListModels) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // drop the trailing "load" placeholder before appending the new page
                if (notificationListModels.size() > 0) {
                    notificationListModels.remove(notificationListModels.size() - 1);
                }
                for (NotificationListModel notification : tempnotificationListModels) {
                    notificationListModels.add(notification);
                }
                // setData runs before the new placeholder is added to the same list.
                notificationListAdapter.setData(notificationListModels);
                try {
                    if (Integer.parseInt(remainingrows) > 0) {
                        notificationListModels.add(new NotificationListModel("load"));
                    }
                } catch (Exception e) {
                }
                // Cleared only here on success, after the delay, so no scroll can start another
                // request during the 2500 ms wait.
                isLoading = false;
                progressBar.hideDiaolg();
            }
        }, 2500);
    }
}
