package com.ralsavex.im.sdk.core.notify.dispater;

import com.dortefen.ralsavex.support.zlog.main.ZLog;
import com.ralsavex.im.module.interf.IException;
import com.ralsavex.im.sdk.db.bean.SmMessageVo;

/**
 * Account (sm) message events. This version of the SDK holds no listener type for them, so each
 * one is logged.
 */
public class SmMessageNotifyDispatcher {
    private static final SmMessageNotifyDispatcher instance = new SmMessageNotifyDispatcher();

    public static SmMessageNotifyDispatcher getInstance() {
        return instance;
    }

    public void notifyMessageReceived(SmMessageVo message) {
        ZLog.infoFormat("im sm message received clientId=%s", message.getClientId());
    }

    public void notifyMessageRecalled(SmMessageVo message) {
        ZLog.infoFormat("im sm message sent clientId=%s", message.getClientId());
    }

    public void notifyMessageFailed(SmMessageVo message, IException e) {
        ZLog.infoFormat("im sm message failed clientId=%s %s", message.getClientId(), e);
    }

    public void notifyMessageDeleted(SmMessageVo message) {
        ZLog.infoFormat("im sm message deleted clientId=%s", message.getClientId());
    }

    public void notifyMessageRead(long motherUid, long sonUid, long readTime) {
        ZLog.infoFormat("im sm messages of %s/%s read until %s", motherUid, sonUid, readTime);
    }

    public void notifyMessageSent(long motherUid, long sonUid, long clientMsgId, SmMessageVo newMsg) {
        ZLog.infoFormat("im sm message %s of %s/%s replaced by %s", clientMsgId, motherUid, sonUid, newMsg.getClientId());
    }
}
