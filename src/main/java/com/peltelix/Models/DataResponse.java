/*
 * Serves as a single reply envelope that Gson fills from any of the server's JSON responses, with
 * each annotated field mapped to one key. A reply fills only the keys it carries, and every other
 * reference stays null. Callers therefore read status or Message and then the lists their request
 * returns, checking each for null before iterating. Scalars such as the wallet balance, ids and
 * counters are Strings. Each list holds model objects that Gson builds element by element from a
 * JSON array. Getters only return the fields, so callers receive the same list objects Gson
 * created.
 */
package com.peltelix.Models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DataResponse {

    @SerializedName("status")
    public String status;

    @SerializedName("name")
    public String name;

    @SerializedName("member_id")
    public String memberId;

    @SerializedName("mobile")
    public String mobile;

    /**
     * The field name differs from the key "newbalance". Parsing follows the annotation, so
     * renaming the field leaves it working, while editing the string breaks it.
     */
    @SerializedName("newbalance")
    public String newWalletAmount;

    @SerializedName("transection_id")
    public String transection_id;

    @SerializedName("marketList")
    public List<MarketListModel> marketList;

    @SerializedName("gameRateList")
    public List<GameRateModel> gameRateList;

    @SerializedName("member_payment_details")
    public List<PaymentDetailsModel> memberPaymentList;

    @SerializedName("profile_details")
    public List<ProfileDetailsModal> profileDetailsModals;

    @SerializedName("tab_game_list")
    public List<TabGameList> tabGameLists;

    /**
     * Six fields hold GameNumberModel lists: "game_number_list" here and the five digit and pana
     * lists further down, each from its own key. One reply can therefore carry several number
     * sets, and each lands in its own list.
     */
    @SerializedName("game_number_list")
    public List<GameNumberModel> numberList;

    @SerializedName("TransectionHistoryList")
    public List<TransectionHistoryModel> transectionHistoryList;

    @SerializedName("routtetGameList")
    public List<RouttetGameModel> routtetGameModels;

    @SerializedName("starLineMarketList")
    public List<StarLineMarketModel> starLineMarketList;

    /**
     * This key holds a JSON array of arrays, and each inner array becomes its own List of
     * ChartDayListModel. Lookups index the outer list first and then the entry; for example,
     * chartdaylistmodel.get(0).get(2) is the third entry of the first inner array.
     */
    @SerializedName("MarketChartList")
    public List<List<ChartDayListModel>> chartdaylistmodel;

    @SerializedName("starLineTransectionHistory")
    public List<StarLineTrasactionHistoryModel> starLineTransectionHistory;

    @SerializedName("rouletteTransectionHistory")
    public List<RouletteTransactionHistoryModel> rouletteTransactionHistoryModels;

    @SerializedName("starLineRateList")
    public List<StarLineRateModel> starLineRateModels;

    @SerializedName("winningNumber")
    public List<WinningNumberModelRoulette> RouletteWinningNumber;

    @SerializedName("star_line_winning_date")
    public List<StarLineChartModel> starLineChartModels;

    /**
     * The key contains a space, "admin Details", and the annotation must match it exactly. The
     * settings arrive as a JSON array, so this field is a list of AdminDetaisModel rather than a
     * single object.
     */
    @SerializedName("admin Details")
    public List<AdminDetaisModel> adminDetaisModels;

    @SerializedName("Message")
    public String Message;

    @SerializedName("MemberStatus")
    public String MemberStatus;

    @SerializedName("Notificationlist")
    public List<NotificationListModel> notificationListModels;

    /**
     * LastId and TotalRemainingrows are kept as text, so any numeric use needs parsing first. A
     * missing key leaves them null.
     */
    @SerializedName("LastId")
    public String LastId;

    @SerializedName("TotalRemainingrows")
    public String TotalRemainingrows;

    @SerializedName("ReferDetailList")
    public List<ReferDetailModel> referDetailModels;

    @SerializedName("DelhiRate")
    public String DelhiRate;

    @SerializedName("doubledigitlist")
    public List<GameNumberModel> doubledigitlist;

    @SerializedName("doublepanalist")
    public List<GameNumberModel> doublepanalist;

    @SerializedName("singledigitlist")
    public List<GameNumberModel> singledigitlist;

    @SerializedName("singlepanalist")
    public List<GameNumberModel> singlepanalist;

    @SerializedName("triplepanalist")
    public List<GameNumberModel> triplepanalist;

    /**
     * The key "Alloffercode" fills a list of BannerModel, and each array element is read through
     * that class's only mapped key, "sliderimages".
     */
    @SerializedName("Alloffercode")
    public List<BannerModel> bannerModels;

    @SerializedName("MessageList")
    public List<Message> messages;

    /**
     * The elements are typed Object, so Gson builds them with its generic mapping: JSON objects
     * become maps, arrays become lists and numbers become Doubles. Callers must cast or convert
     * each element.
     */
    @SerializedName("MemberDetailList")
    public List<Object> memberDetailModels;

    /**
     * Every getter below returns its field unchanged, including null for any key the current reply
     * did not contain.
     */
    public String getMemberId() {
        return memberId;
    }

    public String getStatus() {
        return status;
    }

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNewWalletAmount() {
        return newWalletAmount;
    }

    public String getTransection_id() {
        return transection_id;
    }

    public List<MarketListModel> getMarketList() {
        return marketList;
    }

    public List<GameRateModel> getGameRateList() {
        return gameRateList;
    }

    public List<PaymentDetailsModel> getMemberPaymentList() {
        return memberPaymentList;
    }

    public List<ProfileDetailsModal> getProfileDetailsModals() {
        return profileDetailsModals;
    }

    public List<TabGameList> getTabGameLists() {
        return tabGameLists;
    }

    public List<GameNumberModel> getNumberList() {
        return numberList;
    }

    public List<TransectionHistoryModel> getTransectionHistoryList() {
        return transectionHistoryList;
    }

    public List<RouttetGameModel> getRouttetGameList() {
        return routtetGameModels;
    }

    public List<StarLineMarketModel> getStarLineMarketList() {
        return starLineMarketList;
    }

    public List<List<ChartDayListModel>> getChartdaylistmodel() {
        return chartdaylistmodel;
    }

    public List<StarLineTrasactionHistoryModel> getStarLineTransectionHistory() {
        return starLineTransectionHistory;
    }

    public List<RouletteTransactionHistoryModel> getRouletteTransactionHistoryModels() {
        return rouletteTransactionHistoryModels;
    }

    public List<StarLineRateModel> getStarLineRateModels() {
        return starLineRateModels;
    }

    public List<WinningNumberModelRoulette> getRouletteWinningNumber() {
        return RouletteWinningNumber;
    }

    public List<StarLineChartModel> getStarLineChartModels() {
        return starLineChartModels;
    }

    public List<AdminDetaisModel> getAdminDetaisModels() {
        return adminDetaisModels;
    }

    public String getMessage() {
        return Message;
    }

    public String getMemberStatus() {
        return MemberStatus;
    }

    public List<NotificationListModel> getNotificationListModels() {
        return notificationListModels;
    }

    public String getLastId() {
        return LastId;
    }

    public String getTotalRemainingrows() {
        return TotalRemainingrows;
    }

    public List<ReferDetailModel> getReferDetailModels() {
        return referDetailModels;
    }

    public String getDelhiRate() {
        return DelhiRate;
    }

    public List<GameNumberModel> getDoubledigitlist() {
        return doubledigitlist;
    }

    public List<GameNumberModel> getDoublepanalist() {
        return doublepanalist;
    }

    public List<GameNumberModel> getSingledigitlist() {
        return singledigitlist;
    }

    public List<GameNumberModel> getSinglepanalist() {
        return singlepanalist;
    }

    public List<GameNumberModel> getTriplepanalist() {
        return triplepanalist;
    }

    public List<BannerModel> getBannerModels() {
        return bannerModels;
    }

    public List<Message> getMessages() {
        return messages;
    }

    public List<Object> getMemberDetailModels() {
        return memberDetailModels;
    }
}
