package com.welrilin.minepapi.Accessors;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of one lucky wheel slice. Type "Default" is a PAPI prize, anything else USDT; Color is a
 * #hex String for Color.parseColor.
 */
public class Spin {

    @Expose
    @SerializedName("ID")
    private String id;

    @Expose
    @SerializedName("Prize")
    private String prize;

    @Expose
    @SerializedName("Type")
    private String type;

    @Expose
    @SerializedName("Color")
    private String color;

    @Expose
    @SerializedName("Status")
    private String status;

    //Constructors
    public Spin() {
    }

    // Getters
    public String getId() {
        return id;
    }

    public String getPrize() {
        return prize;
    }

    public String getType() {
        return type;
    }

    public String getColor() {
        return color;
    }

    public String getStatus() {
        return status;
    }
}
