/*
 * Holds one settings record that Gson fills from JSON. Each annotated field takes the value of the
 * key named in its @SerializedName, so a field's name can differ from its key, as marchant_conde
 * differs from "marchant_code". Every value is a String, including the limits and rates, so
 * callers get text and must parse it before any arithmetic or comparison. The fields are public
 * and each has a getter that returns it unchanged. Nothing here validates, converts or defaults a
 * value, so any key missing from the JSON leaves its field null.
 */
package com.peltelix.Models;

import com.google.gson.annotations.SerializedName;

public class AdminDetaisModel {

    @SerializedName("name")
    public String name;

    @SerializedName("upi_id")
    public String upi_id;

    @SerializedName("mobile")
    public String mobile;

    @SerializedName("whatsapp_number")
    public String whatsappNumber;

    /**
     * The key and the field name differ here. Renaming the field leaves parsing unchanged, but
     * editing the annotation string breaks the link to the JSON key.
     */
    @SerializedName("marchant_code")
    public String marchant_conde;

    @SerializedName("app_content")
    public String app_content;

    @SerializedName("app_url")
    public String app_url;

    /**
     * The rate, bid and transfer limits from here on arrive as text. A caller checking an entered
     * amount against min_deposit_rate and max_deposite_rate must parse both, and a null or
     * non-numeric value will not parse. Keys such as "min_withdreal_rate" and "max_deposite_rate"
     * must stay exactly as written, because the annotation has to match the JSON key character for
     * character.
     */
    @SerializedName("min_betting_rate")
    public String min_betting_rate;

    @SerializedName("min_deposit_rate")
    public String min_deposit_rate;

    @SerializedName("min_withdreal_rate")
    public String min_withdreal_rate;

    @SerializedName("max_deposite_rate")
    public String max_deposite_rate;

    @SerializedName("max_withdrawal_rate")
    public String max_withdrawal_rate;

    @SerializedName("minimum_transfer")
    public String minimum_transfer;

    @SerializedName("maximum_transfer")
    public String maximum_transfer;

    @SerializedName("welcome_title")
    public String welcome_title;

    @SerializedName("welcome_description")
    public String welcome_description;

    @SerializedName("home_title_message1")
    public String home_title_message1;

    @SerializedName("home_title_message2")
    public String home_title_message2;

    @SerializedName("pending_account_message")
    public String pending_account_message;

    @SerializedName("maximum_bid_amount")
    public String maximum_bid_amount;

    @SerializedName("contact_email")
    public String contact_email;

    /**
     * The four UPI id fields and the four note fields after them form parallel sets that line up
     * by key prefix only. Nothing in the class ties an id to its note, so pairing them is left to
     * the caller.
     */
    @SerializedName("paytm_upiid")
    public String paytm_upiid;

    @SerializedName("phonpe_upiid")
    public String phonpe_upiid;

    @SerializedName("googlepay_upiid")
    public String googlepay_upiid;

    @SerializedName("otherupi_id")
    public String otherupi_id;

    @SerializedName("paytm_upinote")
    public String paytm_upinote;

    @SerializedName("phonepe_upinote")
    public String phonepe_upinote;

    @SerializedName("google_paynote")
    public String google_paynote;

    @SerializedName("other_paynote")
    public String other_paynote;

    /**
     * Both QR values are plain Strings. Their keys use underscores while the fields use camel
     * case, and the annotations map one to the other.
     */
    @SerializedName("qr_image")
    public String qrImage;

    @SerializedName("qr_status")
    public String qrStatus;


    /**
     * Each getter returns its field as stored, so a missing key yields null. getMarchant_conde
     * follows the field's spelling rather than the key's.
     */
    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getWhatsappNumber() {
        return whatsappNumber;
    }

    public String getUpi_id() {
        return upi_id;
    }

    public String getMarchant_conde() {
        return marchant_conde;
    }

    public String getApp_content() {
        return app_content;
    }

    public String getApp_url() {
        return app_url;
    }

    public String getMin_betting_rate() {
        return min_betting_rate;
    }

    public String getMin_deposit_rate() {
        return min_deposit_rate;
    }

    public String getMin_withdreal_rate() {
        return min_withdreal_rate;
    }

    public String getMax_deposite_rate() {
        return max_deposite_rate;
    }

    public String getMax_withdrawal_rate() {
        return max_withdrawal_rate;
    }

    public String getMinimum_transfer() {
        return minimum_transfer;
    }

    public String getMaximum_transfer() {
        return maximum_transfer;
    }

    public String getWelcome_title() {
        return welcome_title;
    }

    public String getWelcome_description() {
        return welcome_description;
    }

    public String getHome_title_message1() {
        return home_title_message1;
    }

    public String getHome_title_message2() {
        return home_title_message2;
    }

    public String getPending_account_message() {
        return pending_account_message;
    }

    public String getMaximum_bid_amount() {
        return maximum_bid_amount;
    }

    public String getContact_email() {
        return contact_email;
    }

    public String getPaytm_upiid() {
        return paytm_upiid;
    }

    public String getPhonpe_upiid() {
        return phonpe_upiid;
    }

    public String getGooglepay_upiid() {
        return googlepay_upiid;
    }

    public String getOtherupi_id() {
        return otherupi_id;
    }

    public String getPaytm_upinote() {
        return paytm_upinote;
    }

    public String getPhonepe_upinote() {
        return phonepe_upinote;
    }

    public String getGoogle_paynote() {
        return google_paynote;
    }

    public String getOther_paynote() {
        return other_paynote;
    }

    public String getQrImage() {
        return qrImage;
    }

    public String getQrStatus() {
        return qrStatus;
    }
}
