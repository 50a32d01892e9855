/*
 * Acts as a single LifeCycleCallBack that relays onResume, onPause, onStop and onDestroy to each
 * registered callback. Callbacks are called in the order they were added, and null entries are
 * skipped. Each relay first lets PatchProxy claim the call. Because it both is a callback and
 * holds callbacks, it can be passed wherever one LifeCycleCallBack is expected, including into
 * another emitter of the same kind. isLifeCycleEnabled is not relayed: it asks LifeCycleDefaults
 * about this emitter itself.
 */
package com.ralbenor.hdphone.mvp.model.home.functions;

import com.ralbenor.platformsdk.logic.core.listener.LifeCycleCallBack;
import com.ralbenor.platformsdk.logic.core.listener.LifeCycleDefaults;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * @Note 首页生命周期分发
 */
public class HomeLifeCycleEmitter extends HomeFunctionEmitter<LifeCycleCallBack> implements LifeCycleCallBack {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6811, new Class[0], void.class).isSupported) {
            return;
        }
        // The loop runs over a snapshot, so a callback that adds or removes listeners during
        // onResume does not change who is called in this pass.
        for (LifeCycleCallBack callBack : listeners) {
            if (callBack != null) callBack.onResume();
        }
    }

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6812, new Class[0], void.class).isSupported) {
            return;
        }
        for (LifeCycleCallBack callBack : listeners) {
            if (callBack != null) callBack.onPause();
        }
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6813, new Class[0], void.class).isSupported) {
            return;
        }
        for (LifeCycleCallBack callBack : listeners) {
            if (callBack != null) callBack.onStop();
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6814, new Class[0], void.class).isSupported) {
            return;
        }
        for (LifeCycleCallBack callBack : listeners) {
            if (callBack != null) callBack.onDestroy();
        }
    }

    @Override
    public boolean isLifeCycleEnabled() {
        // The registered callbacks are not consulted, so the answer does not depend on who is
        // listening.
        return LifeCycleDefaults.isLifeCycleEnabled(this);
    }
}
