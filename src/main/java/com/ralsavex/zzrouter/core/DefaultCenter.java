package com.ralsavex.zzrouter.core;

import android.content.Context;

import com.dortefen.ralsavex.support.zlog.main.ZLog;
import com.ralsavex.zzrouter.vo.RouteBus;

/**
 * 页面跳转失败后的默认处理类
 *
 */
public class DefaultCenter {

    /**
     * Reports a failed jump outside the normal navigation path, calling the global callback's
     * onNavigationFailed, then its onBusFailed, then the bus's own onFailed, in the same order as
     * the centers' reportFailure but without APM logging.
     */
    public static void failDefault(Context context, RouteBus routeBus, int errorCode) {
        if (routeBus == null) {
            ZLog.verbose("[ZZRouter] RouteBus DEFAULT FAILED due to null routeBus instance!");
            return;
        }
        if (ZZRouter.globalNavigationCallback != null) {
            ZZRouter.globalNavigationCallback.onNavigationFailed(context, routeBus, errorCode);
        }
        if (ZZRouter.globalNavigationCallback != null) {
            ZZRouter.globalNavigationCallback.onBusFailed(routeBus, errorCode);
        }
        routeBus.onFailed(errorCode);
    }
}
