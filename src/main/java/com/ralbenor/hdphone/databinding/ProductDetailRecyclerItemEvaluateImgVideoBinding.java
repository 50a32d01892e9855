/*
 * Binds two ImageView children of the product_detail_recycler_item_evaluate_img_video layout,
 * ivPlayIcon and ivIcon. inflate produces the root and passes it to bind, which looks both up by
 * id under the root and constructs the binding, or throws a NullPointerException with the first
 * missing id's resource name. getRoot returns the FrameLayout unless the static PatchProxy
 * redirect handles the call.
 */
package com.ralbenor.hdphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ralbenor.hdphone.R;

/**
 * View binding for R.layout.product_detail_recycler_item_evaluate_img_video, rooted at a FrameLayout.
 */
public final class ProductDetailRecyclerItemEvaluateImgVideoBinding implements ViewBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    private FrameLayout rootLayout;

    @NonNull
    public final ImageView ivPlayIcon;

    @NonNull
    public final ImageView ivIcon;

    private ProductDetailRecyclerItemEvaluateImgVideoBinding(@NonNull FrameLayout rootLayout,
            @NonNull ImageView ivPlayIcon,
            @NonNull ImageView ivIcon) {
        this.rootLayout = rootLayout;
        this.ivPlayIcon = ivPlayIcon;
        this.ivIcon = ivIcon;
    }

    @NonNull
    public FrameLayout getRootLayout() {
        return rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        // A supported redirect replaces the FrameLayout root as the returned view.
        PatchProxyResult ret = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3431, new Class[0], View.class);
        return ret.isSupported ? (View) ret.result : this.getRootLayout();
    }

    @NonNull
    public static ProductDetailRecyclerItemEvaluateImgVideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProductDetailRecyclerItemEvaluateImgVideoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only shapes the root's LayoutParams here; attaching is done
        // separately so bind receives the layout root, not the parent, and it then needs parent to
        // be non-null.
        View root = inflater.inflate(R.layout.product_detail_recycler_item_evaluate_img_video, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProductDetailRecyclerItemEvaluateImgVideoBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            // Lookup order decides which id the exception names: iv_play_icon is checked before
            // iv_icon.
            id = R.id.iv_play_icon;
            // A found view of the wrong class fails with ClassCastException at this assignment,
            // since the generic return is cast to ImageView here.
            ImageView ivPlayIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivPlayIcon == null) {
                break missingId;
            }

            id = R.id.iv_icon;
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            return new ProductDetailRecyclerItemEvaluateImgVideoBinding((FrameLayout) rootView,
                    ivPlayIcon,
                    ivIcon);
        }
        // Example: iv_play_icon found, iv_icon missing: id equals R.id.iv_icon after the break, so
        // the message ends with that id's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
