/*
 * Stand-in for ByteDance's Hume channel SDK, which reads the install channel that an ad platform
 * wrote into the APK's signing block. An APK built here carries no such block, so there is no
 * channel to read: getChannel answers "" and the app falls back to its other channel sources.
 */
package com.bytedance.hume.readapk;

import android.content.Context;

public final class HumeSDK {

    private HumeSDK() {
    }

    public static String getChannel(Context context) {
        return "";
    }
}
