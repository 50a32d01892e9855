package com.ralsavex.im.sdk.core.proxy;

import com.ralsavex.im.sdk.core.proxy.interfaces.IProxy;

/**
 * Message sending: base of SendMsgProxyImpl (its requests and callbacks stand in the implementation).
 */
public abstract class SendMessageProxy implements IProxy {
}
