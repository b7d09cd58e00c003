package com.welrilin.minepapi.Interfaces;

/**
 * Deposit bank picked; pos indexes the list given to the adapter.
 */
public interface DepositBankCallBack {
    void depositBankCallBack(int pos);
}
