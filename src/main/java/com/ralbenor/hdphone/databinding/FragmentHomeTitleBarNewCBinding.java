/*
 * Binding for fragment_home_title_bar_new_c whose only held view is the ConstraintLayout root.
 * inflate(inflater) calls inflate(inflater, null, false); that overload inflates, optionally adds
 * the view to parent, and hands it to bind(), which null-checks and casts before calling the
 * private constructor.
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

public final class FragmentHomeTitleBarNewCBinding implements ViewBinding {
    @NonNull
    private ConstraintLayout rootView;

    /**
     * Private, so bind() is the only way to create an instance, and its null check always runs
     * first.
     */
    private FragmentHomeTitleBarNewCBinding(@NonNull ConstraintLayout rootView) {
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
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2269, new Class[0], View.class);
        if (result.isSupported) {
            return (View) result.result;
        } else {
            return getRootView();
        }
    }

    @NonNull
    public static FragmentHomeTitleBarNewCBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentHomeTitleBarNewCBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_home_title_bar_new_c, parent, false);
        if (attachToParent) {
            // Runs only with attachToParent true; a null parent in that case fails here with
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentHomeTitleBarNewCBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            // The message is the parameter name, so a null passed to bind() is reported as
            // rootView.
            throw new NullPointerException("rootView");
        }

        return new FragmentHomeTitleBarNewCBinding((ConstraintLayout) rootView);
    }
}
