/*
 * Maps a JSON object with seven keys (MaxLimit, Time, AdType, ShowAd, Total, EndAt, StartedAt)
 * onto private String fields through Gson. Unlike most records in this package, it has no ID key.
 * Limits, counts and timestamps are left as text, so any numeric use needs parsing first; compared
 * as strings, "9" sorts after "10".
 */
package com.welrilin.minepapi.Accessors;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SpinInfo {

    @Expose
    @SerializedName("MaxLimit")
    private String maxLimit;

    @Expose
    @SerializedName("Time")
    private String time;

    @Expose
    @SerializedName("AdType")
    private String adType;

    @Expose
    @SerializedName("ShowAd")
    private String showAd;

    @Expose
    @SerializedName("Total")
    private String total;

    /**
     * EndAt and StartedAt are stored as raw text in whatever format the source sends, and no
     * ordering between them is enforced.
     */
    @Expose
    @SerializedName("EndAt")
    private String endAt;

    @Expose
    @SerializedName("StartedAt")
    private String startedAt;

    //Constructors
    public SpinInfo() {}

    /**
     * The seven String parameters are taken in field order, maxLimit first and startedAt last; the
     * compiler cannot detect swapped arguments.
     */
    public SpinInfo(String maxLimit, String time, String adType, String showAd, String total, String endAt, String startedAt) {
        this.maxLimit = maxLimit;
        this.time = time;
        this.adType = adType;
        this.showAd = showAd;
        this.total = total;
        this.endAt = endAt;
        this.startedAt = startedAt;
    }

    // Getter and Setters
    public String getMaxLimit() {
        return maxLimit;
    }

    public void setMaxLimit(String maxLimit) {
        this.maxLimit = maxLimit;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getAdType() {
        return adType;
    }

    public void setAdType(String adType) {
        this.adType = adType;
    }

    public String getShowAd() {
        return showAd;
    }

    public void setShowAd(String showAd) {
        this.showAd = showAd;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getEndAt() {
        return endAt;
    }

    public void setEndAt(String endAt) {
        this.endAt = endAt;
    }

    public String getStartedAt() {
        return startedAt;
    }

    public void setStartedAt(String startedAt) {
        this.startedAt = startedAt;
    }
}
