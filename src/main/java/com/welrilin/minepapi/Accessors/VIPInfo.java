/*
 * Holds the VIP plan data that Gson reads from get_vip_plan_info.php, with every value kept as a
 * String under its server key. One class serves both array elements, so the plan fields are simply
 * left null in an element whose JSON lacks those keys.
 */
package com.welrilin.minepapi.Accessors;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of get_vip_plan_info.php. Element 0 carries IsVIP; when it is "1", element 1 carries the
 * user's plan with the same keys as Vip.
 */
public class VIPInfo {

    /**
     * Callers compare this as text, so a VIP is marked by "1" and not by a boolean.
     */
    @Expose
    @SerializedName("IsVIP")
    private String isVIP;

    @Expose
    @SerializedName("PlanName")
    private String planName;

    /**
     * PlanPrize is text like everything else here; parse it before doing any arithmetic, and read
     * it together with PlanCurrency.
     */
    @Expose
    @SerializedName("PlanPrize")
    private String planPrize;

    @Expose
    @SerializedName("PlanCurrency")
    private String planCurrency;

    /**
     * The Mining fields pair a description with a prize for the default tier and for the VIP tier.
     */
    @Expose
    @SerializedName("MiningDefaultDesc")
    private String miningDefaultDesc;

    @Expose
    @SerializedName("MiningPrizeDefault")
    private String miningPrizeDefault;

    @Expose
    @SerializedName("MiningVIPDesc")
    private String miningVIPDesc;

    @Expose
    @SerializedName("MiningPrizeVIP")
    private String miningPrizeVIP;

    @Expose
    @SerializedName("PlanTimePeriod")
    private String planTimePeriod;

    //Constructors
    public VIPInfo() {
    }

    // Getters
    public String getIsVIP() {
        return isVIP;
    }

    public String getPlanName() {
        return planName;
    }

    public String getPlanPrize() {
        return planPrize;
    }

    public String getPlanCurrency() {
        return planCurrency;
    }

    public String getMiningDefaultDesc() {
        return miningDefaultDesc;
    }

    public String getMiningPrizeDefault() {
        return miningPrizeDefault;
    }

    public String getMiningVIPDesc() {
        return miningVIPDesc;
    }

    public String getMiningPrizeVIP() {
        return miningPrizeVIP;
    }

    public String getPlanTimePeriod() {
        return planTimePeriod;
    }
}
