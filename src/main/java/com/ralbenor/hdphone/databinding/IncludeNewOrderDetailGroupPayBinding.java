/*
 * Binds the include_new_order_detail_group_pay layout, whose root view is itself a
 * HorizontalProgressView, so the binding has no child fields. Inflation goes through the inflate
 * overloads into bind. getRoot consults PatchProxy and otherwise returns that root.
 */
package com.ralbenor.hdphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ralbenor.hdphone.R;
import com.ralbenor.platformsdk.ui.base.view.HorizontalProgressView;

public final class IncludeNewOrderDetailGroupPayBinding implements ViewBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    private HorizontalProgressView rootLayout;

    private IncludeNewOrderDetailGroupPayBinding(@NonNull HorizontalProgressView rootLayout) {
        this.rootLayout = rootLayout;
    }

    @NonNull
    public HorizontalProgressView getRootLayout() {
        return this.rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        // A supported proxy result is returned as the View in place of the stored
        // HorizontalProgressView.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2499, new Class[0], View.class);
        return proxy.isSupported ? (View) proxy.result : getRootLayout();
    }

    @NonNull
    public static IncludeNewOrderDetailGroupPayBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attachment: the view comes back detached, without parent-derived
        // LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IncludeNewOrderDetailGroupPayBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.include_new_order_detail_group_pay, parent, false);
        if (attachToParent) {
            // Only reached when attachToParent is true; a null parent then throws.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IncludeNewOrderDetailGroupPayBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The cast requires the layout root to be a HorizontalProgressView; any other type throws
        // ClassCastException.
        return new IncludeNewOrderDetailGroupPayBinding((HorizontalProgressView) rootView);
    }
}
