package com.ralsavex.im.sdk.core.notify.dispater;

import com.dortefen.ralsavex.support.zlog.main.ZLog;
import com.ralsavex.im.sdk.db.bean.SystemMessageVo;

/**
 * System message events. This version of the SDK holds no listener type for them, so each one is
 * logged.
 */
public class SystemMessageNotifyDispatcher {
    private static final SystemMessageNotifyDispatcher instance = new SystemMessageNotifyDispatcher();

    public static SystemMessageNotifyDispatcher getInstance() {
        return instance;
    }

    public void notifySystemMessageUpdated(SystemMessageVo vo) {
        ZLog.infoFormat("im system message updated msgId=%s tid=%s", vo.getMsgId(), vo.getTid());
    }
}
