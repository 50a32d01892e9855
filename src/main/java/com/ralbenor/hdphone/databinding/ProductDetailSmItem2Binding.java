/*
 * Binds four child views of the product_detail_sm_item_2 layout, two ImageViews followed by two
 * TextViews. inflate creates the tree unattached and passes the root to bind, which resolves
 * iv_sm_old_2, iv_sm_new_2, tv_sm_title_2 and rtv_sm_btn_2 in that order and either returns the
 * binding or throws a NullPointerException naming the first missing id. getRoot defers to
 * PatchProxy before returning the stored root.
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
 * View binding for R.layout.product_detail_sm_item_2, rooted at a ConstraintLayout.
 */
public final class ProductDetailSmItem2Binding implements ViewBinding {
    /**
     * Shared static redirect; getRoot is the only method here that passes it to PatchProxy.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    private ConstraintLayout rootLayout;

    @NonNull
    public final ImageView ivSmOld2;

    @NonNull
    public final ImageView ivSmNew2;

    @NonNull
    public final TextView tvSmTitle2;

    @NonNull
    public final TextView rtvSmBtn2;

    private ProductDetailSmItem2Binding(@NonNull ConstraintLayout rootLayout,
            @NonNull ImageView ivSmOld2,
            @NonNull ImageView ivSmNew2,
            @NonNull TextView tvSmTitle2,
            @NonNull TextView rtvSmBtn2) {
        this.rootLayout = rootLayout;
        this.ivSmOld2 = ivSmOld2;
        this.ivSmNew2 = ivSmNew2;
        this.tvSmTitle2 = tvSmTitle2;
        this.rtvSmBtn2 = rtvSmBtn2;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        PatchProxyResult ret = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3447, new Class[0], View.class);
        return ret.isSupported ? (View) ret.result : this.getRootLayout();
    }

    @NonNull
    public static ProductDetailSmItem2Binding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent, so the root's XML layout_ attributes yield no LayoutParams at
        // this point.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProductDetailSmItem2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes inflate return the layout root; when attachToParent is true,
        // parent must not be null because addView is called on it.
        View root = inflater.inflate(R.layout.product_detail_sm_item_2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProductDetailSmItem2Binding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Every break follows an assignment to id, which both names the failed lookup and
        // satisfies Java's definite-assignment check at the throw.
        missingId: {
            id = R.id.iv_sm_old_2;
            ImageView ivSmOld2 = ViewBindings.findChildViewById(rootView, id);
            if (ivSmOld2 == null) {
                break missingId;
            }

            id = R.id.iv_sm_new_2;
            ImageView ivSmNew2 = ViewBindings.findChildViewById(rootView, id);
            if (ivSmNew2 == null) {
                break missingId;
            }

            id = R.id.tv_sm_title_2;
            TextView tvSmTitle2 = ViewBindings.findChildViewById(rootView, id);
            if (tvSmTitle2 == null) {
                break missingId;
            }

            id = R.id.rtv_sm_btn_2;
            // Runs only after the three earlier lookups succeeded.
            TextView rtvSmBtn2 = ViewBindings.findChildViewById(rootView, id);
            if (rtvSmBtn2 == null) {
                break missingId;
            }

            return new ProductDetailSmItem2Binding((ConstraintLayout) rootView,
                    ivSmOld2,
                    ivSmNew2,
                    tvSmTitle2,
                    rtvSmBtn2);
        }
        // Example: iv_sm_old_2 found, iv_sm_new_2 missing: id is R.id.iv_sm_new_2 and the two
        // TextView lookups never run.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
