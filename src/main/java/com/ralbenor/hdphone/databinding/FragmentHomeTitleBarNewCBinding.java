package com.ralbenor.hdphone.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Binding whose root is a ConstraintLayout. getRoot and getRootView return one instance.
 */
public final class FragmentHomeTitleBarNewCBinding implements ViewBinding {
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
        // Robust hook. A supported patch result replaces the default root.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2269, new Class[0], View.class);
        if (result.isSupported) {
            return (View) result.result;
        } else {
            // The fallback delegates to the typed getter, so there is only one source for the
            // root.
            return getRootView();
        }
    }

}
