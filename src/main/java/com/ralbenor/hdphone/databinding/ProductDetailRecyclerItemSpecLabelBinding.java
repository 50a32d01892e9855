/*
 * Binds the product_detail_recycler_item_spec_label layout, whose root is a TextView that the
 * binding exposes both as the root and as tvContent; inflate loads it and bind wraps it without
 * any child lookup.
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

public final class ProductDetailRecyclerItemSpecLabelBinding implements ViewBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    private TextView rootLayout;

    /**
     * Same TextView as rootLayout, so changes through either field affect one view.
     */
    @NonNull
    public final TextView tvContent;

    private ProductDetailRecyclerItemSpecLabelBinding(@NonNull TextView rootLayout,
            @NonNull TextView tvContent) {
        this.rootLayout = rootLayout;
        this.tvContent = tvContent;
    }

    @NonNull
    public TextView getRootLayout() {
        return rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns the patch result if PatchProxy supports the call, otherwise the TextView root.
        PatchProxyResult ret = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3439, new Class[0], View.class);
        return ret.isSupported ? (View) ret.result : this.getRootLayout();
    }

    @NonNull
    public static ProductDetailRecyclerItemSpecLabelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProductDetailRecyclerItemSpecLabelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the returned view the TextView root bind expects; if
        // attachToParent is true, parent must be non-null.
        View root = inflater.inflate(R.layout.product_detail_recycler_item_spec_label, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProductDetailRecyclerItemSpecLabelBinding bind(@NonNull View rootView) {
        // Guard against a null argument, which @NonNull alone would not stop.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // The root is cast, not searched for: a root of any other class throws ClassCastException.
        TextView tvContent = (TextView) rootView;

        return new ProductDetailRecyclerItemSpecLabelBinding((TextView) rootView, tvContent);
    }
}
