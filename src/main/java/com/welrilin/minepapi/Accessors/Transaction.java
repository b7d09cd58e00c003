/*
 * Holds one transaction record in thirteen public String fields whose capitalised names double as
 * the accessor suffixes. If the type is mapped with Gson's default settings, the field names serve
 * as JSON keys exactly as written, for example "AccountID". Fields can be read and written
 * directly as well as through the getters and setters, which add no checks.
 */
package com.welrilin.minepapi.Accessors;

public class Transaction {

    public String ID, AccountID, Amount, TID, IconURL, BankName, AccountHolderName, AccountNumber, OtherDetail;
    public String WStatus, Reason, CreatedAt, ApprovedAt;

    public Transaction() {
    }


    /**
     * ID, TID and WStatus share their fields' exact names, so those assignments need "this.". The
     * others work without it because each parameter differs in case from its field (accountID
     * versus AccountID) and so does not shadow it.
     */
    public Transaction(String ID, String accountID, String amount, String TID, String iconURL, String bankName, String accountHolderName, String accountNumber, String otherDetail, String WStatus, String reason, String createdAt, String approvedAt) {
        this.ID = ID;
        AccountID = accountID;
        Amount = amount;
        this.TID = TID;
        IconURL = iconURL;
        BankName = bankName;
        AccountHolderName = accountHolderName;
        AccountNumber = accountNumber;
        OtherDetail = otherDetail;
        this.WStatus = WStatus;
        Reason = reason;
        CreatedAt = createdAt;
        ApprovedAt = approvedAt;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getAccountID() {
        return AccountID;
    }

    public void setAccountID(String accountID) {
        AccountID = accountID;
    }

    public String getAmount() {
        return Amount;
    }

    public void setAmount(String amount) {
        Amount = amount;
    }

    public String getTID() {
        return TID;
    }

    public void setTID(String TID) {
        this.TID = TID;
    }

    public String getIconURL() {
        return IconURL;
    }

    public void setIconURL(String iconURL) {
        IconURL = iconURL;
    }

    public String getBankName() {
        return BankName;
    }

    public void setBankName(String bankName) {
        BankName = bankName;
    }

    public String getAccountHolderName() {
        return AccountHolderName;
    }

    public void setAccountHolderName(String accountHolderName) {
        AccountHolderName = accountHolderName;
    }

    public String getAccountNumber() {
        return AccountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        AccountNumber = accountNumber;
    }

    public String getOtherDetail() {
        return OtherDetail;
    }

    public void setOtherDetail(String otherDetail) {
        OtherDetail = otherDetail;
    }

    public String getWStatus() {
        return WStatus;
    }

    public void setWStatus(String WStatus) {
        this.WStatus = WStatus;
    }

    public String getReason() {
        return Reason;
    }

    public void setReason(String reason) {
        Reason = reason;
    }

    public String getCreatedAt() {
        return CreatedAt;
    }

    public void setCreatedAt(String createdAt) {
        CreatedAt = createdAt;
    }

    public String getApprovedAt() {
        return ApprovedAt;
    }

    /**
     * Like the other setters, this relies on the case difference between parameter and field;
     * renaming the parameter to ApprovedAt would turn this line into a self-assignment that leaves
     * the field unchanged.
     */
    public void setApprovedAt(String approvedAt) {
        ApprovedAt = approvedAt;
    }
}
