package com.ralsavex.im.sdk.core.proxy;

import com.ralsavex.im.sdk.core.proxy.interfaces.IProxy;

/**
 * Chat message loading: base of MessageProxyImpl (its requests and callbacks stand in the implementation).
 */
public abstract class MessageProxy implements IProxy {
}
