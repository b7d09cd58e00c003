package com.welrilin.minepapi.Accessors;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the balances read from get_user_token.php: Token is the PAPI wallet and VIPToken the
 * USDT wallet, both as text.
 */
public class User {

    @Expose
    @SerializedName("Token")
    private String token;

    @Expose
    @SerializedName("VIPToken")
    private String vIPToken;

    //Constructors
    public User() {
    }

    // Getters
    public String getToken() {
        return token;
    }

    public String getVIPToken() {
        return vIPToken;
    }
}
