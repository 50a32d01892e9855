package com.ralsavex.im.sdk.core.proxy;

import com.ralsavex.im.sdk.core.proxy.interfaces.IProxy;

/**
 * Voice call rooms of the IM server.
 */
public abstract class VoiceProxy implements IProxy {
    public abstract void fetchRoom();
}
