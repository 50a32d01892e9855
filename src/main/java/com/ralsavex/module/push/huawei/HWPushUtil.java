/*
 * Wraps the HmsMessaging auto-init switch in one static call. Passing true lets HMS fetch a push
 * token on its own and false turns that off, and the chosen value is logged.
 */
package com.ralsavex.module.push.huawei;

import android.content.Context;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.huawei.hms.push.HmsMessaging;
import com.dortefen.ralsavex.support.zlog.main.ZLog;

@Keep
public class HWPushUtil {

    public static void initHuaweiPush(@NonNull Context context, boolean enable) {
        HmsMessaging.getInstance(context).setAutoInitEnabled(enable);
        ZLog.warnFormat("HWPushUtil.initHuaweiPush enable=%s", enable);
    }
}
