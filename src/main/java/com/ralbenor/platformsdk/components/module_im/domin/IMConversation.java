package com.ralbenor.platformsdk.components.module_im.domin;

/**
 * 会话
 */
public interface IMConversation {
    /**
     * 获取原始的会话实现类
     */
    Object getRealConversation();

    /**
     * 获取未读消息数量
     *
     * @return 未读消息数量
     */
    int getUnreadMessageCount();

    /**
     * 将对方发来的消息设置为已读
     */
    void markAllMessagesAsRead();

    /**
     * 获取最近的一条消息
     *
     * @return 最近的一条消息
     */
    IMMessage getLastMessage();

    /**
     * 获取对方发来的最近一条消息
     *
     * @return 对方发来的最近一条消息
     */
    IMMessage getLatestMessageFromOthers();

    /**
     * 获取该会话总消息数量
     *
     * @return 消息数量
     */
    int getAllMsgCount();
}
