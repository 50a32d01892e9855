/*
 * Wraps the ConstraintLayout root of fragment_home_title_bar_new_v5 in a binding, without binding
 * any child views. The chain runs from inflate(inflater) to inflate(inflater, parent, attach) to
 * bind(); getRoot() tries the Robust PatchProxy before returning the field set by the private
 * constructor.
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

public final class FragmentHomeTitleBarNewV5Binding implements ViewBinding {
    @NonNull
    private ConstraintLayout rootView;

    private FragmentHomeTitleBarNewV5Binding(@NonNull ConstraintLayout rootView) {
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
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2273, new Class[0], View.class);
        if (result.isSupported) {
            // With isSupported true the proxy's value replaces the root; otherwise the
            // ConstraintLayout stored by bind() is returned.
            return (View) result.result;
        } else {
            return getRootView();
        }
    }

    @NonNull
    public static FragmentHomeTitleBarNewV5Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentHomeTitleBarNewV5Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false still uses parent for layout params, and attaching
        // afterwards with addView keeps the inflated root, not parent, as what bind() receives.
        View root = inflater.inflate(R.layout.fragment_home_title_bar_new_v5, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentHomeTitleBarNewV5Binding bind(@NonNull View rootView) {
        // Checked before the cast so a null view never reaches the constructor.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new FragmentHomeTitleBarNewV5Binding((ConstraintLayout) rootView);
    }
}
