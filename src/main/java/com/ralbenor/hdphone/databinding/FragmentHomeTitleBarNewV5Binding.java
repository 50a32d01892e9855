package com.ralbenor.hdphone.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Binding whose root is a ConstraintLayout. It is exposed typed through getRootView and as View
 * through getRoot.
 */
public final class FragmentHomeTitleBarNewV5Binding implements ViewBinding {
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
        // When a loaded Robust patch supports this method, its result is returned instead of
        // running the body.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2273, new Class[0], View.class);
        if (result.isSupported) {
            return (View) result.result;
        } else {
            // This is the unpatched path, the same object as getRootView.
            return getRootView();
        }
    }

}
