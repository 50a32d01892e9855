/*
 * Binds the product_dialog_pay_model_item layout: its LinearLayout root, exposed again as
 * llPeriods, and two TextViews, tvPeriods and tvServicePrice. inflate loads the layout unattached
 * and passes the root to bind; bind casts the root and looks up tv_periods then tv_service_price,
 * returning the binding or throwing a NullPointerException that names the first missing id.
 * getRoot consults PatchProxy before returning the root.
 */
package com.ralbenor.hdphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ralbenor.hdphone.R;

/**
 * View binding for R.layout.product_dialog_pay_model_item, rooted at a LinearLayout.
 */
public final class ProductDialogPayModelItemBinding implements ViewBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    private LinearLayout rootLayout;

    /**
     * Same object as rootLayout: bind casts the root into both fields.
     */
    @NonNull
    public final LinearLayout llPeriods;

    @NonNull
    public final TextView tvPeriods;

    @NonNull
    public final TextView tvServicePrice;

    private ProductDialogPayModelItemBinding(@NonNull LinearLayout rootLayout,
            @NonNull LinearLayout llPeriods,
            @NonNull TextView tvPeriods,
            @NonNull TextView tvServicePrice) {
        this.rootLayout = rootLayout;
        this.llPeriods = llPeriods;
        this.tvPeriods = tvPeriods;
        this.tvServicePrice = tvServicePrice;
    }

    @NonNull
    public LinearLayout getRootLayout() {
        return rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Without a supporting redirect the LinearLayout root is returned.
        PatchProxyResult ret = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3471, new Class[0], View.class);
        return ret.isSupported ? (View) ret.result : this.getRootLayout();
    }

    @NonNull
    public static ProductDialogPayModelItemBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching, so no LayoutParams come from the root's layout_ attributes.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProductDialogPayModelItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, shapes the root's LayoutParams but is not attached to; the
        // manual addView below requires it to be non-null.
        View root = inflater.inflate(R.layout.product_dialog_pay_model_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProductDialogPayModelItemBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            // findChildViewById never checks rootView itself, so the root is cast directly; a root
            // that is not a LinearLayout throws ClassCastException here.
            LinearLayout llPeriods = (LinearLayout) rootView;

            id = R.id.tv_periods;
            TextView tvPeriods = ViewBindings.findChildViewById(rootView, id);
            if (tvPeriods == null) {
                break missingId;
            }

            id = R.id.tv_service_price;
            TextView tvServicePrice = ViewBindings.findChildViewById(rootView, id);
            if (tvServicePrice == null) {
                break missingId;
            }

            return new ProductDialogPayModelItemBinding((LinearLayout) rootView,
                    llPeriods,
                    tvPeriods,
                    tvServicePrice);
        }
        // Example: tv_periods found, tv_service_price missing: id is R.id.tv_service_price and its
        // resource name ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
