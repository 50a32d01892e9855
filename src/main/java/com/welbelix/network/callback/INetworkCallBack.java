/*
 * Reports whether a network is available and names the network type as a string.
 */
package com.welbelix.network.callback;

public interface INetworkCallBack {

    boolean isNetworkAvailable();

    String getNetworkType();
}
