/*
 * Stand-in for the Honor push SDK, which Maven does not serve: only the members the app calls.
 * No Honor push service runs on this host, so no token arrives.
 */
package com.hihonor.push.sdk;

import android.content.Context;

public class HonorPushClient {
    private static final HonorPushClient INSTANCE = new HonorPushClient();

    public static HonorPushClient getInstance() {
        return INSTANCE;
    }

    public void init(Context context, boolean isAutoInit) {
    }
}
