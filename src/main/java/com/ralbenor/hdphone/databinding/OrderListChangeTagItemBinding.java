package com.ralbenor.hdphone.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Binding whose root is a single TextView with no child views; rootView is never assigned here, so
 * it may be null.
 */
public final class OrderListChangeTagItemBinding implements ViewBinding {

    @NonNull
    private TextView rootView;

    @NonNull
    public TextView getRootView() {
        return rootView;
    }

    @NonNull
    @Override
    public View getRoot() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3299, new Class[0], View.class);
        // A supported Robust patch supplies the result; otherwise the TextView root is returned.
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        return getRootView();
    }

    public static ChangeQuickRedirect changeQuickRedirect;


}
