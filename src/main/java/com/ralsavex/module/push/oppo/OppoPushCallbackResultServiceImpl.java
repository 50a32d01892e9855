/*
 * Receives OPPO SDK results for a single registration. onRegister, on code 0 with a non-empty ID,
 * resets the retry count and passes the ID to register. register saves it under "oppo_token",
 * counts down the shared CommonsUtil latch once per instance when the 0x100000 bit is set in
 * CHANNEL_TYPE, and broadcasts it with channel 1048576. A failed registration asks the SDK for the
 * ID again, at most twice in a row. onUnRegister clears the saved token on success, and the other
 * callbacks only log.
 */
package com.ralsavex.module.push.oppo;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.heytap.msp.push.HeytapPushManager;
import com.heytap.msp.push.callback.ICallBackResultService;
import com.dortefen.ralsavex.support.zlog.main.ZLog;
import com.ralsavex.module.push.core.CommonsUtil;
import com.ralsavex.module.push.core.PushLogger;

import java.util.concurrent.CountDownLatch;

/**
 * OPPO 推送结果回调实现
 */
public class OppoPushCallbackResultServiceImpl implements ICallBackResultService {
    /**
     * 重试注册 token 次数
     */
    private transient int retryCount;
    /**
     * Held for the life of the callback and used both for storage and for sending broadcasts.
     */
    private final Context context;

    /**
     * Package-private; OPPushClient.register creates one for each registration.
     */
    OppoPushCallbackResultServiceImpl(Context context) {
        this.context = context;
    }

    /**
     * Per instance, not static, so each callback object can count down the latch once.
     */
    private transient volatile boolean reg = false;

    /**
     * 设置注册信息
     *
     * @param registerID 设备注册ID
     */
    private void register(String registerID) {
        ZLog.info(PushLogger.TAG + "oppo registerId = " + registerID);
        CommonsUtil.putString(context, "oppo_token", registerID);
        CountDownLatch countDownLatch = CommonsUtil.countDownLatch;
        if (countDownLatch != null) {
            // 根据回调次数去判断 countDownLatch 只需要调用一次，防止计数负数
            if (!reg) {
                reg = true;
                // 0x100000 is 1048576, the same channel value put in the broadcast below.
                if ((CommonsUtil.CHANNEL_TYPE & 0x100000) != 0) {
                    countDownLatch.countDown();
                    ZLog.warn(PushLogger.TAG + "oppo 初始化成功回调， countDown -1");
                }
            }
        }

        Intent intent = new Intent();
        intent.setAction("com.dortefen.ralsavex.push.common");
        intent.setPackage(context.getPackageName());
        intent.putExtra("push_type", 2);
        intent.putExtra("push_action", 2);
        intent.putExtra("push_ext_channel", 1048576);
        intent.putExtra("push_value", registerID);
        // Only receivers in this package that hold the permission get the registration ID.
        context.sendBroadcast(intent, context.getPackageName() + ".permission.ZZPUSH_RECEIVE");
    }

    @Override
    public void onError(int errorCode, String errorMsg, String cmdArg1, String cmdArg2) {
        PushLogger.w("OppoPushCallbackResultServiceImpl#onError，通知状态错误 code=" + errorCode + ",msg=" + errorMsg);
    }

    @Override
    public void onGetNotificationStatus(int code, int status) {
        // Only code 0 with status 0 is logged as normal; any other pair is logged as an error and
        // nothing else happens.
        if (code == 0 && status == 0)
            PushLogger.d("OppoPushCallbackResultServiceImpl#onGetNotificationStatus，通知状态正常 code=" + code + ",status=" + status);
        else
            PushLogger.d("OppoPushCallbackResultServiceImpl#onGetNotificationStatus，通知状态错误 code=" + code + ",status=" + status);
    }

    @Override
    public void onGetPushStatus(int code, int status) {
        if (code == 0 && status == 0)
            PushLogger.d("OppoPushCallbackResultServiceImpl#onGetPushStatus，Push状态正常 code=" + code + ",status=" + status);
        else
            PushLogger.d("OppoPushCallbackResultServiceImpl#onGetPushStatus，Push状态错误 code=" + code + ",status=" + status);
    }

    @Override
    public void onRegister(int code, String registerID, String now, String app) {
        // Success needs both a zero code and a non-empty ID; a zero code with an empty ID counts
        // as a failure and may retry.
        if (code == 0 && !TextUtils.isEmpty(registerID)) {
            retryCount = 0;
            register(registerID);
            ZLog.info(PushLogger.TAG + "注册成功 registerId:" + registerID);
        } else {
            // With retryCount at 0 or 1 the ID is requested again, and from the third straight
            // failure (count 2) it is not; a later success resets the count to 0.
            if (retryCount < 2) {
                HeytapPushManager.getRegister();
            }
            retryCount++;
            ZLog.info(PushLogger.TAG + "注册失败 code=" + code + ",msg=" + registerID);
        }
    }

    @Override
    public void onSetPushTime(int code, String now) {
        PushLogger.d("OppoPushCallbackResultServiceImpl#onSetPushTime，SetPushTime code=" + code + ",result:" + now);
    }

    @Override
    public void onUnRegister(int code, String now, String app) {

        if (code == 0) {
            // On success the token is overwritten with an empty string, not removed.
            CommonsUtil.putString(context, "oppo_token", "");
            PushLogger.d("OppoPushCallbackResultServiceImpl#onUnRegister，注销成功 code=" + code);
        } else
            PushLogger.d("OppoPushCallbackResultServiceImpl#onUnRegister，注销失败 code=" + code);
    }
}
