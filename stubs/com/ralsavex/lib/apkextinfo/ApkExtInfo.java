/*
 * Stand-in for the APK extra-info reader, which reads the install channel and a deep link that the
 * distribution wrote into the APK's signing block. An APK built here carries no such block, so
 * there is nothing to read: both answers are "" and the app falls back to its other sources.
 */
package com.ralsavex.lib.apkextinfo;

import android.content.Context;

public final class ApkExtInfo {

    private ApkExtInfo() {
    }

    public static String getChannelName(Context context) {
        return "";
    }

    public static String getLink(Context context) {
        return "";
    }
}
