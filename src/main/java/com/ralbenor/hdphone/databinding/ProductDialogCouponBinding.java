/*
 * Binds six views of the product_dialog_coupon layout: an ImageView, a RecyclerView, three
 * TextViews and a LinearLayout. inflate creates the tree unattached and passes the root to bind;
 * bind looks up iv_close, rv_content, tv_no_data, tv_coupon_title, ll_content and tv_hint in that
 * order beneath the root and returns the binding, or throws a NullPointerException naming the
 * first id it misses. getRoot consults PatchProxy before returning the ConstraintLayout root.
 */
package com.ralbenor.hdphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ralbenor.hdphone.R;

/**
 * View binding for R.layout.product_dialog_coupon, rooted at a ConstraintLayout.
 */
public final class ProductDialogCouponBinding implements ViewBinding {
    /**
     * Single static redirect for the class; only getRoot passes it to PatchProxy.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    private ConstraintLayout rootLayout;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final RecyclerView rvContent;

    /**
     * Required like every other field: bind fails when the layout lacks tv_no_data, whatever its
     * visibility.
     */
    @NonNull
    public final TextView tvNoData;

    @NonNull
    public final TextView tvCouponTitle;

    @NonNull
    public final LinearLayout llContent;

    @NonNull
    public final TextView tvHint;

    private ProductDialogCouponBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull ImageView ivClose,
            @NonNull RecyclerView rvContent,
            @NonNull TextView tvNoData,
            @NonNull TextView tvCouponTitle,
            @NonNull LinearLayout llContent,
            @NonNull TextView tvHint) {
        this.rootLayout = rootLayout;
        this.ivClose = ivClose;
        this.rvContent = rvContent;
        this.tvNoData = tvNoData;
        this.tvCouponTitle = tvCouponTitle;
        this.llContent = llContent;
        this.tvHint = tvHint;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        PatchProxyResult ret = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3455, new Class[0], View.class);
        // Without a supporting redirect this is the ConstraintLayout root.
        return ret.isSupported ? (View) ret.result : this.getRootLayout();
    }

    @NonNull
    public static ProductDialogCouponBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching, so the root's XML layout_ attributes are not applied as
        // LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProductDialogCouponBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false returns the layout root for bind while still letting a non-null
        // parent shape its LayoutParams.
        View root = inflater.inflate(R.layout.product_dialog_coupon, parent, false);
        if (attachToParent) {
            // Needs a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProductDialogCouponBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            // The search covers rootView's descendants but not rootView itself, so the root cannot
            // stand in for any of these ids.
            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.rv_content;
            RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
            if (rvContent == null) {
                break missingId;
            }

            id = R.id.tv_no_data;
            TextView tvNoData = ViewBindings.findChildViewById(rootView, id);
            if (tvNoData == null) {
                break missingId;
            }

            id = R.id.tv_coupon_title;
            TextView tvCouponTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvCouponTitle == null) {
                break missingId;
            }

            id = R.id.ll_content;
            // ll_content is assigned to a LinearLayout; a view of another class under this id
            // fails with ClassCastException at this line.
            LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
            if (llContent == null) {
                break missingId;
            }

            id = R.id.tv_hint;
            TextView tvHint = ViewBindings.findChildViewById(rootView, id);
            if (tvHint == null) {
                break missingId;
            }

            return new ProductDialogCouponBinding((ConstraintLayout) rootView,
                    ivClose,
                    rvContent,
                    tvNoData,
                    tvCouponTitle,
                    llContent,
                    tvHint);
        }
        // Example: iv_close and rv_content found, tv_no_data missing: id is R.id.tv_no_data and
        // the message ends with its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
