/*
 * Wraps the product_detail_layout_content layout, whose only bound view is its RelativeLayout
 * root: inflate loads the layout and passes that root to bind, which casts and stores it without
 * any child lookups.
 */
package com.ralbenor.hdphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ralbenor.hdphone.R;

public final class ProductDetailLayoutContentBinding implements ViewBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    private RelativeLayout rootLayout;

    private ProductDetailLayoutContentBinding(@NonNull RelativeLayout rootLayout) {
        this.rootLayout = rootLayout;
    }

    @NonNull
    public RelativeLayout getRootLayout() {
        return rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Only getRoot consults PatchProxy in this class; inflate and bind always run their own
        // bodies.
        PatchProxyResult ret = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3415, new Class[0], View.class);
        return ret.isSupported ? (View) ret.result : this.getRootLayout();
    }

    @NonNull
    public static ProductDetailLayoutContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProductDetailLayoutContentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflater returns the layout root for bind; when
        // attachToParent is true, parent must be non-null for the addView call.
        View root = inflater.inflate(R.layout.product_detail_layout_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProductDetailLayoutContentBinding bind(@NonNull View rootView) {
        // Run-time guard, since the @NonNull annotation alone does not stop a null argument.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Any root other than a RelativeLayout fails this cast with ClassCastException.
        return new ProductDetailLayoutContentBinding((RelativeLayout) rootView);
    }
}
