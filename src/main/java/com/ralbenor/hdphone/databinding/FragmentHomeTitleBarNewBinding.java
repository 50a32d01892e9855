/*
 * Inflates fragment_home_title_bar_new and wraps its ConstraintLayout root, with no child views
 * bound. Both inflate overloads end in bind(), which rejects a null view and casts it; getRoot()
 * consults the Robust PatchProxy before returning the stored root.
 */
package com.ralbenor.hdphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ralbenor.hdphone.R;

public final class FragmentHomeTitleBarNewBinding implements ViewBinding {
    @NonNull
    private ConstraintLayout rootView;

    private FragmentHomeTitleBarNewBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public ConstraintLayout getRootView() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2265, new Class[0], View.class);
        if (result.isSupported) {
            return (View) result.result;
        } else {
            return getRootView();
        }
    }

    @NonNull
    public static FragmentHomeTitleBarNewBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflating with no parent and no attaching, so the returned root has no parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentHomeTitleBarNewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is never asked to attach; with attachToParent true the view is added to
        // parent below, so parent must then be non-null.
        View root = inflater.inflate(R.layout.fragment_home_title_bar_new, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentHomeTitleBarNewBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the layout's root is not a ConstraintLayout.
        return new FragmentHomeTitleBarNewBinding((ConstraintLayout) rootView);
    }
}
