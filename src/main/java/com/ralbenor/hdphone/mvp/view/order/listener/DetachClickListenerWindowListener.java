/*
 * When its window detaches, clears the delegate of its owner DetachClickListener, so later clicks
 * no longer reach the wrapped listener. owner must be set before detach, or the assignment throws.
 */
package com.ralbenor.hdphone.mvp.view.order.listener;

import android.view.ViewTreeObserver;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class DetachClickListenerWindowListener implements ViewTreeObserver.OnWindowAttachListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    DetachClickListener owner;

    @Override
    public void onWindowAttached() {}

    @Override
    public void onWindowDetached() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15179, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.owner.delegate = null;
    }
}
