/*
 * Binds R.layout.order_dialog_virtual_blind_box, whose only exposed view is the FrameLayout root.
 * The root is stored both as rootView and as flContainer. inflate() creates the view and calls
 * bind(), which performs a null check and a cast and no ID lookups. getRoot() can be answered by
 * PatchProxy before it returns the stored root.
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
 * View binding for R.layout.order_dialog_virtual_blind_box, rooted at a FrameLayout.
 */
public final class OrderDialogVirtualBlindBoxBinding implements ViewBinding {

    @NonNull
    private FrameLayout rootView;

    /**
     * Holds the same FrameLayout as rootView; bind() assigns the root to both fields.
     */
    @NonNull
    public final FrameLayout flContainer;

    private OrderDialogVirtualBlindBoxBinding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout flContainer) {
        this.rootView = rootView;
        this.flContainer = flContainer;
    }

    @NonNull
    public FrameLayout getRootView() {
        return rootView;
    }

    @NonNull
    @Override
    public View getRoot() {
        // When isSupported is true, the proxied value replaces the stored root.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3287, new Class[0], View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        return getRootView();
    }

    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public static OrderDialogVirtualBlindBoxBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OrderDialogVirtualBlindBoxBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is left to the addView below, which needs a non-null parent when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.order_dialog_virtual_blind_box, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OrderDialogVirtualBlindBoxBinding bind(@NonNull View rootView) {
        // A null root fails here with the message "rootView", before the cast would throw an
        // unlabeled NullPointerException.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // Throws ClassCastException when the root is not a FrameLayout. Because no child is looked
        // up, that cast is the only other way bind() can fail.
        FrameLayout flContainer = (FrameLayout) rootView;

        return new OrderDialogVirtualBlindBoxBinding((FrameLayout) rootView, flContainer);
    }
}
