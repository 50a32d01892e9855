/*
 * Signals message arrival or recall without carrying any message data.
 */
package com.ralbenor.platformsdk.components.module_im.domin;

/**
 *
 * Describe:消息监听
 */
public interface IMMessageListener {
    /**
     * 收到新的消息
     */
    void onMessageReceived();

    void onMessageRecalled();
}
