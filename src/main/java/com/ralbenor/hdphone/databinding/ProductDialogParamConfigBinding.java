/*
 * Binds the product_dialog_param_config layout: its ConstraintLayout root, exposed again as
 * clContainer, plus a MaxHeightRecyclerView, an ImageView and a TextView. inflate loads the layout
 * unattached and passes the root to bind; bind casts the root, looks up rv_content, iv_close and
 * tv_confirm in that order, and builds the binding or throws a NullPointerException naming the
 * first missing id. getRoot consults PatchProxy before returning the root.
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
import com.ralbenor.platformsdk.ui.base.view.MaxHeightRecyclerView;

/**
 * View binding for R.layout.product_dialog_param_config, rooted at a ConstraintLayout.
 */
public final class ProductDialogParamConfigBinding implements ViewBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    private ConstraintLayout rootLayout;

    /**
     * Same view as rootLayout, taken from the cast in bind rather than a lookup.
     */
    @NonNull
    public final ConstraintLayout clContainer;

    /**
     * Typed as MaxHeightRecyclerView, so the layout must declare that class or a subclass under
     * rv_content.
     */
    @NonNull
    public final MaxHeightRecyclerView rvContent;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final TextView tvConfirm;

    private ProductDialogParamConfigBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull ConstraintLayout clContainer,
            @NonNull MaxHeightRecyclerView rvContent,
            @NonNull ImageView ivClose,
            @NonNull TextView tvConfirm) {
        this.rootLayout = rootLayout;
        this.clContainer = clContainer;
        this.rvContent = rvContent;
        this.ivClose = ivClose;
        this.tvConfirm = tvConfirm;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        PatchProxyResult ret = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3467, new Class[0], View.class);
        // Returns the ConstraintLayout root unless the redirect supports the call.
        return ret.isSupported ? (View) ret.result : this.getRootLayout();
    }

    @NonNull
    public static ProductDialogParamConfigBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProductDialogParamConfigBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the layout root, not the parent, reaches bind; a true
        // attachToParent then needs a non-null parent.
        View root = inflater.inflate(R.layout.product_dialog_param_config, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProductDialogParamConfigBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            // Cast rather than looked up, since findChildViewById never matches rootView; a root
            // of another class throws ClassCastException before any lookup.
            ConstraintLayout clContainer = (ConstraintLayout) rootView;

            id = R.id.rv_content;
            // A view of a different class under rv_content fails with ClassCastException at this
            // assignment.
            MaxHeightRecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
            if (rvContent == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.tv_confirm;
            TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
            if (tvConfirm == null) {
                break missingId;
            }

            return new ProductDialogParamConfigBinding((ConstraintLayout) rootView,
                    clContainer,
                    rvContent,
                    ivClose,
                    tvConfirm);
        }
        // Example: rv_content found, iv_close missing: id is R.id.iv_close and tv_confirm is never
        // searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
