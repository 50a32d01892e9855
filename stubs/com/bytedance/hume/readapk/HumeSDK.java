/*
 * Stand-in for ByteDance's Hume channel SDK (not served by Maven), which reads the install channel
 * that an ad platform wrote into the APK's signing block. It reads that block's channel entry
 * (under HUME_CHANNEL_ID, as UTF-8 text) with the app's own signing-block reader; an APK without
 * the entry (a local build) answers "" and the app falls back to its other channel sources.
 */
package com.bytedance.hume.readapk;

import android.content.Context;

import com.ralsavex.lib.apkextinfo.ApkExtInfo;

public final class HumeSDK {
    static final int HUME_CHANNEL_ID = 0x68756d65;

    private HumeSDK() {
    }

    public static String getChannel(Context context) {
        return ApkExtInfo.readSigningBlockString(context, HUME_CHANNEL_ID);
    }
}
