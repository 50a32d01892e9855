/*
 * Stores each asynchronously inflated view in the owning loader's view cache, keyed by this
 * listener's position; both owner and position must be set before inflation finishes.
 */
package com.ralbenor.hdphone.utils;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.asynclayoutinflater.view.AsyncLayoutInflater;

import com.ralbenor.platformsdk.util.Logger2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class AsyncInflateCacheListener implements AsyncLayoutInflater.OnInflateFinishedListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    int position;
    AsyncInflateLoader owner;

    @Override
    public void onInflateFinished(@NonNull View view, int resid, @Nullable ViewGroup parent) {
        // When the Robust patch proxy reports the call as handled, the cache store is skipped
        // entirely.
        if (PatchProxy.proxy(new Object[]{view, new Integer(resid), parent}, this, changeQuickRedirect, false, 19916, new Class[]{View.class, Integer.TYPE, ViewGroup.class}, Void.TYPE).isSupported) {
            return;
        }
        Logger2.debug("AsyncInflateLoader", "onInflateFinished");
        // A null owner here throws NullPointerException on the inflation callback.
        owner.viewCache.put(position, view);
    }
}
