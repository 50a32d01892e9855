/*
 * Holds process-wide SDK state: the application context, an enabled flag and a one-shot init
 * guard. init stores the context and passes the config to SDKConfig. Until init runs,
 * getAppContext falls back to UtilGetter's application context.
 */
package com.ralsavex.im.sdk;

import android.content.Context;

import com.ralsavex.im.sdk.config.ConfigParam;
import com.ralsavex.im.sdk.config.SDKConfig;
import com.ralsavex.util.impl.UtilGetter;

public class ZZIM {

    private static Context appContext;

    private static boolean enabled = true;

    private static boolean initialized = false;

    public static Context getAppContext() {
        if(appContext == null) {
            return UtilGetter.getAppUtil().getApplicationContext();
        } else {
            return appContext;
        }
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static void init(Context context, ConfigParam config) {
        // Later calls return here and are ignored, even with a different context or config.
        if (initialized) return;
        if (context == null) {
           throw new IllegalArgumentException("Application is null !");
        }
        // The flag is set only after the null check, so a call that throws can be retried.
        initialized = true;
        appContext = context;
        SDKConfig.setConfig(config);
    }
}
