package com.ralbenor.hdphone.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Binding whose root is a ConstraintLayout. getRoot widens it to View for ViewBinding callers.
 */
public final class FragmentHomeTitleBarNewBinding implements ViewBinding {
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
        // When an active Robust patch supports this method, its result short-circuits the body.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2265, new Class[0], View.class);
        if (result.isSupported) {
            return (View) result.result;
        } else {
            // Without a patch, both root accessors agree.
            return getRootView();
        }
    }

}
