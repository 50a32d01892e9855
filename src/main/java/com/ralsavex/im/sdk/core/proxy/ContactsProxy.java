package com.ralsavex.im.sdk.core.proxy;

import com.ralsavex.im.sdk.core.proxy.interfaces.IProxy;

/**
 * Conversations: the unread count of each one, the count the conversation rows take theirs from.
 */
public abstract class ContactsProxy implements IProxy {
    public abstract int getUnreadCount(long uid);

    public abstract void setUnreadCount(long uid, int count);
}
