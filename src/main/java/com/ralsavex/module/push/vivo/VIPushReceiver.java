/*
 * Receives vivo SDK callbacks: each new registration id goes to VIPushUtils.onReceiveRegId with
 * scene "VIPushReceiver", and transparent messages get the SDK's default handling and are then
 * only logged.
 */
package com.ralsavex.module.push.vivo;

import android.content.Context;

import com.vivo.push.model.UnvarnishedMessage;
import com.vivo.push.sdk.OpenClientPushMessageReceiver;
import com.dortefen.ralsavex.support.zlog.main.ZLog;
import com.ralsavex.module.push.core.PushLogger;

public class VIPushReceiver extends OpenClientPushMessageReceiver {
    @Override
    public void onReceiveRegId(Context context, String s) {
        VIPushUtils.onReceiveRegId(context, s, "VIPushReceiver");
        ZLog.logFormat(PushLogger.TAG + "regId = %s", s);
    }

    @Override
    public void onTransmissionMessage(Context context, UnvarnishedMessage unvarnishedMessage) {
        super.onTransmissionMessage(context, unvarnishedMessage);
        // The null check keeps logging from dereferencing a missing message.
        ZLog.logFormat(PushLogger.TAG + "unvarnishedMessage = %s", unvarnishedMessage == null ? "null" : "msgId = " + unvarnishedMessage.getMsgId() + ", msg =" + unvarnishedMessage.getMessage() +", targetType" + unvarnishedMessage.getTargetType() + ", targetContent" + unvarnishedMessage.getTragetContent() + ", params = " + unvarnishedMessage.getParams());
    }
}
