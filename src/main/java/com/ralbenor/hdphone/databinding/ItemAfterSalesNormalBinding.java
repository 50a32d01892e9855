/*
 * Wraps the RelativeLayout root of item_after_sales_normal with its two ImageViews, looked up by
 * the ids iv and ivDelete. Inflation goes through the inflate overloads into bind, which resolves
 * both children and throws on the first missing one. getRoot defers to PatchProxy before returning
 * the root.
 */
package com.ralbenor.hdphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ralbenor.hdphone.R;

public final class ItemAfterSalesNormalBinding implements ViewBinding {
    /**
     * Static redirect consulted by getRoot.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    private RelativeLayout rootLayout;

    @NonNull
    public final ImageView iv;

    @NonNull
    public final ImageView ivDelete;

    private ItemAfterSalesNormalBinding(@NonNull RelativeLayout rootLayout,
            @NonNull ImageView iv,
            @NonNull ImageView ivDelete) {
        this.rootLayout = rootLayout;
        this.iv = iv;
        this.ivDelete = ivDelete;
    }

    @NonNull
    public RelativeLayout getRootLayout() {
        return this.rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2547, new Class[0], View.class);
        return proxy.isSupported ? (View) proxy.result : getRootLayout();
    }

    @NonNull
    public static ItemAfterSalesNormalBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAfterSalesNormalBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // A non-null parent only lends LayoutParams. Attachment happens through addView, which
        // requires a non-null parent.
        View root = inflater.inflate(R.layout.item_after_sales_normal, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAfterSalesNormalBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            // If iv is missing, the block breaks with id still R.id.iv; if only ivDelete is
            // missing, id is R.id.ivDelete.
            id = R.id.iv;
            ImageView iv = ViewBindings.findChildViewById(rootView, id);
            if (iv == null) {
                break missingId;
            }

            id = R.id.ivDelete;
            ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
            if (ivDelete == null) {
                break missingId;
            }

            // A root that is not a RelativeLayout throws ClassCastException instead of the
            // missing-view error.
            return new ItemAfterSalesNormalBinding((RelativeLayout) rootView, iv, ivDelete);
        }
        // Only reached by a break, so id is the missing child's id, and its resource name goes in
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
