/*
 * Holds one home-list entry (identifier, icon, on/off value and ad value) as strings filled by
 * Gson from the keys named in @SerializedName. No value is parsed or validated.
 */
package com.welrilin.minepapi.Accessors;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HomeListSetting {
    @SerializedName("ID")
    @Expose
    private String id;
    @SerializedName("Icon")
    @Expose
    private String icon;
    @SerializedName("ListOnOff")
    @Expose
    private String listOnOff;
    @SerializedName("AdShow")
    @Expose
    private String adShow;

    /**
     * Gson uses this constructor. All four fields stay null unless the JSON supplies their keys.
     */
    public HomeListSetting() {
    }

    public HomeListSetting(String id, String icon, String listOnOff, String adShow) {
        this.id = id;
        this.icon = icon;
        this.listOnOff = listOnOff;
        this.adShow = adShow;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getListOnOff() {
        return listOnOff;
    }

    public void setListOnOff(String listOnOff) {
        this.listOnOff = listOnOff;
    }

    public String getAdShow() {
        return adShow;
    }

    public void setAdShow(String adShow) {
        this.adShow = adShow;
    }
}
