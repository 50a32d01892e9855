/*
 * Single handler for a new vivo registration id, called from the receiver and from the turn-on
 * callback. It rejects a null context or empty id, stores the id as "vivo_token", binds the common
 * alias with a listener that carries the id for its broadcast, and counts down the shared
 * CommonsUtil latch at most once per process.
 */
package com.ralsavex.module.push.vivo;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.push.PushClient;
import com.dortefen.ralsavex.support.zlog.main.ZLog;
import com.ralsavex.module.push.core.CommonsUtil;
import com.ralsavex.module.push.core.PushLogTrace;
import com.ralsavex.module.push.core.PushLogger;

import java.util.concurrent.CountDownLatch;

public class VIPushUtils {
    /**
     * Static guard for the latch countdown; it is never reset, so later registration ids do not
     * count down again.
     */
    private static boolean REG = false;

    /**
     * Returns -1 for a null context, -2 for an empty id, and 0 otherwise, including when no alias
     * is bound.
     */
    public static int onReceiveRegId(Context context, String regId, String scene) {
        if (context == null) {
            Exception e = new Exception("vivo onReceiveRegId: scene=" + scene + " context=null");
            ZLog.warnFormat(PushLogger.TAG, "VIPushUtils", e);
            PushLogTrace.trace("VIPushUtils", e);
            return -1;
        }
        if (TextUtils.isEmpty(regId)) {
            Exception e = new Exception("vivo onReceiveRegId: scene=" + scene + " regId=" + regId);
            ZLog.warnFormat(PushLogger.TAG, "VIPushUtils", e);
            PushLogTrace.trace("VIPushUtils", e);
            return -2;
        }
        ZLog.log(PushLogger.TAG + "VIPushUtils onReceiveRegId: regId=" + regId + " scene=" + scene);
        // The token is stored before the alias check, so it is saved even when binding is skipped.
        CommonsUtil.putString(context, "vivo_token", regId);
        String alias = CommonsUtil.getCommonAlias(context);
        PushLogger.d(PushLogger.TAG + "VIPushUtils onReceiveRegId: alias=" + alias + " scene=" + scene);
        if (!TextUtils.isEmpty(alias)) {
            PushClient.getInstance(context).bindAlias(alias, new PushActionListener(context, PushActionListener.BIND_ALIAS, regId));
        } else {
            PushLogTrace.trace("vivo_bindAlias_0", new Exception("alias is empty or null"));
        }
        CountDownLatch countDownLatch = CommonsUtil.countDownLatch;
        // REG is set only when a latch exists, yet it is set even if the channel test below fails,
        // which ends countdown attempts for this process.
        if (countDownLatch != null && !REG) {
            REG = true;
            // 0x1000000 is the vivo channel flag
            if ((CommonsUtil.CHANNEL_TYPE & 0x1000000) != 0) {
                countDownLatch.countDown();
                ZLog.warn(PushLogger.TAG + "vivo 成功回调， countDown -1");
            }
        }
        return 0;
    }
}
