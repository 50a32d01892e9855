package com.ralsavex.im.module.connect;

/**
 * How long a sent package waits for its answer and whether it is sent again after a timeout;
 * packages without one use the socket config's retry spacing and resend count.
 */
public interface SendRetryStrategy {

    /**
     * @param currentSendTime how many times the package has been sent so far
     */
    long getSendTimeoutMs(int currentSendTime);

    boolean canReSend(int currentSendTime);
}
