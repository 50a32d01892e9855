/*
 * Binds the three children of the product_dialog_panic_buying layout: an ImageView, a TextView and
 * a second ImageView. inflate loads the layout unattached and passes its root to bind, which
 * resolves iv_icon, tv_content and iv_dismiss in that order and builds the binding, or throws a
 * NullPointerException naming the first missing id. getRoot asks PatchProxy first and otherwise
 * returns the LinearLayout root.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ralbenor.hdphone.R;

/**
 * View binding for R.layout.product_dialog_panic_buying, rooted at a LinearLayout.
 */
public final class ProductDialogPanicBuyingBinding implements ViewBinding {
    /**
     * Shared static redirect, consulted here only by getRoot.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    private LinearLayout rootLayout;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final ImageView ivDismiss;

    private ProductDialogPanicBuyingBinding(@NonNull LinearLayout rootLayout,
            @NonNull ImageView ivIcon,
            @NonNull TextView tvContent,
            @NonNull ImageView ivDismiss) {
        this.rootLayout = rootLayout;
        this.ivIcon = ivIcon;
        this.tvContent = tvContent;
        this.ivDismiss = ivDismiss;
    }

    @NonNull
    public LinearLayout getRootLayout() {
        return rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        // A redirect that reports support replaces the root as the returned view.
        PatchProxyResult ret = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3463, new Class[0], View.class);
        return ret.isSupported ? (View) ret.result : this.getRootLayout();
    }

    @NonNull
    public static ProductDialogPanicBuyingBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so the root's layout_ attributes do not become LayoutParams until it is
        // attached elsewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProductDialogPanicBuyingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the returned view the layout root; attaching is done by hand
        // and needs a non-null parent.
        View root = inflater.inflate(R.layout.product_dialog_panic_buying, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProductDialogPanicBuyingBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Every break follows an assignment to id, so id names the failed lookup when control
        // leaves the block.
        missingId: {
            id = R.id.iv_icon;
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.iv_dismiss;
            ImageView ivDismiss = ViewBindings.findChildViewById(rootView, id);
            if (ivDismiss == null) {
                break missingId;
            }

            return new ProductDialogPanicBuyingBinding((LinearLayout) rootView,
                    ivIcon,
                    tvContent,
                    ivDismiss);
        }
        // Example: iv_icon and tv_content found, iv_dismiss missing: id is R.id.iv_dismiss and the
        // message ends with its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
