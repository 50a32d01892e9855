/*
 * Wraps a ConstraintLayout root for view binding; getRoot() uses the Robust PatchProxy's value
 * when it is supported and otherwise returns the rootView field through getRootView().
 */
package com.ralbenor.hdphone.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class FragmentHomeBrowseModeBinding implements ViewBinding {
    @NonNull
    private ConstraintLayout rootView;

    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public ConstraintLayout getRootView() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2257, new Class[0], View.class);
        if (result.isSupported) {
            // The cast is needed because the proxy's result is held as a general object; the
            // fallback branch returns the ConstraintLayout field widened to View.
            return (View) result.result;
        } else {
            return getRootView();
        }
    }

}
