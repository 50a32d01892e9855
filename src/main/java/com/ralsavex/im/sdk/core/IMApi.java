/*
 * Static entry point to the SDK's service objects. Each getter returns whatever the matching Impl
 * class's getInstance yields, typed as its proxy interface, so callers never reference the Impl
 * classes. Message listeners are registered on the shared MessageNotifyDispatcher instance rather
 * than stored here.
 */
package com.ralsavex.im.sdk.core;

import com.ralsavex.im.sdk.core.notify.dispater.MessageNotifyDispatcher;
import com.ralsavex.im.sdk.core.notify.listener.IImMessageListener;
import com.ralsavex.im.sdk.core.proxy.ContactsProxy;
import com.ralsavex.im.sdk.core.proxy.LoginProxy;
import com.ralsavex.im.sdk.core.proxy.SystemMessageProxy;
import com.ralsavex.im.sdk.core.proxy.VoiceProxy;
import com.ralsavex.im.sdk.core.proxy.impl.ContactsProxyImpl;
import com.ralsavex.im.sdk.core.proxy.impl.LoginProxyImpl;
import com.ralsavex.im.sdk.core.proxy.impl.SysMsgProxyImpl;
import com.ralsavex.im.sdk.core.proxy.impl.VoiceProxyImpl;

public final class IMApi {
    public static ContactsProxy getContactsProxy() {
        return ContactsProxyImpl.getInstance();
    }

    public static LoginProxy getLoginProxy() {
        return LoginProxyImpl.getInstance();
    }

    /**
     * Registration goes through MessageNotifyDispatcher.getInstance(), so every listener added
     * here lands on the same dispatcher.
     */
    public static void addMessageListener(IImMessageListener listener) {
        MessageNotifyDispatcher.getInstance().addListener(listener);
    }

    public static SystemMessageProxy getSystemMessageProxy() {
        return SysMsgProxyImpl.getInstance();
    }

    public static VoiceProxy getVoiceProxy() {
        return VoiceProxyImpl.getInstance();
    }
}
