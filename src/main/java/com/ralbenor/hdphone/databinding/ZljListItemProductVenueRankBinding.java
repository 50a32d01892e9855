/*
 * Wraps a FrameLayout as the root of the product-venue rank item. No layout is inflated here and
 * no children are looked up. The caller builds the FrameLayout and passes it to the public
 * constructor, and getRoot returns it unless PatchProxy supplies a result.
 */
package com.ralbenor.hdphone.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class ZljListItemProductVenueRankBinding implements ViewBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    private FrameLayout rootView;

    /**
     * Public, unlike the other bindings, because there is no inflate or bind factory; the caller
     * must pass a non-null FrameLayout.
     */
    public ZljListItemProductVenueRankBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public FrameLayout getRootLayout() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        // If PatchProxy reports the call as supported, its result replaces the stored FrameLayout.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4338, new Class[0],
                View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        return getRootLayout();
    }
}
