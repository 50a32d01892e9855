/*
 * Binds the product_detail_recycler_item_evaluate_filter layout, whose root is itself a TextView:
 * inflate loads it, bind casts it, and the binding exposes that one view both as the root and as
 * tvName.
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

public final class ProductDetailRecyclerItemEvaluateFilterBinding implements ViewBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    private TextView rootLayout;

    /**
     * Same object as rootLayout, not a separate child view.
     */
    @NonNull
    public final TextView tvName;

    private ProductDetailRecyclerItemEvaluateFilterBinding(@NonNull TextView rootLayout,
            @NonNull TextView tvName) {
        this.rootLayout = rootLayout;
        this.tvName = tvName;
    }

    @NonNull
    public TextView getRootLayout() {
        return rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Falls back to the TextView root only when PatchProxy does not support the call.
        PatchProxyResult ret = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3427, new Class[0], View.class);
        return ret.isSupported ? (View) ret.result : this.getRootLayout();
    }

    @NonNull
    public static ProductDetailRecyclerItemEvaluateFilterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProductDetailRecyclerItemEvaluateFilterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false means the inflater returns the TextView root itself; a true
        // attachToParent requires a non-null parent.
        View root = inflater.inflate(R.layout.product_detail_recycler_item_evaluate_filter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProductDetailRecyclerItemEvaluateFilterBinding bind(@NonNull View rootView) {
        // Explicit check, since @NonNull is not enforced at run time.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // No lookup: the root is cast, so a root that is not a TextView throws ClassCastException.
        TextView tvName = (TextView) rootView;

        return new ProductDetailRecyclerItemEvaluateFilterBinding((TextView) rootView, tvName);
    }
}
