/*
 * Holds one deposit bank entry as Gson reads it from the server's JSON. Each @SerializedName key
 * maps onto a private String field, and read-only getters hand the values out. Nothing is parsed
 * or checked here, so a key absent from the response leaves its field null.
 */
package com.welrilin.minepapi.Accessors;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of one deposit bank: the account the user pays into, its currency Type and whether it is
 * listed (Status "1"). All values are Strings.
 */
public class DepositBank {

    @Expose
    @SerializedName("ID")
    private String id;

    @Expose
    @SerializedName("Name")
    private String name;

    @Expose
    @SerializedName("Icon")
    private String icon;

    @Expose
    @SerializedName("Type")
    private String type;

    @Expose
    @SerializedName("Status")
    private String status;

    /**
     * The three Personal fields hold the receiving account's holder, number and extra details as
     * sent, with no format check.
     */
    @Expose
    @SerializedName("PersonalPersonName")
    private String personalPersonName;

    @Expose
    @SerializedName("PersonalBankAccountNumber")
    private String personalBankAccountNumber;

    @Expose
    @SerializedName("PersonalOtherDetail")
    private String personalOtherDetail;

    //Constructors
    public DepositBank() {
    }

    // Getters
    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public String getType() {
        return type;
    }

    public String getStatus() {
        return status;
    }

    public String getPersonalPersonName() {
        return personalPersonName;
    }

    public String getPersonalBankAccountNumber() {
        return personalBankAccountNumber;
    }

    public String getPersonalOtherDetail() {
        return personalOtherDetail;
    }
}
