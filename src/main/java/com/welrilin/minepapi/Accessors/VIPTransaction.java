/*
 * Maps one transaction record through Gson onto fifteen private String fields bound by
 * @SerializedName. Its JSON keys are the thirteen field names of Transaction plus EnteredAmount
 * and USDTPrize, so the two classes read the same shape apart from those two keys. This class
 * binds the keys through annotations rather than public field names. Gson builds instances through
 * the empty constructor and assigns fields reflectively, leaving absent keys null. Java code uses
 * the full constructor or the setters, none of which validate input.
 */
package com.welrilin.minepapi.Accessors;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VIPTransaction {

    @Expose
    @SerializedName("ID")
    private String id;

    @Expose
    @SerializedName("AccountID")
    private String accountID;

    @Expose
    @SerializedName("Amount")
    private String amount;

    /**
     * Amount and EnteredAmount are separate keys and separate fields; nothing here derives one
     * from the other or checks that they agree.
     */
    @Expose
    @SerializedName("EnteredAmount")
    private String enteredAmount;

    /**
     * uSDTPrize maps to "USDTPrize", and its accessors are getUSDTPrize and setUSDTPrize, so the
     * field's lowercase first letter shows only inside this class.
     */
    @Expose
    @SerializedName("USDTPrize")
    private String uSDTPrize;

    /**
     * The field tid maps to the key "TID", but its accessors are getTid and setTid, unlike getTID
     * in Transaction.
     */
    @Expose
    @SerializedName("TID")
    private String tid;

    @Expose
    @SerializedName("IconURL")
    private String iconURL;

    @Expose
    @SerializedName("BankName")
    private String bankName;

    @Expose
    @SerializedName("AccountHolderName")
    private String accountHolderName;

    @Expose
    @SerializedName("AccountNumber")
    private String accountNumber;

    @Expose
    @SerializedName("OtherDetail")
    private String otherDetail;

    /**
     * wStatus maps to "WStatus" and is independent of reason and approvedAt; neither is set or
     * cleared when it changes.
     */
    @Expose
    @SerializedName("WStatus")
    private String wStatus;

    @Expose
    @SerializedName("Reason")
    private String reason;

    @Expose
    @SerializedName("CreatedAt")
    private String createdAt;

    @Expose
    @SerializedName("ApprovedAt")
    private String approvedAt;

    //Constructors
    public VIPTransaction() {
    }

    /**
     * The fifteen String parameters are taken in field order, with enteredAmount fourth and
     * uSDTPrize fifth, right after amount. Shifting one argument moves every later value into the
     * wrong field without a compile error.
     */
    public VIPTransaction(String id, String accountID, String amount, String enteredAmount, String uSDTPrize, String tid, String iconURL, String bankName, String accountHolderName, String accountNumber, String otherDetail, String wStatus, String reason, String createdAt, String approvedAt) {
        this.id = id;
        this.accountID = accountID;
        this.amount = amount;
        this.enteredAmount = enteredAmount;
        this.uSDTPrize = uSDTPrize;
        this.tid = tid;
        this.iconURL = iconURL;
        this.bankName = bankName;
        this.accountHolderName = accountHolderName;
        this.accountNumber = accountNumber;
        this.otherDetail = otherDetail;
        this.wStatus = wStatus;
        this.reason = reason;
        this.createdAt = createdAt;
        this.approvedAt = approvedAt;
    }

    // Getter and Setters
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAccountID() {
        return accountID;
    }

    public void setAccountID(String accountID) {
        this.accountID = accountID;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getEnteredAmount() {
        return enteredAmount;
    }

    public void setEnteredAmount(String enteredAmount) {
        this.enteredAmount = enteredAmount;
    }

    public String getUSDTPrize() {
        return uSDTPrize;
    }

    public void setUSDTPrize(String uSDTPrize) {
        this.uSDTPrize = uSDTPrize;
    }

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public String getIconURL() {
        return iconURL;
    }

    public void setIconURL(String iconURL) {
        this.iconURL = iconURL;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getAccountHolderName() {
        return accountHolderName;
    }

    public void setAccountHolderName(String accountHolderName) {
        this.accountHolderName = accountHolderName;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public String getOtherDetail() {
        return otherDetail;
    }

    public void setOtherDetail(String otherDetail) {
        this.otherDetail = otherDetail;
    }

    public String getWStatus() {
        return wStatus;
    }

    public void setWStatus(String wStatus) {
        this.wStatus = wStatus;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getApprovedAt() {
        return approvedAt;
    }

    /**
     * As with every setter here, the value is stored as given; Gson does not call setters, so code
     * placed here would not run during deserialisation.
     */
    public void setApprovedAt(String approvedAt) {
        this.approvedAt = approvedAt;
    }

}
