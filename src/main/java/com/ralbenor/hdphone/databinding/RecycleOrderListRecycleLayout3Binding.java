/*
 * Wraps an already-built RoundLinearLayout without looking up any children, so checks on its
 * contents are the caller's job. getRoot yields that root unless PatchProxy reports a patch for
 * the call.
 */
package com.ralbenor.hdphone.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.ralbenor.zljuicommentmodule.view.round.RoundLinearLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Binding that exposes only its RoundLinearLayout root, given when the binding is made.
 */
public final class RecycleOrderListRecycleLayout3Binding implements ViewBinding {
    /**
     * Static hook shared by all instances; only getRoot consults it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    private RoundLinearLayout rootView;

    /**
     * Callers construct it directly with the root; nothing is inflated or looked up here.
     */
    public RecycleOrderListRecycleLayout3Binding(@NonNull RoundLinearLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public RoundLinearLayout getRootView() {
        return rootView;
    }

    /**
     * A supported patch's result wins; otherwise the root stored by the constructor is returned.
     */
    @Override
    @NonNull
    public View getRoot() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3871, new Class[0],
                View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        return getRootView();
    }

}
