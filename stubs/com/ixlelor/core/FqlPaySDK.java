/*
 * Stand-in for the FQL instalment pay SDK (outside Maven): called members only. It keeps the
 * settings the app hands it and the location service class it registers, opens no payment or
 * sign-in screen and reaches no server, so nothing is paid through it.
 */
package com.ixlelor.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class FqlPaySDK {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static FqlPaySDK instance;
    private static Class<?> lbsService;

    private final Context context;
    private String clientId;
    private boolean debug;

    private FqlPaySDK(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** A builder for the SDK; init() makes it the instance. */
    public static FqlPaySDK with(Context context) {
        return new FqlPaySDK(context);
    }

    public FqlPaySDK setClientId(String clientId) {
        this.clientId = clientId;
        return this;
    }

    public FqlPaySDK setDebug(boolean debug) {
        this.debug = debug;
        return this;
    }

    public void init() {
        instance = this;
    }

    public boolean isDebug() {
        return debug;
    }

    /** The web pages' user agent: the given one with the SDK's name after it. */
    public static String appendUserAgent(String userAgent) {
        return userAgent + " FqlPaySDK";
    }

    /** A page of the SDK has closed; the stand-in keeps no page history. */
    public static void onActivityFinished(android.app.Activity activity) {
    }

    /** The application the SDK was started with; null until init() has run. */
    public static Context getContext() {
        return instance == null ? null : instance.context;
    }

    public static Handler getMainHandler() {
        return MAIN;
    }

    /** Null until init() has run. */
    public static FqlPaySDK getInstance() {
        return instance;
    }

    /**
     * Pays the order that the redirect address and its attach describe. There is no payment
     * screen or server here: the answer is always unpaid (-1).
     */
    public PayResult pay(String redirectUrl, org.json.JSONObject attach) {
        return new PayResult(-1, "not paid");
    }

    /** The class that gives the SDK the device's location. */
    public static void setLbsService(Class<?> service) {
        lbsService = service;
    }
}
