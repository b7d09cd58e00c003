package com.welrilin.minepapi.Interfaces;

/**
 * Bank picked on the PAPI withdrawal screen, with its icon URL and minimum amount.
 */
public interface BankCallback {
    void bankCallBack(String bankName, String iconUrl, double min);
}
