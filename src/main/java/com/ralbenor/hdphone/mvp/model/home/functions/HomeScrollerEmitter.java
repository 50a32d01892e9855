/*
 * Shared singleton that relays the home page's scroll direction to every non-null
 * OnHomeScrollerListener registered on it. All callers of getInstance get the same list, so a
 * listener stays registered until removeListener or clearListeners is called on that instance.
 * Both getInstance and onHomeScroll let PatchProxy claim the call first.
 */
package com.ralbenor.hdphone.mvp.model.home.functions;

import com.ralbenor.hdphone.mvp.view.home.HomeOperationContract;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * @Note 首页滚动事件分发
 */
public class HomeScrollerEmitter extends HomeFunctionEmitter<HomeOperationContract.OnHomeScrollerListener> implements HomeOperationContract.OnHomeScrollerListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static HomeScrollerEmitter instance;

    /**
     * The private constructor means instances are only obtained through getInstance.
     */
    private HomeScrollerEmitter() {
    }

    public static HomeScrollerEmitter getInstance() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 6816,
                new Class[0], HomeScrollerEmitter.class);
        if (patchProxyResult.isSupported) {
            return (HomeScrollerEmitter) patchProxyResult.result;
        }
        // The instance is created on the first call and reused on every later call.
        if (instance == null) instance = new HomeScrollerEmitter();
        return instance;
    }

    @Override
    public void onHomeScroll(boolean isUp) {
        // The boolean is boxed as a Byte, 1 for true and 0 for false, in the proxy's argument
        // array, while the declared parameter type stays boolean.class.
        if (PatchProxy.proxy(new Object[]{new Byte(isUp ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 6817,
                new Class[]{boolean.class}, void.class).isSupported) {
            return;
        }
        for (HomeOperationContract.OnHomeScrollerListener listener : listeners) {
            if (listener != null) listener.onHomeScroll(isUp);
        }
    }
}
