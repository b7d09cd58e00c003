/*
 * Maps one JSON record through Gson onto thirteen private String fields, each bound by
 * @SerializedName to a capitalised key. Gson uses the empty constructor and writes fields
 * directly, so absent keys stay null. The full constructor and the setters serve Java code and
 * perform no checks. References to other records are held only as text identifiers.
 */
package com.welrilin.minepapi.Accessors;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ListHomeReq {

    @Expose
    @SerializedName("ID")
    private String id;

    /**
     * UserID and TaskID are plain text references; nothing here resolves them or checks that they
     * match an existing record.
     */
    @Expose
    @SerializedName("UserID")
    private String userID;

    @Expose
    @SerializedName("TaskID")
    private String taskID;

    @Expose
    @SerializedName("Papi")
    private String papi;

    @Expose
    @SerializedName("USDT")
    private String usdt;

    @Expose
    @SerializedName("OfferTitle")
    private String offerTitle;

    @Expose
    @SerializedName("UserDetail")
    private String userDetail;

    @Expose
    @SerializedName("OfferLink")
    private String offerLink;

    @Expose
    @SerializedName("OtherDetail")
    private String otherDetail;

    @Expose
    @SerializedName("VoucherSS")
    private String voucherSS;

    @Expose
    @SerializedName("CreatedAt")
    private String createdAt;

    @Expose
    @SerializedName("Status")
    private String status;

    /**
     * Reason is a separate key from Status, and this class keeps the two independent, so setting
     * one never clears or changes the other.
     */
    @Expose
    @SerializedName("Reason")
    private String reason;

    //Constructors
    public ListHomeReq() {}

    /**
     * The thirteen String parameters are assigned by position, with status twelfth and reason
     * thirteenth; swapping any two still compiles and silently stores values in the wrong fields.
     */
    public ListHomeReq(String id, String userID, String taskID, String papi, String usdt, String offerTitle, String userDetail, String offerLink, String otherDetail, String voucherSS, String createdAt, String status, String reason) {
        this.id = id;
        this.userID = userID;
        this.taskID = taskID;
        this.papi = papi;
        this.usdt = usdt;
        this.offerTitle = offerTitle;
        this.userDetail = userDetail;
        this.offerLink = offerLink;
        this.otherDetail = otherDetail;
        this.voucherSS = voucherSS;
        this.createdAt = createdAt;
        this.status = status;
        this.reason = reason;
    }

    // Getter and Setters
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getTaskID() {
        return taskID;
    }

    public void setTaskID(String taskID) {
        this.taskID = taskID;
    }

    public String getPapi() {
        return papi;
    }

    public void setPapi(String papi) {
        this.papi = papi;
    }

    public String getUsdt() {
        return usdt;
    }

    public void setUsdt(String usdt) {
        this.usdt = usdt;
    }

    public String getOfferTitle() {
        return offerTitle;
    }

    public void setOfferTitle(String offerTitle) {
        this.offerTitle = offerTitle;
    }

    public String getUserDetail() {
        return userDetail;
    }

    public void setUserDetail(String userDetail) {
        this.userDetail = userDetail;
    }

    public String getOfferLink() {
        return offerLink;
    }

    public void setOfferLink(String offerLink) {
        this.offerLink = offerLink;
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

    public String getReason() {
        return reason;
    }

    /**
     * Like every setter in this class, this accepts null and does no trimming or checking.
     */
    public void setReason(String reason) {
        this.reason = reason;
    }

}
