package com.ralbenor.platformsdk.components.module_im.domin;

import android.text.Spannable;

/**
 *
 * Describe:消息
 */
public interface IMMessage {
    /**
     * 消息发送方
     * @return 消息发送方
     */
    String getFrom();

    /**
     * 获取该消息所在会话的会话ID，单聊的话则为对方用户ID。
     * @return 所在会话的会话ID
     */
    String getTo();

    /**
     * 获取消息内容
     * @return 消息内容
     */
    Spannable getMessageContent();

    /**
     * 获取原始的消息类
     * @return 原始消息类
     */
    Object getRealMsg();

    /**
     * 消息创建时间
     * @return 消息创建时间
     */
    String getMessageTime();

    /**
     * 对方的用户昵称，如果对方没设置则返回环信ID
     * @return 对方的用户昵称，如果对方没设置则返回环信ID
     */
    String getUserName();
}
