/*
 * Binds seven child views of the product_detail_sm_item_3 layout: two ImageViews, four TextViews
 * and a CountdownView. inflate inflates unattached and passes the root to bind; bind resolves each
 * id beneath the root in declaration order and either constructs the binding or throws a
 * NullPointerException naming the first id it could not find. getRoot hands the call to PatchProxy
 * first and otherwise returns the ConstraintLayout root.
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

import cn.iwgang.countdownview.CountdownView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ralbenor.hdphone.R;

/**
 * View binding for R.layout.product_detail_sm_item_3, rooted at a ConstraintLayout.
 */
public final class ProductDetailSmItem3Binding implements ViewBinding {
    /**
     * Static, so a single redirect applies to getRoot on every instance.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    private ConstraintLayout rootLayout;

    @NonNull
    public final ImageView ivSmOld3;

    @NonNull
    public final ImageView ivSmNew3;

    @NonNull
    public final TextView tvSmPrice3;

    @NonNull
    public final TextView tvSmTitle3;

    @NonNull
    public final TextView rtvSmBtn3;

    @NonNull
    public final TextView tvCountdownPrefix3;

    /**
     * bind requires the view under R.id.tv_countdown_3 to be a CountdownView or a subclass; a
     * plain TextView there would fail with ClassCastException.
     */
    @NonNull
    public final CountdownView tvCountdown3;

    private ProductDetailSmItem3Binding(@NonNull ConstraintLayout rootLayout,
            @NonNull ImageView ivSmOld3,
            @NonNull ImageView ivSmNew3,
            @NonNull TextView tvSmPrice3,
            @NonNull TextView tvSmTitle3,
            @NonNull TextView rtvSmBtn3,
            @NonNull TextView tvCountdownPrefix3,
            @NonNull CountdownView tvCountdown3) {
        this.rootLayout = rootLayout;
        this.ivSmOld3 = ivSmOld3;
        this.ivSmNew3 = ivSmNew3;
        this.tvSmPrice3 = tvSmPrice3;
        this.tvSmTitle3 = tvSmTitle3;
        this.rtvSmBtn3 = rtvSmBtn3;
        this.tvCountdownPrefix3 = tvCountdownPrefix3;
        this.tvCountdown3 = tvCountdown3;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        PatchProxyResult ret = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3451, new Class[0], View.class);
        // Returns the typed root unless a redirect reports support for the call.
        return ret.isSupported ? (View) ret.result : this.getRootLayout();
    }

    @NonNull
    public static ProductDetailSmItem3Binding inflate(@NonNull LayoutInflater inflater) {
        // No parent: the root's layout_ attributes are not applied until it is added to a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProductDetailSmItem3Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false still applies the parent's LayoutParams to the root,
        // and keeps the return value the layout root that bind needs.
        View root = inflater.inflate(R.layout.product_detail_sm_item_3, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProductDetailSmItem3Binding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // The labeled block lets each failed lookup jump straight to the shared error path after
        // the block instead of repeating the throw.
        missingId: {
            id = R.id.iv_sm_old_3;
            ImageView ivSmOld3 = ViewBindings.findChildViewById(rootView, id);
            if (ivSmOld3 == null) {
                break missingId;
            }

            id = R.id.iv_sm_new_3;
            ImageView ivSmNew3 = ViewBindings.findChildViewById(rootView, id);
            if (ivSmNew3 == null) {
                break missingId;
            }

            id = R.id.tv_sm_price_3;
            TextView tvSmPrice3 = ViewBindings.findChildViewById(rootView, id);
            if (tvSmPrice3 == null) {
                break missingId;
            }

            id = R.id.tv_sm_title_3;
            TextView tvSmTitle3 = ViewBindings.findChildViewById(rootView, id);
            if (tvSmTitle3 == null) {
                break missingId;
            }

            id = R.id.rtv_sm_btn_3;
            TextView rtvSmBtn3 = ViewBindings.findChildViewById(rootView, id);
            if (rtvSmBtn3 == null) {
                break missingId;
            }

            // Reached only when the first five lookups succeeded, so a missing countdown prefix is
            // reported only when all earlier views are present.
            id = R.id.tv_countdown_prefix_3;
            TextView tvCountdownPrefix3 = ViewBindings.findChildViewById(rootView, id);
            if (tvCountdownPrefix3 == null) {
                break missingId;
            }

            id = R.id.tv_countdown_3;
            // The generic return is cast to CountdownView at this assignment.
            CountdownView tvCountdown3 = ViewBindings.findChildViewById(rootView, id);
            if (tvCountdown3 == null) {
                break missingId;
            }

            return new ProductDetailSmItem3Binding((ConstraintLayout) rootView,
                    ivSmOld3,
                    ivSmNew3,
                    tvSmPrice3,
                    tvSmTitle3,
                    rtvSmBtn3,
                    tvCountdownPrefix3,
                    tvCountdown3);
        }
        // Example: all views present except tv_countdown_3: id is R.id.tv_countdown_3, the
        // constructor is never called, and the message ends with that id's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
