/*
 * Sends one JS bridge callback to every registered IJsCallback in registration order, passing the
 * name, payload, CompletionHandler and type unchanged. Every listener gets the same
 * CompletionHandler instance.
 */
package com.ralbenor.hdphone.mvp.view.webview.compat.dispatchers;

import com.ralbenor.platformsdk.ui.base.browser.IJsCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Iterator;

import wendu.dsbridge.CompletionHandler;

public class IDsCallBackDispatcher extends BaseDispatcher implements IJsCallback {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onJsCallback(String name, Object data, CompletionHandler completionHandler, int type) {
        if (PatchProxy.proxy(new Object[]{name, data, completionHandler, new Integer(type)}, this, changeQuickRedirect, false, 19043, new Class[]{String.class, Object.class, CompletionHandler.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Uses the raw base list, so the cast to IJsCallback is checked only when each item is
        // taken.
        Iterator<IJsCallback> it = iterator();
        while (it.hasNext()) {
            // add accepts any Object, so an entry that is not an IJsCallback throws
            // ClassCastException here and stops the loop.
            IJsCallback next = it.next();
            next.onJsCallback(name, data, completionHandler, type);
        }
    }

    @Override
    public void add(Object callback) {
        if (PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 19045, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        super.add(callback);
    }
}
