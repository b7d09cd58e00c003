/*
 * Holds one video entry as Gson reads it from JSON. Each field is mapped to a capitalised key by
 * @SerializedName and marked with @Expose, so a Gson that only handles exposed fields still reads
 * and writes it. Every value is kept as a String, including the counts, the amount and the flags,
 * so callers must parse numbers themselves, and a key missing from the JSON leaves its field null.
 */
package com.welrilin.minepapi.Accessors;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Videozone {
    @SerializedName("ID")
    @Expose
    private String id;

    @SerializedName("Thumbnail")
    @Expose
    private String thumbnail;
    @SerializedName("Type")
    @Expose
    private String type;
    @SerializedName("Link")
    @Expose
    private String link;
    @SerializedName("Token")
    @Expose
    private String token;
    /**
     * The "USDT" amount stays as the server's text, so any arithmetic needs an explicit parse that
     * can fail on a non-numeric value.
     */
    @SerializedName("USDT")
    @Expose
    private String usdt;
    @SerializedName("Description")
    @Expose
    private String description;
    @SerializedName("Time")
    @Expose
    private String time;
    /**
     * The "MaxLimit", "MaxViews" and "TotalViews" values are strings, so comparing them as text
     * would order "9" after "10"; parse them before comparing.
     */
    @SerializedName("MaxLimit")
    @Expose
    private String maxLimit;
    @SerializedName("MaxViews")
    @Expose
    private String maxViews;
    @SerializedName("TotalViews")
    @Expose
    private String totalViews;
    @SerializedName("Status")
    @Expose
    private String status;
    /**
     * "ShowAd", "Status" and "Completed" are flags stored as whatever string the server sends, not
     * as booleans.
     */
    @SerializedName("ShowAd")
    @Expose
    private String showAd;
    @SerializedName("Completed")
    @Expose
    private String completed;

    /**
     * Gson can build an instance through this empty constructor and then set the fields by
     * reflection.
     */
    public Videozone() {
    }

    /**
     * Sets all fourteen fields in the same order they are declared, so the arguments must follow
     * that order exactly.
     */
    public Videozone(String id, String thumbnail, String type, String link, String token, String usdt, String description, String time, String maxLimit, String maxViews, String totalViews, String status, String showAd, String completed) {
        this.id = id;
        this.thumbnail = thumbnail;
        this.type = type;
        this.link = link;
        this.token = token;
        this.usdt = usdt;
        this.description = description;
        this.time = time;
        this.maxLimit = maxLimit;
        this.maxViews = maxViews;
        this.totalViews = totalViews;
        this.status = status;
        this.showAd = showAd;
        this.completed = completed;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUsdt() {
        return usdt;
    }

    public void setUsdt(String usdt) {
        this.usdt = usdt;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getMaxLimit() {
        return maxLimit;
    }

    public void setMaxLimit(String maxLimit) {
        this.maxLimit = maxLimit;
    }

    public String getMaxViews() {
        return maxViews;
    }

    public void setMaxViews(String maxViews) {
        this.maxViews = maxViews;
    }

    public String getTotalViews() {
        return totalViews;
    }

    public void setTotalViews(String totalViews) {
        this.totalViews = totalViews;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getShowAd() {
        return showAd;
    }

    public void setShowAd(String showAd) {
        this.showAd = showAd;
    }

    public String getCompleted() {
        return completed;
    }

    public void setCompleted(String completed) {
        this.completed = completed;
    }
}
