/*
 * Holds the FrameLayout root for view binding, with getRoot() going through the Robust PatchProxy
 * and otherwise returning rootView via getRootView().
 */
package com.ralbenor.hdphone.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class FragmentEvaluateCommentListBinding implements ViewBinding {
    @NonNull
    private FrameLayout rootView;

    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public FrameLayout getRootView() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2245, new Class[0], View.class);
        if (result.isSupported) {
            // A supported proxy result always wins; the stored FrameLayout is reached only when
            // isSupported is false.
            return (View) result.result;
        } else {
            return getRootView();
        }
    }

}
