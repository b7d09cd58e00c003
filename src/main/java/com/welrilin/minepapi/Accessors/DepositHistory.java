/*
 * Maps one deposit record from JSON to Java through Gson. Each field is bound to its exact key by
 * @SerializedName and marked with @Expose. All thirteen values are kept as strings, including the
 * amounts, the creation time and the status. Code that needs numbers, dates or a fixed set of
 * statuses has to convert the text itself and handle null for missing keys.
 */
package com.welrilin.minepapi.Accessors;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DepositHistory {
    @SerializedName("ID")
    @Expose
    private String id;
    @SerializedName("DepositBankID")
    @Expose
    private String depositBankID;
    /**
     * Both amounts are text, so they cannot be summed or compared as numbers without parsing
     * first. A number that fails to parse has to be handled at that point.
     */
    @SerializedName("AmountUSDT")
    @Expose
    private String amountUSDT;
    @SerializedName("AmountCurrency")
    @Expose
    private String amountCurrency;
    @SerializedName("TID")
    @Expose
    private String tid;
    @SerializedName("SenderName")
    @Expose
    private String senderName;
    @SerializedName("OtherDetail")
    @Expose
    private String otherDetail;
    @SerializedName("VoucherSS")
    @Expose
    private String voucherSS;
    @SerializedName("Reason")
    @Expose
    private String reason;
    @SerializedName("PersonID")
    @Expose
    private String personID;
    /**
     * The creation time is kept as received, with no date parsing. Sorting these strings orders
     * them by characters, not by time, unless the text format sorts that way.
     */
    @SerializedName("CreatedAt")
    @Expose
    private String createdAt;
    /**
     * Status is free text with no fixed set of values enforced here. Any string the JSON sends, or
     * null, is accepted.
     */
    @SerializedName("Status")
    @Expose
    private String status;
    @SerializedName("OrderID")
    @Expose
    private String orderID;

    /**
     * Used by Gson during deserialization. Every field starts as null and stays null unless its
     * key appears in the JSON.
     */
    public DepositHistory() {
    }

    /**
     * Thirteen positional String parameters, in the same order as the fields. Because they share
     * one type, swapping two arguments compiles without complaint and fills the wrong fields.
     */
    public DepositHistory(String id, String depositBankID, String amountUSDT, String amountCurrency, String tid, String senderName, String otherDetail, String voucherSS, String reason, String personID, String createdAt, String status, String orderID) {
        this.id = id;
        this.depositBankID = depositBankID;
        this.amountUSDT = amountUSDT;
        this.amountCurrency = amountCurrency;
        this.tid = tid;
        this.senderName = senderName;
        this.otherDetail = otherDetail;
        this.voucherSS = voucherSS;
        this.reason = reason;
        this.personID = personID;
        this.createdAt = createdAt;
        this.status = status;
        this.orderID = orderID;
    }

    /**
     * The accessors below return or replace the stored references with no checks. A record changed
     * through a setter is seen by every holder of the same instance.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDepositBankID() {
        return depositBankID;
    }

    public void setDepositBankID(String depositBankID) {
        this.depositBankID = depositBankID;
    }

    public String getAmountUSDT() {
        return amountUSDT;
    }

    public void setAmountUSDT(String amountUSDT) {
        this.amountUSDT = amountUSDT;
    }

    public String getAmountCurrency() {
        return amountCurrency;
    }

    public void setAmountCurrency(String amountCurrency) {
        this.amountCurrency = amountCurrency;
    }

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public String getSenderName() {
        return senderName;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public String getOtherDetail() {
        return otherDetail;
    }

    public void setOtherDetail(String otherDetail) {
        this.otherDetail = otherDetail;
    }

    public String getVoucherSS() {
        return voucherSS;
    }

    public void setVoucherSS(String voucherSS) {
        this.voucherSS = voucherSS;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getPersonID() {
        return personID;
    }

    public void setPersonID(String personID) {
        this.personID = personID;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getOrderID() {
        return orderID;
    }

    public void setOrderID(String orderID) {
        this.orderID = orderID;
    }
}
