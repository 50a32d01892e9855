/*
 * Sets up the shared utilities with the application context, debug flag and a fixed
 * SharedPreferences file name, then calls ZLJUtil.init, so its log line runs after setup.
 */
package com.ralsavex.module.zljutils.init;

import android.app.Application;

import androidx.annotation.NonNull;

import com.ralsavex.module.coreutils.InitParams;
import com.ralsavex.module.coreutils.Utils;
import com.ralsavex.module.zljutils.ZLJUtil;

public class ZLJUtilBoot {
    public static void init(@NonNull Application app, boolean isDebug) {
        Utils.init(new InitParams.InitConfigBuilder()
                .setSharedPreferencesFileName("zlj.shareInfo")
                .setContext(app)
                .setDebug(isDebug)
                .build());
        ZLJUtil.init();
    }
}
