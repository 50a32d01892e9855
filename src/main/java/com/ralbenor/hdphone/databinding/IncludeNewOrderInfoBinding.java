/*
 * Binds the include_new_order_info layout to its RoundLinearLayout root, without child fields.
 * Inflation runs from the inflate overloads into bind, which null-checks and casts the root.
 * getRoot returns that root unless PatchProxy answers first.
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
import com.ralbenor.zljuicommentmodule.view.round.RoundLinearLayout;

public final class IncludeNewOrderInfoBinding implements ViewBinding {
    /**
     * Static redirect read only by getRoot.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    private RoundLinearLayout rootLayout;

    private IncludeNewOrderInfoBinding(@NonNull RoundLinearLayout rootLayout) {
        this.rootLayout = rootLayout;
    }

    @NonNull
    public RoundLinearLayout getRootLayout() {
        return this.rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        // When isSupported is set, the proxy's result, cast to View, is returned instead of
        // rootLayout.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2523, new Class[0], View.class);
        return proxy.isSupported ? (View) proxy.result : getRootLayout();
    }

    @NonNull
    public static IncludeNewOrderInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attachment: the returned binding's root is detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IncludeNewOrderInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater does not attach. When attachToParent is true, the addView below does, and a
        // null parent throws there.
        View root = inflater.inflate(R.layout.include_new_order_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IncludeNewOrderInfoBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a RoundLinearLayout throws ClassCastException at this cast.
        return new IncludeNewOrderInfoBinding((RoundLinearLayout) rootView);
    }
}
