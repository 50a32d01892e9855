package com.ralsavex.im.sdk.core.notify.dispater;

import com.dortefen.ralsavex.support.zlog.main.ZLog;
import com.ralsavex.im.module.data.pb.zzmedia.CZZCallerRoomInfo;

/**
 * Voice room events. This version of the SDK holds no listener type for them, so each one is
 * logged.
 */
public class VoiceNotifyDispatcher {
    private static final VoiceNotifyDispatcher instance = new VoiceNotifyDispatcher();

    public static VoiceNotifyDispatcher getInstance() {
        return instance;
    }

    public void notifyRoomResponse(CZZCallerRoomInfo roomInfo) {
        ZLog.infoFormat("im voice room %s", roomInfo);
    }
}
