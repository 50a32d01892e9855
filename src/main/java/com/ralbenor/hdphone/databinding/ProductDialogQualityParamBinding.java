/*
 * Binds the product_dialog_quality_param layout: the RelativeLayout root, also held as
 * rlContainer, and five children, an ImageView, two TextViews, a RecyclerView and another
 * TextView. inflate loads the layout unattached and passes the root to bind; bind casts the root,
 * resolves iv_close, tv_check, rv_content, tv_title and tvKnow in that order, and returns the
 * binding or throws a NullPointerException naming the first missing id. getRoot asks PatchProxy
 * before returning the root.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ralbenor.hdphone.R;

/**
 * View binding for R.layout.product_dialog_quality_param, rooted at a RelativeLayout.
 */
public final class ProductDialogQualityParamBinding implements ViewBinding {
    /**
     * Static and shared; only getRoot hands it to PatchProxy in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    private RelativeLayout rootLayout;

    /**
     * Refers to the root itself, the same object as rootLayout.
     */
    @NonNull
    public final RelativeLayout rlContainer;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final TextView tvCheck;

    @NonNull
    public final RecyclerView rvContent;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvKnow;

    private ProductDialogQualityParamBinding(@NonNull RelativeLayout rootLayout,
            @NonNull RelativeLayout rlContainer,
            @NonNull ImageView ivClose,
            @NonNull TextView tvCheck,
            @NonNull RecyclerView rvContent,
            @NonNull TextView tvTitle,
            @NonNull TextView tvKnow) {
        this.rootLayout = rootLayout;
        this.rlContainer = rlContainer;
        this.ivClose = ivClose;
        this.tvCheck = tvCheck;
        this.rvContent = rvContent;
        this.tvTitle = tvTitle;
        this.tvKnow = tvKnow;
    }

    @NonNull
    public RelativeLayout getRootLayout() {
        return rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        PatchProxyResult ret = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3483, new Class[0], View.class);
        // Falls back to the RelativeLayout root when no redirect supports the call.
        return ret.isSupported ? (View) ret.result : this.getRootLayout();
    }

    @NonNull
    public static ProductDialogQualityParamBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates without a parent, so the root's layout_ attributes are not applied as
        // LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProductDialogQualityParamBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false lets a non-null parent shape the root's LayoutParams while still
        // returning the layout root that bind expects.
        View root = inflater.inflate(R.layout.product_dialog_quality_param, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProductDialogQualityParamBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            // Cast instead of a lookup because findChildViewById never matches rootView; any other
            // root class throws ClassCastException here.
            RelativeLayout rlContainer = (RelativeLayout) rootView;

            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.tv_check;
            TextView tvCheck = ViewBindings.findChildViewById(rootView, id);
            if (tvCheck == null) {
                break missingId;
            }

            id = R.id.rv_content;
            // The generic return is cast to RecyclerView at this assignment.
            RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
            if (rvContent == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tvKnow;
            TextView tvKnow = ViewBindings.findChildViewById(rootView, id);
            if (tvKnow == null) {
                break missingId;
            }

            return new ProductDialogQualityParamBinding((RelativeLayout) rootView,
                    rlContainer,
                    ivClose,
                    tvCheck,
                    rvContent,
                    tvTitle,
                    tvKnow);
        }
        // Example: iv_close found, tv_check missing: id is R.id.tv_check, the remaining three
        // lookups never run, and the message ends with tv_check's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
