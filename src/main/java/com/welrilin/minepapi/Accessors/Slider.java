package com.welrilin.minepapi.Accessors;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of one slider banner. Type is "Activity" or "LINK"; Link is then a screen key or a URL.
 * Title is logged for every shown item, so the server must send it.
 */
public class Slider {

    @Expose
    @SerializedName("Title")
    private String title;

    @Expose
    @SerializedName("Banner")
    private String banner;

    @Expose
    @SerializedName("Type")
    private String type;

    @Expose
    @SerializedName("Link")
    private String link;

    @Expose
    @SerializedName("Clickable")
    private String clickable;

    @Expose
    @SerializedName("AdStatus")
    private String adStatus;

    @Expose
    @SerializedName("Status")
    private String status;

    //Constructors
    public Slider() {
    }

    // Getters
    public String getTitle() {
        return title;
    }

    public String getBanner() {
        return banner;
    }

    public String getType() {
        return type;
    }

    public String getLink() {
        return link;
    }

    public String getClickable() {
        return clickable;
    }

    public String getAdStatus() {
        return adStatus;
    }

    public String getStatus() {
        return status;
    }
}
