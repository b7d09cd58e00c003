/*
 * Holds one VIP plan as Gson reads it from JSON, with each field bound to a capitalised key by
 * @SerializedName and included under @Expose. All fourteen values are Strings, including prices,
 * prizes, the time period and the colour. Parsing and validation are left to whoever reads the
 * object, and any key absent from the JSON stays null.
 */
package com.welrilin.minepapi.Accessors;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Vip {
    @SerializedName("ID")
    @Expose
    private String id;
    @SerializedName("PlanName")
    @Expose
    private String planName;
    @SerializedName("PlanPrize")
    @Expose
    private String planPrize;
    @SerializedName("PlanCurrency")
    @Expose
    private String planCurrency;
    @SerializedName("MiningDefaultDesc")
    @Expose
    private String miningDefaultDesc;
    @SerializedName("MiningVIPDesc")
    @Expose
    private String miningVIPDesc;
    @SerializedName("PlanTimePeriod")
    @Expose
    private String planTimePeriod;
    @SerializedName("OtherInfo")
    @Expose
    private String otherInfo;
    @SerializedName("TermsCond")
    @Expose
    private String termsCond;
    @SerializedName("CardColor")
    @Expose
    private String cardColor;
    @SerializedName("IconLink")
    @Expose
    private String iconLink;
    @SerializedName("MiningPrizeDefault")
    @Expose
    private String miningPrizeDefault;
    @SerializedName("MiningPrizeVIP")
    @Expose
    private String miningPrizeVIP;
    @SerializedName("Status")
    @Expose
    private String status;

    /**
     * An empty constructor that Gson can use before filling the fields by reflection.
     */
    public Vip() {
    }

    /**
     * Assigns all fourteen fields in declaration order; a caller must keep the arguments in that
     * order, since every parameter is a String and a swap would not be caught by the compiler.
     */
    public Vip(String id, String planName, String planPrize, String planCurrency, String miningDefaultDesc, String miningVIPDesc, String planTimePeriod, String otherInfo, String termsCond, String cardColor, String iconLink, String miningPrizeDefault, String miningPrizeVIP, String status) {
        this.id = id;
        this.planName = planName;
        this.planPrize = planPrize;
        this.planCurrency = planCurrency;
        this.miningDefaultDesc = miningDefaultDesc;
        this.miningVIPDesc = miningVIPDesc;
        this.planTimePeriod = planTimePeriod;
        this.otherInfo = otherInfo;
        this.termsCond = termsCond;
        this.cardColor = cardColor;
        this.iconLink = iconLink;
        this.miningPrizeDefault = miningPrizeDefault;
        this.miningPrizeVIP = miningPrizeVIP;
        this.status = status;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPlanName() {
        return planName;
    }

    public void setPlanName(String planName) {
        this.planName = planName;
    }

    public String getPlanPrize() {
        return planPrize;
    }

    public void setPlanPrize(String planPrize) {
        this.planPrize = planPrize;
    }

    public String getPlanCurrency() {
        return planCurrency;
    }

    public void setPlanCurrency(String planCurrency) {
        this.planCurrency = planCurrency;
    }

    public String getMiningDefaultDesc() {
        return miningDefaultDesc;
    }

    public void setMiningDefaultDesc(String miningDefaultDesc) {
        this.miningDefaultDesc = miningDefaultDesc;
    }

    public String getMiningVIPDesc() {
        return miningVIPDesc;
    }

    public void setMiningVIPDesc(String miningVIPDesc) {
        this.miningVIPDesc = miningVIPDesc;
    }

    public String getPlanTimePeriod() {
        return planTimePeriod;
    }

    public void setPlanTimePeriod(String planTimePeriod) {
        this.planTimePeriod = planTimePeriod;
    }

    public String getOtherInfo() {
        return otherInfo;
    }

    public void setOtherInfo(String otherInfo) {
        this.otherInfo = otherInfo;
    }

    public String getTermsCond() {
        return termsCond;
    }

    public void setTermsCond(String termsCond) {
        this.termsCond = termsCond;
    }

    public String getCardColor() {
        return cardColor;
    }

    public void setCardColor(String cardColor) {
        this.cardColor = cardColor;
    }

    public String getIconLink() {
        return iconLink;
    }

    public void setIconLink(String iconLink) {
        this.iconLink = iconLink;
    }

    public String getMiningPrizeDefault() {
        return miningPrizeDefault;
    }

    public void setMiningPrizeDefault(String miningPrizeDefault) {
        this.miningPrizeDefault = miningPrizeDefault;
    }

    public String getMiningPrizeVIP() {
        return miningPrizeVIP;
    }

    public void setMiningPrizeVIP(String miningPrizeVIP) {
        this.miningPrizeVIP = miningPrizeVIP;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
