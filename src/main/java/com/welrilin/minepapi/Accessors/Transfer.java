/*
 * Maps one JSON record through Gson onto nine private Strings bound by @SerializedName: an ID,
 * then a minimum, maximum, reason and status for a default tier, and the same four for a VIP tier.
 * Nothing here relates the two tiers or checks that a minimum is below its maximum. Gson fills
 * instances through the empty constructor, so missing keys stay null.
 */
package com.welrilin.minepapi.Accessors;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Transfer {


    @Expose
    @SerializedName("ID")
    private String id;

    /**
     * Limits are text; compared as Strings, "100" sorts before "20", so parse them to numbers
     * before checking an amount against them.
     */
    @Expose
    @SerializedName("MinimumDefault")
    private String minimumDefault;

    @Expose
    @SerializedName("MaximumDefault")
    private String maximumDefault;

    @Expose
    @SerializedName("MinimumVIP")
    private String minimumVIP;

    @Expose
    @SerializedName("MaximumVIP")
    private String maximumVIP;

    @Expose
    @SerializedName("DefaultReason")
    private String defaultReason;

    @Expose
    @SerializedName("VIPReason")
    private String vIPReason;

    @Expose
    @SerializedName("DefaultStatus")
    private String defaultStatus;

    @Expose
    @SerializedName("VIPStatus")
    private String vIPStatus;

    //Constructors
    public Transfer() {
    }

    /**
     * The nine String parameters run default minimum and maximum, then the VIP minimum and
     * maximum, then both reasons, then both statuses; this is not grouped per tier, so callers
     * must follow the order exactly.
     */
    public Transfer(String id, String minimumDefault, String maximumDefault, String minimumVIP, String maximumVIP, String defaultReason, String vIPReason, String defaultStatus, String vIPStatus) {
        this.id = id;
        this.minimumDefault = minimumDefault;
        this.maximumDefault = maximumDefault;
        this.minimumVIP = minimumVIP;
        this.maximumVIP = maximumVIP;
        this.defaultReason = defaultReason;
        this.vIPReason = vIPReason;
        this.defaultStatus = defaultStatus;
        this.vIPStatus = vIPStatus;
    }

    // Getter and Setters
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMinimumDefault() {
        return minimumDefault;
    }

    public void setMinimumDefault(String minimumDefault) {
        this.minimumDefault = minimumDefault;
    }

    public String getMaximumDefault() {
        return maximumDefault;
    }

    public void setMaximumDefault(String maximumDefault) {
        this.maximumDefault = maximumDefault;
    }

    public String getMinimumVIP() {
        return minimumVIP;
    }

    public void setMinimumVIP(String minimumVIP) {
        this.minimumVIP = minimumVIP;
    }

    public String getMaximumVIP() {
        return maximumVIP;
    }

    public void setMaximumVIP(String maximumVIP) {
        this.maximumVIP = maximumVIP;
    }

    public String getDefaultReason() {
        return defaultReason;
    }

    public void setDefaultReason(String defaultReason) {
        this.defaultReason = defaultReason;
    }

    /**
     * The accessors spell VIP in capitals while the field is vIPReason; callers see only the
     * accessor names.
     */
    public String getVIPReason() {
        return vIPReason;
    }

    public void setVIPReason(String vIPReason) {
        this.vIPReason = vIPReason;
    }

    public String getDefaultStatus() {
        return defaultStatus;
    }

    public void setDefaultStatus(String defaultStatus) {
        this.defaultStatus = defaultStatus;
    }

    public String getVIPStatus() {
        return vIPStatus;
    }

    public void setVIPStatus(String vIPStatus) {
        this.vIPStatus = vIPStatus;
    }
}
