/*
 * Binds six child views of the product_detail_sm_item_1 layout, two ImageViews and four TextViews,
 * so callers can fill them without id lookups. inflate inflates the layout unattached and passes
 * its root to bind; bind resolves the six ids in a fixed order under the root and builds the
 * instance, or throws a NullPointerException with the resource name of the first id it could not
 * find. getRoot asks PatchProxy first and otherwise returns the ConstraintLayout root.
 */
package com.ralbenor.hdphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ralbenor.hdphone.R;

/**
 * View binding for R.layout.product_detail_sm_item_1, rooted at a ConstraintLayout.
 */
public final class ProductDetailSmItem1Binding implements ViewBinding {
    /**
     * One static redirect for the class, consulted only by getRoot here.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    private ConstraintLayout rootLayout;

    @NonNull
    public final ImageView ivSmOld;

    @NonNull
    public final ImageView ivSmNew;

    @NonNull
    public final TextView tvSmPrice;

    @NonNull
    public final TextView tvSmTitle;

    @NonNull
    public final TextView tvSmSubTitle;

    /**
     * Typed as TextView; the view the layout declares under rtv_sm_btn must be a TextView or a
     * subclass of it for bind to succeed.
     */
    @NonNull
    public final TextView rtvSmBtn;

    private ProductDetailSmItem1Binding(@NonNull ConstraintLayout rootLayout,
            @NonNull ImageView ivSmOld,
            @NonNull ImageView ivSmNew,
            @NonNull TextView tvSmPrice,
            @NonNull TextView tvSmTitle,
            @NonNull TextView tvSmSubTitle,
            @NonNull TextView rtvSmBtn) {
        this.rootLayout = rootLayout;
        this.ivSmOld = ivSmOld;
        this.ivSmNew = ivSmNew;
        this.tvSmPrice = tvSmPrice;
        this.tvSmTitle = tvSmTitle;
        this.tvSmSubTitle = tvSmSubTitle;
        this.rtvSmBtn = rtvSmBtn;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        PatchProxyResult ret = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3443, new Class[0], View.class);
        // Normal result is the ConstraintLayout root; only a supporting redirect replaces it.
        return ret.isSupported ? (View) ret.result : this.getRootLayout();
    }

    @NonNull
    public static ProductDetailSmItem1Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProductDetailSmItem1Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if any, supplies the root's LayoutParams; attaching happens after, only when
        // asked and only with a non-null parent, so bind always sees the layout root.
        View root = inflater.inflate(R.layout.product_detail_sm_item_1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProductDetailSmItem1Binding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            // Order of checks: iv_sm_old, iv_sm_new, tv_sm_price, tv_sm_title, tv_sm_sub_title,
            // rtv_sm_btn; the exception names the first of these that is missing.
            id = R.id.iv_sm_old;
            ImageView ivSmOld = ViewBindings.findChildViewById(rootView, id);
            if (ivSmOld == null) {
                break missingId;
            }

            id = R.id.iv_sm_new;
            ImageView ivSmNew = ViewBindings.findChildViewById(rootView, id);
            if (ivSmNew == null) {
                break missingId;
            }

            id = R.id.tv_sm_price;
            TextView tvSmPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvSmPrice == null) {
                break missingId;
            }

            id = R.id.tv_sm_title;
            TextView tvSmTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSmTitle == null) {
                break missingId;
            }

            id = R.id.tv_sm_sub_title;
            TextView tvSmSubTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSmSubTitle == null) {
                break missingId;
            }

            id = R.id.rtv_sm_btn;
            // The generic return is cast at this assignment, so a view of an unrelated class under
            // this id fails with ClassCastException rather than the missing-id exception.
            TextView rtvSmBtn = ViewBindings.findChildViewById(rootView, id);
            if (rtvSmBtn == null) {
                break missingId;
            }

            return new ProductDetailSmItem1Binding((ConstraintLayout) rootView,
                    ivSmOld,
                    ivSmNew,
                    tvSmPrice,
                    tvSmTitle,
                    tvSmSubTitle,
                    rtvSmBtn);
        }
        // Example: the first four ids found and tv_sm_sub_title missing: id holds
        // R.id.tv_sm_sub_title, rtv_sm_btn is never looked up, and the message names
        // tv_sm_sub_title.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
