package com.ralsavex.im.sdk.core.notify.listener;

import androidx.annotation.NonNull;

import com.ralsavex.im.module.interf.IException;
import com.ralsavex.im.sdk.db.bean.MessageVo;

/**
 * Chat message events, registered through IMApi.addMessageListener and called on the main thread.
 */
public interface IImMessageListener extends IImListener {
    void onSend(MessageVo vo);

    void onSendSuccess(MessageVo vo);

    void onSendFailed(MessageVo vo, IException e);

    void onReceived(MessageVo vo);

    void onBeenRead(long uid, long time);

    /**
     * A sent message was withdrawn: newMsg replaces the message clientMsgId in the chat with uid.
     */
    void onMessageBackward(long uid, long clientMsgId, @NonNull MessageVo newMsg);
}
