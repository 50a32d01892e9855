/*
 * Binds the product_dialog_quality_color layout: the RelativeLayout root, exposed again as
 * rlContainer, plus three ImageViews and two TextViews. inflate loads it unattached and passes the
 * root to bind; bind casts the root, looks up iv_close, ivLabel, tvDes, ivColorPic and tvKnow in
 * that order, and builds the binding or throws a NullPointerException naming the first missing id.
 * getRoot consults PatchProxy before returning the root.
 */
package com.ralbenor.hdphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
 * View binding for R.layout.product_dialog_quality_color, rooted at a RelativeLayout.
 */
public final class ProductDialogQualityColorBinding implements ViewBinding {
    /**
     * One static redirect per class; getRoot is its only user here.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    private RelativeLayout rootLayout;

    /**
     * Same view as rootLayout; bind fills it by casting the root, not by a lookup.
     */
    @NonNull
    public final RelativeLayout rlContainer;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ImageView ivLabel;

    @NonNull
    public final TextView tvDes;

    @NonNull
    public final ImageView ivColorPic;

    @NonNull
    public final TextView tvKnow;

    private ProductDialogQualityColorBinding(@NonNull RelativeLayout rootLayout,
            @NonNull RelativeLayout rlContainer,
            @NonNull ImageView ivClose,
            @NonNull ImageView ivLabel,
            @NonNull TextView tvDes,
            @NonNull ImageView ivColorPic,
            @NonNull TextView tvKnow) {
        this.rootLayout = rootLayout;
        this.rlContainer = rlContainer;
        this.ivClose = ivClose;
        this.ivLabel = ivLabel;
        this.tvDes = tvDes;
        this.ivColorPic = ivColorPic;
        this.tvKnow = tvKnow;
    }

    @NonNull
    public RelativeLayout getRootLayout() {
        return rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        PatchProxyResult ret = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3479, new Class[0], View.class);
        // Returns the RelativeLayout root when no redirect supports the call.
        return ret.isSupported ? (View) ret.result : this.getRootLayout();
    }

    @NonNull
    public static ProductDialogQualityColorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProductDialogQualityColorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false returns the layout root to bind; attaching is done by hand and needs
        // a non-null parent.
        View root = inflater.inflate(R.layout.product_dialog_quality_color, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProductDialogQualityColorBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            // A root that is not a RelativeLayout throws ClassCastException here, before any child
            // is searched.
            RelativeLayout rlContainer = (RelativeLayout) rootView;

            // findChildViewById searches only below rootView, never rootView itself.
            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            // Only iv_close uses an underscore id here; ivLabel, tvDes, ivColorPic and tvKnow are
            // referenced exactly as R.id spells them.
            id = R.id.ivLabel;
            ImageView ivLabel = ViewBindings.findChildViewById(rootView, id);
            if (ivLabel == null) {
                break missingId;
            }

            id = R.id.tvDes;
            TextView tvDes = ViewBindings.findChildViewById(rootView, id);
            if (tvDes == null) {
                break missingId;
            }

            id = R.id.ivColorPic;
            ImageView ivColorPic = ViewBindings.findChildViewById(rootView, id);
            if (ivColorPic == null) {
                break missingId;
            }

            id = R.id.tvKnow;
            TextView tvKnow = ViewBindings.findChildViewById(rootView, id);
            if (tvKnow == null) {
                break missingId;
            }

            // rootView goes in twice, as rootLayout and as rlContainer.
            return new ProductDialogQualityColorBinding((RelativeLayout) rootView,
                    rlContainer,
                    ivClose,
                    ivLabel,
                    tvDes,
                    ivColorPic,
                    tvKnow);
        }
        // Example: iv_close and ivLabel found, tvDes missing: id is R.id.tvDes and ivColorPic and
        // tvKnow are never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
