package com.ralsavex.baselib.init;

/**
 * Told whether a module plugin's init succeeded.
 */
public interface IInitResultCaller {
    void onResult(boolean hasSuccess);
}
