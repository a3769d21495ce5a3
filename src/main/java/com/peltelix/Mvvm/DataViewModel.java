/*
 * Thin view model over FetchDataRepository's static fetches. Its constructor hands the application
 * context to the repository, which reads the member id from it, so a DataViewModel must exist
 * before any member-specific fetch runs. The LiveData objects are static, so every instance
 * returns the same objects and observers on different screens all see each new answer.
 */
package com.peltelix.Mvvm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.peltelix.Models.AdminDetaisModel;
import com.peltelix.Models.GameNumberModel;
import com.peltelix.Models.MarketListModel;
import com.peltelix.Models.PaymentDetailsModel;
import com.peltelix.Models.ProfileDetailsModal;
import com.peltelix.Models.ReferDetailModel;
import com.peltelix.Utility.GameNumberList;

import java.util.List;

/**
 * Hands the screens the shared server data. Each getter starts a fresh fetch and returns the
 * LiveData that the answer is posted into.
 */
public class DataViewModel extends AndroidViewModel {

    public DataViewModel(@NonNull Application application) {
        super(application);
        FetchDataRepository.context = application;
    }

    public LiveData<List<AdminDetaisModel>> getAdminDetailsall() {
        return FetchDataRepository.getAdminDetailsall();
    }

    public LiveData<List<AdminDetaisModel>> fetchadmindetailmodel() {
        return getAdminDetailsall();
    }

    public LiveData<List<ProfileDetailsModal>> profileDetails() {
        return FetchDataRepository.profileDetails();
    }

    public LiveData<List<MarketListModel>> getdelhimarket() {
        return FetchDataRepository.getDelhiMarket();
    }

    public LiveData<String> getdelhirate() {
        return FetchDataRepository.getDelhiRate();
    }

    public LiveData<List<ReferDetailModel>> getReferEarnDetail() {
        return FetchDataRepository.getReferDetails();
    }

    public LiveData<List<PaymentDetailsModel>> fetchSavePaymentList() {
        return FetchDataRepository.getMemberDetail();
    }

    /**
     * Starts no fetch: the balance changes only when profileDetails() runs, which posts it from
     * the first profile entry.
     */
    public LiveData<String> getwalletbalance() {
        return FetchDataRepository.walletbalance;
    }

    /**
     * Also starts no fetch; returns the list held by GameNumberList as it is.
     */
    public LiveData<List<GameNumberModel>> getsinglepana() {
        return GameNumberList.gameNumberList;
    }
}
