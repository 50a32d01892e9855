/*
 * Wraps the FrameLayout root of home_recycle_item_product_classify with references to two
 * TextViews and an ImageView found inside it. Both inflate overloads inflate the view detached,
 * add it to the parent if asked, and hand it to bind. bind fills the three fields in a fixed order
 * and throws on the first id it cannot find. getRoot defers to PatchProxy before returning the
 * stored layout.
 */
package com.ralbenor.hdphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ralbenor.hdphone.R;

public final class HomeRecycleItemProductClassifyBinding implements ViewBinding {
    /**
     * Static redirect consulted only by getRoot through PatchProxy.proxy; a supported result
     * replaces the stored layout.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    private FrameLayout rootLayout;

    @NonNull
    public final TextView tvClassifyName;

    @NonNull
    public final TextView tvPercentage;

    @NonNull
    public final ImageView ivIcon;

    private HomeRecycleItemProductClassifyBinding(@NonNull FrameLayout rootLayout,
            @NonNull TextView tvClassifyName,
            @NonNull TextView tvPercentage,
            @NonNull ImageView ivIcon) {
        this.rootLayout = rootLayout;
        this.tvClassifyName = tvClassifyName;
        this.tvPercentage = tvPercentage;
        this.ivIcon = ivIcon;
    }

    @NonNull
    public FrameLayout getRootLayout() {
        return this.rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2479, new Class[0], View.class);
        return proxy.isSupported ? (View) proxy.result : getRootLayout();
    }

    @NonNull
    public static HomeRecycleItemProductClassifyBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing a null parent and false leaves the view detached and without parent-derived
        // LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeRecycleItemProductClassifyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.home_recycle_item_product_classify, parent, false);
        // parent must be non-null on this branch, since it is dereferenced only when
        // attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomeRecycleItemProductClassifyBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            // Lookups run as name, percentage, then icon. If tv_classify_name and tv_percentage
            // exist but iv_icon does not, the block exits with id equal to R.id.iv_icon.
            id = R.id.tv_classify_name;
            TextView tvClassifyName = ViewBindings.findChildViewById(rootView, id);
            if (tvClassifyName == null) {
                break missingId;
            }

            id = R.id.tv_percentage;
            TextView tvPercentage = ViewBindings.findChildViewById(rootView, id);
            if (tvPercentage == null) {
                break missingId;
            }

            id = R.id.iv_icon;
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            // Casting rootView to FrameLayout throws ClassCastException if the root is some other
            // type.
            return new HomeRecycleItemProductClassifyBinding((FrameLayout) rootView,
                    tvClassifyName,
                    tvPercentage,
                    ivIcon);
        }
        // Reached only by a break, so id always holds the missing view's id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
