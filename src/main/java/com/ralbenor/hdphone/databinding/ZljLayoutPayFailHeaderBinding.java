/*
 * Wraps the zlj_layout_pay_fail_header layout, whose root is a FrameLayout that also serves as the
 * flContainer field. inflate creates the view and passes it to bind; bind rejects null and casts
 * the root for both fields. getRoot asks PatchProxy with the static changeQuickRedirect hook first
 * and otherwise returns that FrameLayout.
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

/**
 * View binding for R.layout.zlj_layout_pay_fail_header, rooted at a FrameLayout.
 */
public final class ZljLayoutPayFailHeaderBinding implements ViewBinding {
    /**
     * Static hook that getRoot passes to PatchProxy.proxy to decide whether a patched result is
     * returned.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    private FrameLayout rootView;

    /**
     * The same FrameLayout as the root view, so content added here goes straight into the root.
     */
    @NonNull
    public final FrameLayout flContainer;

    private ZljLayoutPayFailHeaderBinding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout flContainer) {
        this.rootView = rootView;
        this.flContainer = flContainer;
    }

    @NonNull
    public FrameLayout getRootView() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Lets a Robust hot patch replace this method
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4292, new Class[0],
                View.class);
        // A supported proxy result is returned; otherwise the stored root comes from
        // getRootView().
        if (result.isSupported) {
            return (View) result.result;
        }
        return getRootView();
    }

    @NonNull
    public static ZljLayoutPayFailHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZljLayoutPayFailHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent supplies layout params; attaching only happens when attachToParent is true, and
        // then a null parent makes addView throw.
        View root = inflater.inflate(R.layout.zlj_layout_pay_fail_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZljLayoutPayFailHeaderBinding bind(@NonNull View rootView) {
        // Rejects null, since the casts below would otherwise fill both fields with null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // The container is the root itself, so flContainer and getRootView() are one object; a
        // non-FrameLayout root throws ClassCastException.
        FrameLayout flContainer = (FrameLayout) rootView;

        return new ZljLayoutPayFailHeaderBinding((FrameLayout) rootView, flContainer);
    }
}
