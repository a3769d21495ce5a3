/*
 * Every public fetch follows one path: api() builds a service from the Retrofit that AppConfig
 * returns, the endpoint call goes to fetch(), and fetch() enqueues it and returns the static
 * target at once, before any answer. When the answer comes, a pick function takes the wanted list
 * or value out of the DataResponse and setValue stores it; setValue may be called there because
 * AppConfig's Retrofit runs callbacks on the main thread. Member-specific calls read the id
 * through memberId(), which needs context to be set first.
 */
package com.peltelix.Mvvm;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.peltelix.Connection.ApiConfig;
import com.peltelix.Connection.AppConfig;
import com.peltelix.Models.AdminDetaisModel;
import com.peltelix.Models.BannerModel;
import com.peltelix.Models.DataResponse;
import com.peltelix.Models.MarketListModel;
import com.peltelix.Models.PaymentDetailsModel;
import com.peltelix.Models.ProfileDetailsModal;
import com.peltelix.Models.ReferDetailModel;
import com.peltelix.Models.StarLineMarketModel;

import java.util.List;
import java.util.function.Function;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fetches the shared server data. Each fetch posts its result into a static LiveData, so every
 * screen that observes it sees the latest answer; a failed fetch leaves the old value.
 */
public class FetchDataRepository {

    public static MutableLiveData<String> walletbalance = new MutableLiveData<>();
    public static MutableLiveData<List<AdminDetaisModel>> adminDetails = new MutableLiveData<>();
    public static MutableLiveData<List<ProfileDetailsModal>> profileDetailsList = new MutableLiveData<>();
    public static MutableLiveData<List<PaymentDetailsModel>> paymentDetails = new MutableLiveData<>();
    public static MutableLiveData<List<MarketListModel>> marketList = new MutableLiveData<>();
    public static MutableLiveData<List<BannerModel>> sliderImages = new MutableLiveData<>();
    public static MutableLiveData<List<StarLineMarketModel>> starLineMarketList = new MutableLiveData<>();
    public static MutableLiveData<String> delhiRate = new MutableLiveData<>();
    public static MutableLiveData<List<ReferDetailModel>> referDetails = new MutableLiveData<>();

    /**
     * Set by DataViewModel; the signed-in member's id is read from its preferences.
     */
    public static Context context;

    /**
     * Returns an empty string when no id is stored, and the request is still sent with it; a null
     * context, before any DataViewModel exists, throws a NullPointerException.
     */
    public static String memberId() {
        return context.getSharedPreferences("CustomerDetails", Context.MODE_PRIVATE).getString("CustomerId", "");
    }

    /**
     * Creates a new service proxy on each call; AppConfig rebuilds Retrofit only when the base URL
     * setting has changed.
     */
    public static ApiConfig api() {
        return AppConfig.getRetrofit().create(ApiConfig.class);
    }

    /**
     * Sends the call and, on a "success" answer, posts what pick takes from it into target.
     */
    public static <T> MutableLiveData<T> fetch(Call<DataResponse> call, MutableLiveData<T> target, Function<DataResponse, T> pick) {
        call.enqueue(new Callback<DataResponse>() {
            @Override
            public void onResponse(Call<DataResponse> call, Response<DataResponse> response) {
                // A 2xx code alone is not enough: the body must be present and its status must
                // equal "success" ignoring case, so "SUCCESS" passes while "closed" is dropped.
                if (response.isSuccessful() && response.body() != null && "success".equalsIgnoreCase(response.body().getStatus())) {
                    target.setValue(pick.apply(response.body()));
                }
            }

            @Override
            public void onFailure(Call<DataResponse> call, Throwable t) {
            }
        });
        // Returned before the request finishes, so callers get the same object each time and see
        // the result only by observing it.
        return target;
    }

    public static MutableLiveData<List<AdminDetaisModel>> getAdminDetailsall() {
        return fetch(api().getAdminDetails(), adminDetails, DataResponse::getAdminDetaisModels);
    }

    public static MutableLiveData<List<AdminDetaisModel>> getAdminDetails() {
        return getAdminDetailsall();
    }

    /**
     * The profile also carries the wallet balance, which goes into walletbalance.
     */
    public static MutableLiveData<List<ProfileDetailsModal>> profileDetails() {
        // The pick function runs inside onResponse on the main thread, so walletbalance is set
        // before profileDetailsList receives the list.
        return fetch(api().getProfileDetails(memberId()), profileDetailsList, body -> {
            List<ProfileDetailsModal> list = body.getProfileDetailsModals();
            // A null or empty list leaves walletbalance unchanged but is still posted to
            // profileDetailsList.
            if (list != null && list.size() > 0) {
                walletbalance.setValue(list.get(0).getMember_wallet_balance());
            }
            return list;
        });
    }

    public static MutableLiveData<List<PaymentDetailsModel>> getMemberDetail() {
        return fetch(api().getMemberDetail(memberId()), paymentDetails, DataResponse::getMemberPaymentList);
    }

    public static MutableLiveData<List<MarketListModel>> getDelhiMarket() {
        return fetch(api().getDelhiMarket(), marketList, DataResponse::getMarketList);
    }

    public static MutableLiveData<List<BannerModel>> getsliderimages() {
        return fetch(api().getSliderImages(), sliderImages, DataResponse::getBannerModels);
    }

    public static MutableLiveData<List<StarLineMarketModel>> getStarLineMarket() {
        return fetch(api().getStarLineMarket(), starLineMarketList, DataResponse::getStarLineMarketList);
    }

    public static MutableLiveData<String> getDelhiRate() {
        return fetch(api().getDelhiRate(), delhiRate, DataResponse::getDelhiRate);
    }

    public static MutableLiveData<List<ReferDetailModel>> getReferDetails() {
        return fetch(api().getReferDetails(), referDetails, DataResponse::getReferDetailModels);
    }
}
