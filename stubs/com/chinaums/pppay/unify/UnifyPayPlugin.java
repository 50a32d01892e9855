/*
 * Stand-in for the ChinaUMS unified payment SDK, which Maven does not serve. Payment needs the
 * vendor's app and server, which are not rebuilt here: a request is accepted and never paid.
 */
package com.chinaums.pppay.unify;

import android.content.Context;

public class UnifyPayPlugin {
    private static UnifyPayPlugin instance;

    private UnifyPayPlugin() {
    }

    public static synchronized UnifyPayPlugin getInstance(Context context) {
        if (instance == null) {
            instance = new UnifyPayPlugin();
        }
        return instance;
    }

    /** Nothing is paid: no result ever comes back. */
    public void sendPayRequest(UnifyPayRequest request) {
    }
}
