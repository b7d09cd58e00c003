package com.welrilin.minepapi.Interfaces;

/**
 * Bank picked on the VIP withdrawal screen. The type is the bank's currency code.
 */
public interface VIPBankCallback {
    void bankCallBack(String bankName, String icon, String type, double min);
}
