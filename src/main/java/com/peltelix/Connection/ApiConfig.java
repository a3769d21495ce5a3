/*
 * Declares the Retrofit endpoints; callers obtain a client with
 * AppConfig.getRetrofit().create(ApiConfig.class) and enqueue the returned Call themselves. Every
 * reply is decoded into DataResponse, and the calling screens check getStatus() against "success".
 * Methods with @Field parameters are marked @FormUrlEncoded, while the parameterless ones send a
 * plain POST with no form body. Each path is relative to the base URL configured in AppConfig.
 */
package com.peltelix.Connection;

import com.peltelix.Models.DataResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The app's API. Every call is a form POST answered with the shared DataResponse envelope.
 */
public interface ApiConfig {

    /**
     * Used by PinLoginActivity with the trimmed mobile number and a 4-character passcode.
     */
    @FormUrlEncoded
    @POST("login")
    Call<DataResponse> login(@Field("mobile") String mobile, @Field("passcode") String passcode);

    /**
     * Sends the member id together with both a password and a new passcode in one request.
     */
    @FormUrlEncoded
    @POST("forgatePasscode")
    Call<DataResponse> forgatePasscode(@Field("member_id") String memberId, @Field("password") String password, @Field("passcode") String passcode);

    @FormUrlEncoded
    @POST("sendNotificationDetails")
    Call<DataResponse> sendNotificationDetails(@Field("member_id") String memberId, @Field("token") String token);

    @POST("getAdminDetails")
    Call<DataResponse> getAdminDetails();

    @FormUrlEncoded
    @POST("getProfileDetails")
    Call<DataResponse> getProfileDetails(@Field("member_id") String memberId);

    @FormUrlEncoded
    @POST("getMemberDetail")
    Call<DataResponse> getMemberDetail(@Field("member_id") String memberId);

    @POST("getDelhiMarket")
    Call<DataResponse> getDelhiMarket();

    @POST("getDelhiRate")
    Call<DataResponse> getDelhiRate();

    @POST("getReferDetails")
    Call<DataResponse> getReferDetails();

    @POST("getSliderImages")
    Call<DataResponse> getSliderImages();

    @FormUrlEncoded
    @POST("getTabGameList")
    Call<DataResponse> getTabGameList(@Field("market_id") String marketId, @Field("market_name") String marketName);

    @POST("getGameNumber")
    Call<DataResponse> getGameNumber();

    /**
     * The bid details travel as one JSON string in the single game_json field, so the server
     * parses them, not Retrofit.
     */
    @FormUrlEncoded
    @POST("setOpenGameDetails")
    Call<DataResponse> setOpenGameDetails(@Field("game_json") String gameJson);

    @POST("getStarLineMarket")
    Call<DataResponse> getStarLineMarket();

    /**
     * Like setOpenGameDetails, the star line bid is packed into one game_json string.
     */
    @FormUrlEncoded
    @POST("setStarLineBid")
    Call<DataResponse> setStarLineBid(@Field("game_json") String gameJson);

    @FormUrlEncoded
    @POST("getStarLineHistory")
    Call<DataResponse> getStarLineHistory(@Field("member_id") String memberId);

    @POST("getStarLineRate")
    Call<DataResponse> getStarLineRate();

    @POST("getStarLineChart")
    Call<DataResponse> getStarLineChart();

    @FormUrlEncoded
    @POST("getMarketChartList")
    Call<DataResponse> getMarketChartList(@Field("market_id") String marketId);

    /**
     * The date range goes out as two plain string fields, from_date and to_date, with whatever
     * format the caller builds.
     */
    @FormUrlEncoded
    @POST("getdelhiBidHistory")
    Call<DataResponse> getdelhiBidHistory(@Field("member_id") String memberId, @Field("from_date") String fromDate, @Field("to_date") String toDate);

    @FormUrlEncoded
    @POST("getDelhiWinningHistory")
    Call<DataResponse> getDelhiWinningHistory(@Field("member_id") String memberId, @Field("from_date") String fromDate, @Field("to_date") String toDate);

    @POST("getWinningNumberRoulette")
    Call<DataResponse> getWinningNumberRoulette();

    @FormUrlEncoded
    @POST("getBidHistory")
    Call<DataResponse> getBidHistory(@Field("member_id") String memberId);

    /**
     * The path begins with an uppercase G and is sent exactly as written.
     */
    @FormUrlEncoded
    @POST("GetTransactionHistory")
    Call<DataResponse> GetTransactionHistory(@Field("member_id") String memberId);

    @FormUrlEncoded
    @POST("getTransectionId")
    Call<DataResponse> getTransectionId(@Field("member_id") String memberId);

    /**
     * Records an add-money request with four fields: member id, amount, transaction id and payment
     * type.
     */
    @FormUrlEncoded
    @POST("addMoneyInfo")
    Call<DataResponse> addMoneyInfo(@Field("member_id") String memberId, @Field("amount") String amount, @Field("transaction_id") String transactionId, @Field("payment_type") String paymentType);

    @FormUrlEncoded
    @POST("withdrawPoints")
    Call<DataResponse> withdrawPoints(@Field("member_id") String memberId, @Field("amount") String amount);

    @FormUrlEncoded
    @POST("moneyTransfer")
    Call<DataResponse> moneyTransfer(@Field("member_id") String memberId, @Field("mobile") String mobile, @Field("points") String points);

    /**
     * Sends all seven bank fields in one form, so every field is posted together even when only
     * one changes.
     */
    @FormUrlEncoded
    @POST("updateBankDetails")
    Call<DataResponse> updateBankDetails(@Field("member_id") String memberId, @Field("type") String type, @Field("ac_holder_name") String holderName, @Field("account_no") String accountNumber, @Field("ifsc_code") String ifscCode, @Field("bank_name") String bankName, @Field("branch_name") String branchName);

    /**
     * Sends the member id plus a last_id value supplied by the caller.
     */
    @FormUrlEncoded
    @POST("getNotificationList")
    Call<DataResponse> getNotificationList(@Field("member_id") String memberId, @Field("last_id") String lastId);

    /**
     * ChatActivity calls this on start and again after every successful send.
     */
    @FormUrlEncoded
    @POST("getMessages")
    Call<DataResponse> getMessages(@Field("member_id") String memberId);

    /**
     * ChatActivity sends the trimmed message text and never sends an empty one.
     */
    @FormUrlEncoded
    @POST("sendMessage")
    Call<DataResponse> sendMessage(@Field("member_id") String memberId, @Field("message") String message);
}
