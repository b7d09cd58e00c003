/*
 * Holds one record that Gson reads from or writes to JSON, with each private String field bound by
 * @SerializedName to a capitalised key such as "TaskName" or "USDT". Java code reads and writes
 * the record through the getters and setters. Gson builds instances with the no-argument
 * constructor and fills fields reflectively, so a key absent from the JSON leaves its field null.
 * The full constructor builds the same record without JSON. No value is checked or converted, so
 * flags, amounts and timestamps all stay as text.
 */
package com.welrilin.minepapi.Accessors;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ListHome {

    @Expose
    @SerializedName("ID")
    private String id;

    @Expose
    @SerializedName("TaskIcon")
    private String taskIcon;

    @Expose
    @SerializedName("TaskName")
    private String taskName;

    @Expose
    @SerializedName("TaskDesc")
    private String taskDesc;

    /**
     * The on/off and required flags are Strings, not booleans, so callers compare raw text; no set
     * of allowed values is enforced here.
     */
    @Expose
    @SerializedName("OtherDetailOnOff")
    private String otherDetailOnOff;

    @Expose
    @SerializedName("VoucherOnOff")
    private String voucherOnOff;

    @Expose
    @SerializedName("VoucherRequired")
    private String voucherRequired;

    @Expose
    @SerializedName("OtherDetailHint")
    private String otherDetailHint;

    @Expose
    @SerializedName("SubmitLinkHint")
    private String submitLinkHint;

    @Expose
    @SerializedName("Link")
    private String link;

    /**
     * Papi and USDT are kept as text; Gson's String handling also accepts a JSON number, so a
     * reply with 12.5 or "12.5" arrives as the string "12.5" either way, and callers must parse it
     * before doing arithmetic.
     */
    @Expose
    @SerializedName("Papi")
    private String papi;

    @Expose
    @SerializedName("USDT")
    private String usdt;

    /**
     * CreatedAt is stored as raw text with no date parsing, so its format is whatever the JSON
     * source sends.
     */
    @Expose
    @SerializedName("CreatedAt")
    private String createdAt;

    @Expose
    @SerializedName("AdStatus")
    private String adStatus;

    @Expose
    @SerializedName("AdType")
    private String adType;

    @Expose
    @SerializedName("Status")
    private String status;

    //Constructors
    public ListHome() {}

    /**
     * All sixteen parameters are Strings, so the compiler cannot catch swapped arguments; they are
     * taken in field order, with papi eleventh and usdt twelfth.
     */
    public ListHome(String id, String taskIcon, String taskName, String taskDesc, String otherDetailOnOff, String voucherOnOff, String voucherRequired, String otherDetailHint, String submitLinkHint, String link, String papi, String usdt, String createdAt, String adStatus, String adType, String status) {
        this.id = id;
        this.taskIcon = taskIcon;
        this.taskName = taskName;
        this.taskDesc = taskDesc;
        this.otherDetailOnOff = otherDetailOnOff;
        this.voucherOnOff = voucherOnOff;
        this.voucherRequired = voucherRequired;
        this.otherDetailHint = otherDetailHint;
        this.submitLinkHint = submitLinkHint;
        this.link = link;
        this.papi = papi;
        this.usdt = usdt;
        this.createdAt = createdAt;
        this.adStatus = adStatus;
        this.adType = adType;
        this.status = status;
    }

    // Getter and Setters

    public String getId() {
        return id;
    }

    /**
     * Setters store the value as given, including null or empty text, and Gson bypasses them by
     * writing fields directly, so logic added here would not run during deserialisation.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getTaskIcon() {
        return taskIcon;
    }

    public void setTaskIcon(String taskIcon) {
        this.taskIcon = taskIcon;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public String getTaskDesc() {
        return taskDesc;
    }

    public void setTaskDesc(String taskDesc) {
        this.taskDesc = taskDesc;
    }

    public String getOtherDetailOnOff() {
        return otherDetailOnOff;
    }

    public void setOtherDetailOnOff(String otherDetailOnOff) {
        this.otherDetailOnOff = otherDetailOnOff;
    }

    public String getVoucherOnOff() {
        return voucherOnOff;
    }

    public void setVoucherOnOff(String voucherOnOff) {
        this.voucherOnOff = voucherOnOff;
    }

    public String getVoucherRequired() {
        return voucherRequired;
    }

    public void setVoucherRequired(String voucherRequired) {
        this.voucherRequired = voucherRequired;
    }

    public String getOtherDetailHint() {
        return otherDetailHint;
    }

    public void setOtherDetailHint(String otherDetailHint) {
        this.otherDetailHint = otherDetailHint;
    }

    public String getSubmitLinkHint() {
        return submitLinkHint;
    }

    public void setSubmitLinkHint(String submitLinkHint) {
        this.submitLinkHint = submitLinkHint;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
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

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getAdStatus() {
        return adStatus;
    }

    public void setAdStatus(String adStatus) {
        this.adStatus = adStatus;
    }

    public String getAdType() {
        return adType;
    }

    public void setAdType(String adType) {
        this.adType = adType;
    }

    public String getStatus() {
        return status;
    }

    /**
     * status and adStatus map to the separate keys "Status" and "AdStatus", and nothing here ties
     * one to the other.
     */
    public void setStatus(String status) {
        this.status = status;
    }
}
