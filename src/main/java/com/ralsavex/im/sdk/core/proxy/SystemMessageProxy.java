package com.ralsavex.im.sdk.core.proxy;

import com.ralsavex.im.sdk.core.proxy.interfaces.IProxy;

/**
 * System messages fetched from the IM server.
 */
public abstract class SystemMessageProxy implements IProxy {
    public abstract void syncPassSystemMessages();
}
