package com.ralsavex.im.sdk.core.notify.dispater;

import com.dortefen.ralsavex.support.zlog.main.ZLog;
import com.ralsavex.im.module.api.respmsg.notify.HangUpNotifyVo;

/**
 * Hang-up notices of the IM server. Nothing in this version of the app registers an
 * IImHangUpListener, so each notice is logged.
 */
public class HangUpNotifyDispatcher {
    private static final HangUpNotifyDispatcher instance = new HangUpNotifyDispatcher();

    public static HangUpNotifyDispatcher getInstance() {
        return instance;
    }

    public void dispatchHangUp(HangUpNotifyVo vo) {
        ZLog.infoFormat("im hang up %s", vo);
    }
}
