/*
 * Holds a RelativeLayout supplied by the caller through the public constructor. There is no
 * inflate or bind here, so the caller creates the view tree and owns it. getRoot passes through
 * PatchProxy with the static changeQuickRedirect hook and otherwise returns the stored
 * RelativeLayout.
 */
package com.ralbenor.hdphone.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * View binding rooted at a RelativeLayout, given when the binding is made.
 */
public final class ZljLayoutPaySuccessHeaderBinding implements ViewBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    private RelativeLayout rootView;

    public ZljLayoutPaySuccessHeaderBinding(@NonNull RelativeLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public RelativeLayout getRootView() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Lets a Robust hot patch replace this method
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4296, new Class[0],
                View.class);
        // A supported proxy result replaces the stored root; otherwise the constructor's argument
        // is returned.
        if (result.isSupported) {
            return (View) result.result;
        }
        return getRootView();
    }

}
