package com.ralsavex.im.module.connect.impl;

import com.ralsavex.im.module.SocketConfig;
import com.ralsavex.im.module.connect.SendRetryStrategy;

/**
 * For the keep-alive that checks the connection when the app comes back to the foreground: it
 * waits only the high-speed window and is never resent, so a dead socket is found quickly and the
 * caller reconnects.
 */
public class CheckConnectionStrategy implements SendRetryStrategy {

    @Override
    public long getSendTimeoutMs(int currentSendTime) {
        return SocketConfig.currentSocketConfig().getMaxHighSpeed();
    }

    @Override
    public boolean canReSend(int currentSendTime) {
        return false;
    }
}
