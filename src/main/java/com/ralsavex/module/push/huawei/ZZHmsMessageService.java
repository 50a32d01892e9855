/*
 * Receives Huawei HMS push callbacks and turns two of them into in-app broadcasts. A message that
 * carries a notification is broadcast whole with channel 256. A new token is saved under
 * "hw_token" and then broadcast with channel 256. The first token also counts down the shared
 * CommonsUtil latch, but only when the 0x100 bit is set in CHANNEL_TYPE. Both broadcasts are
 * limited to this package and need the permission "<package>.permission.ZZPUSH_RECEIVE", while the
 * other callbacks only log.
 */
package com.ralsavex.module.push.huawei;

import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.huawei.hms.push.HmsMessageService;
import com.huawei.hms.push.RemoteMessage;
import com.dortefen.ralsavex.support.zlog.main.ZLog;
import com.ralsavex.module.push.core.CommonsUtil;
import com.ralsavex.module.push.core.PushLogger;
import com.ralsavex.module.push.core.ZZPushMessage;

import java.util.concurrent.CountDownLatch;

/**
 * 华为推送实现
 */
@Keep
public class ZZHmsMessageService extends HmsMessageService {

    /**
     * The flag is static, so the latch is counted down at most once per process however many token
     * refreshes or service instances occur.
     */
    private static transient volatile boolean reg = false;

    @Override
    public void onMessageDelivered(String s, Exception e) {
        super.onMessageDelivered(s, e);
        ZLog.warnThrowable(PushLogger.TAG + "ZZHmsMessageService onMessageDelivered msgId = " + s, e);
    }

    @Override
    public void onMessageReceived(RemoteMessage message) {
        super.onMessageReceived(message);
        // 取标题内容
        String notifyContent = null;
        // The -1 stays in the log when the message or its notification is null; such messages
        // produce no broadcast.
        int notifyId = -1;
        if (message != null && message.getNotification() != null) {
            notifyContent = message.getNotification().getTitle();
            ZZPushMessage zzPushMessage = new ZZPushMessage(256);
            zzPushMessage.setContent(notifyContent);
            notifyId = message.getNotification().getNotifyId();
            zzPushMessage.setNotifyId(notifyId);
            Intent intent = new Intent();
            intent.setAction("com.dortefen.ralsavex.push.common");
            intent.setPackage(getPackageName());
            intent.putExtra("push_type", 0);
            intent.putExtra("push_action", 3);
            intent.putExtra("push_ext_channel", 256);
            // RemoteMessage is Parcelable, so the whole message travels in the intent rather than
            // just its title.
            intent.putExtra("push_value", message);
            // Receivers must hold this package-scoped permission to get the broadcast.
            sendBroadcast(intent, getPackageName() + ".permission.ZZPUSH_RECEIVE");
        }
        ZLog.warnFormat(PushLogger.TAG + "ZZHmsMessageService onMessageReceived notifyId = %s, content = %s", notifyId, notifyContent);
    }

    @Override
    public void onMessageSent(String s) {
        super.onMessageSent(s);
        ZLog.infoFormat(PushLogger.TAG + "ZZHmsMessageService onMessageSent msgId = %s", s);
    }

    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);
        ZLog.infoFormat(PushLogger.TAG + "ZZHmsMessageService onNewToken token = %s", s);
        refreshedTokenToServer(s);
    }

    @Override
    public void onSendError(String s, Exception e) {
        super.onSendError(s, e);
        ZLog.warnThrowable(PushLogger.TAG + "ZZHmsMessageService onSendError msgId = " + s, e);
    }

    /**
     * token 错误回调
     */
    @Override
    public void onTokenError(Exception e) {
        super.onTokenError(e);
        ZLog.warnThrowable(PushLogger.TAG + "ZZHmsMessageService onTokenError 华为通道初始化失败 onTokenError", e);
    }

    private void refreshedTokenToServer(String token) {
        ZLog.infoFormat(PushLogger.TAG + "ZZHmsMessageService refreshedTokenToServer sending token to server，token : %s", token);
        // An empty token falls back to the last saved value, or null if none was saved, and that
        // value is written back unchanged below.
        if (TextUtils.isEmpty(token)) {
            token = CommonsUtil.getString(this, "hw_token", null);
            ZLog.warnFormat(PushLogger.TAG + "如果获取token为空，则采用上次token. token : %s", token);
        }
        CommonsUtil.putString(this, "hw_token", token);
        CountDownLatch countDownLatch = CommonsUtil.countDownLatch;
        // A null latch means nothing is waiting for channel setup, so only the save and the
        // broadcast happen.
        if (countDownLatch != null) {
            // 根据回调次数去判断 countDownLatch 只需要调用一次，防止计数负数
            if (!reg) {
                reg = true;
                // 0x100 is 256, the same channel value sent in the broadcast, so the count drops
                // only when the Huawei channel is among those the latch waits for.
                if ((CommonsUtil.CHANNEL_TYPE & 0x100) != 0) {
                    countDownLatch.countDown();
                    ZLog.warn(PushLogger.TAG + "ZZHmsMessageService refreshedTokenToServer huawei 成功回调， countDown -1");
                }
            }
        }
        Intent intent = new Intent();
        intent.setAction("com.dortefen.ralsavex.push.common");
        intent.setPackage(getPackageName());
        intent.putExtra("push_type", 2);
        intent.putExtra("push_action", 2);
        intent.putExtra("push_ext_channel", 256);
        intent.putExtra("push_value", token);
        sendBroadcast(intent, getPackageName() + ".permission.ZZPUSH_RECEIVE");
    }
}
