package com.ralsavex.netcontroller.init;

/**
 * Settings of the request library for the whole app.
 */
public class NetControllerModulePlugin {
    private static HttpResponseListener httpResponseListener;

    public static HttpResponseListener getHttpResponseListener() {
        return httpResponseListener;
    }
}
