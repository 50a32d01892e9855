package com.ralsavex.im.sdk.core.proxy;

import com.ralsavex.im.sdk.core.proxy.interfaces.IProxy;

/**
 * Account (sm) messages: base of SmMessageProxyImpl (its requests and callbacks stand in the implementation).
 */
public abstract class SmMessageProxy implements IProxy {
}
