package com.ralsavex.im.sdk.core.notify.dispater;

import androidx.annotation.NonNull;

import com.ralsavex.im.module.interf.IException;
import com.ralsavex.im.sdk.core.notify.listener.IImMessageListener;
import com.ralsavex.im.sdk.db.bean.MessageVo;
import com.ralsavex.im.sdk.utils.ThreadScheduler;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands chat message events to the listeners registered through IMApi.addMessageListener, on the
 * main thread.
 */
public class MessageNotifyDispatcher {
    private static final MessageNotifyDispatcher instance = new MessageNotifyDispatcher();

    private final List<IImMessageListener> listeners = new CopyOnWriteArrayList<>();

    public static MessageNotifyDispatcher getInstance() {
        return instance;
    }

    public void addListener(IImMessageListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    private interface Event {
        void send(IImMessageListener listener);
    }

    private void dispatch(final Event event) {
        ThreadScheduler.getInstance().postToMain(new Runnable() {
            @Override
            public void run() {
                for (IImMessageListener listener : listeners) {
                    event.send(listener);
                }
            }
        });
    }

    public void notifyMessageSending(final MessageVo message) {
        dispatch(listener -> listener.onSend(message));
    }

    public void notifyMessageSent(final MessageVo message) {
        dispatch(listener -> listener.onSendSuccess(message));
    }

    public void notifyMessageFailed(final MessageVo message, final IException e) {
        dispatch(listener -> listener.onSendFailed(message, e));
    }

    public void notifyMessageBackward(final long uid, final long clientMsgId, @NonNull final MessageVo newMsg) {
        dispatch(listener -> listener.onMessageBackward(uid, clientMsgId, newMsg));
    }
}
