package com.welrilin.minepapi.Accessors;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of one currency from get_currency_info.php. Value is the amount of this currency per 1 USDT,
 * kept as text like every other field, so callers parse it before doing arithmetic.
 */
public class Currency {

    @Expose
    @SerializedName("Type")
    private String type;

    @Expose
    @SerializedName("Icon")
    private String icon;

    @Expose
    @SerializedName("Value")
    private String value;

    @Expose
    @SerializedName("Status")
    private String status;

    //Constructors
    public Currency() {
    }

    // Getters
    public String getType() {
        return type;
    }

    public String getIcon() {
        return icon;
    }

    public String getValue() {
        return value;
    }

    public String getStatus() {
        return status;
    }
}
