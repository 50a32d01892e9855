/*
 * Stand-in for the agent of the NBS (Tingyun) performance-monitoring SDK, which Maven does not
 * serve: it keeps the licence key, whether it was started and the user it was told of, and sends
 * nothing anywhere.
 */
package com.networkbench.agent.impl;

import android.content.Context;

public class NBSAppAgent {
    private static String licenseKey;
    private static boolean started;
    private static String userIdentifier;
    private static final NBSAppAgent AGENT = new NBSAppAgent();

    public static NBSAppAgent setLicenseKey(String key) {
        licenseKey = key;
        return AGENT;
    }

    public void start(Context context) {
        started = licenseKey != null && context != null;
    }

    public static void setUserIdentifier(String userId) {
        userIdentifier = userId;
    }

    public static String getUserIdentifier() {
        return userIdentifier;
    }
}
