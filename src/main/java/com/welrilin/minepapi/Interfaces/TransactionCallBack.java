package com.welrilin.minepapi.Interfaces;

/**
 * Row tap on a transaction or deposit history list. The position indexes the adapter's static list.
 */
public interface TransactionCallBack {
    void bankCallBack(int position);
}
