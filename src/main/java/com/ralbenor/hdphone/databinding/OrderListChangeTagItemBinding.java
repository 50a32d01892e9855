/*
 * Binds R.layout.order_list_change_tag_item, where the TextView itself is the root and is the only
 * view kept. inflate() produces the view and calls bind(), which checks it for null and casts it.
 * getRoot() can be served by PatchProxy before it returns the stored TextView.
 */
package com.ralbenor.hdphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ralbenor.hdphone.R;

/**
 * View binding for R.layout.order_list_change_tag_item, rooted at a TextView.
 */
public final class OrderListChangeTagItemBinding implements ViewBinding {

    @NonNull
    private TextView rootView;

    /**
     * Only bind() calls this, after the null check and the cast.
     */
    private OrderListChangeTagItemBinding(@NonNull TextView rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public TextView getRootView() {
        return rootView;
    }

    @NonNull
    @Override
    public View getRoot() {
        // A supported PatchProxy result replaces the stored root; otherwise getRootView() supplies
        // it.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3299, new Class[0], View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        return getRootView();
    }

    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public static OrderListChangeTagItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OrderListChangeTagItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false defers attachment to addView below, which throws
        // NullPointerException if attachToParent is true and parent is null.
        View root = inflater.inflate(R.layout.order_list_change_tag_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OrderListChangeTagItemBinding bind(@NonNull View rootView) {
        // A null root fails here with the message "rootView" before the cast runs.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the root is not a TextView, which is the only other failure
        // in bind().
        return new OrderListChangeTagItemBinding((TextView) rootView);
    }
}
