/*
 * Stand-in for the Umeng analytics SDK's set-up entry, which Maven does not serve. Analytics is
 * not rebuilt here: setting it up and its log switch do nothing.
 */
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    public static void setLogEnabled(boolean enabled) {
    }

    public static void init(Context context, int deviceType, String pushSecret) {
    }
}
