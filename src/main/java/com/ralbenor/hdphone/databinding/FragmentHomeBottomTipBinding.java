/*
 * Inflates fragment_home_bottom_tip and wraps its FrameLayout root in a binding. The one-argument
 * inflate delegates to the three-argument form, which inflates without attaching, optionally adds
 * the view to parent, then passes it to bind(), which null-checks and casts it before calling the
 * private constructor.
 */
package com.ralbenor.hdphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ralbenor.hdphone.R;

public final class FragmentHomeBottomTipBinding implements ViewBinding {
    @NonNull
    private FrameLayout rootView;

    private FragmentHomeBottomTipBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public FrameLayout getRootView() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2253, new Class[0], View.class);
        if (result.isSupported) {
            return (View) result.result;
        } else {
            return getRootView();
        }
    }

    @NonNull
    public static FragmentHomeBottomTipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentHomeBottomTipBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here; passing parent only lets the inflater build layout
        // params for it, and attaching is done by addView below.
        View root = inflater.inflate(R.layout.fragment_home_bottom_tip, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentHomeBottomTipBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a FrameLayout throws ClassCastException here.
        return new FragmentHomeBottomTipBinding((FrameLayout) rootView);
    }
}
