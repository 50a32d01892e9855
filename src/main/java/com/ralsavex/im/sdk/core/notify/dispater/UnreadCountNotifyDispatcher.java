package com.ralsavex.im.sdk.core.notify.dispater;

import com.dortefen.ralsavex.support.zlog.main.ZLog;

/**
 * Unread count changes. This version of the SDK holds no listener type for them (the app asks
 * the server for the counts), so each change is logged.
 */
public class UnreadCountNotifyDispatcher {
    private static final UnreadCountNotifyDispatcher instance = new UnreadCountNotifyDispatcher();

    public static UnreadCountNotifyDispatcher getInstance() {
        return instance;
    }

    public void notifyUnreadCountChanged() {
        ZLog.info("im unread count changed");
    }
}
