/*
 * Wraps the FrameLayout root of the image_show_item layout with references to seven children: two
 * RelativeLayouts, four ImageViews and a TextView. Both inflate overloads inflate the view
 * detached, attach it on request, and call bind. bind resolves the children in field order and
 * creates the holder only when all seven are present, so every public field is non-null on any
 * instance. getRoot returns the root layout unless PatchProxy supplies a View.
 */
package com.ralbenor.hdphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

public final class ImageShowItemBinding implements ViewBinding {
    /**
     * Static redirect for the PatchProxy.proxy call in getRoot, the only method here that uses it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    private FrameLayout rootLayout;

    @NonNull
    public final RelativeLayout rlShow;

    @NonNull
    public final ImageView ivDelete;

    @NonNull
    public final RelativeLayout rlHint;

    @NonNull
    public final ImageView ivQuickPic;

    @NonNull
    public final ImageView ivPlay;

    @NonNull
    public final ImageView ivShow;

    @NonNull
    public final TextView tvNumber;

    /**
     * Private, so instances come only from bind, after each child has been found.
     */
    private ImageShowItemBinding(@NonNull FrameLayout rootLayout,
            @NonNull RelativeLayout rlShow,
            @NonNull ImageView ivDelete,
            @NonNull RelativeLayout rlHint,
            @NonNull ImageView ivQuickPic,
            @NonNull ImageView ivPlay,
            @NonNull ImageView ivShow,
            @NonNull TextView tvNumber) {
        this.rootLayout = rootLayout;
        this.rlShow = rlShow;
        this.ivDelete = ivDelete;
        this.rlHint = rlHint;
        this.ivQuickPic = ivQuickPic;
        this.ivPlay = ivPlay;
        this.ivShow = ivShow;
        this.tvNumber = tvNumber;
    }

    @NonNull
    public FrameLayout getRootLayout() {
        return this.rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        // A supported proxy result replaces the normal return value; otherwise the stored
        // FrameLayout is returned.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2491, new Class[0], View.class);
        return proxy.isSupported ? (View) proxy.result : getRootLayout();
    }

    @NonNull
    public static ImageShowItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root's layout_ attributes get no LayoutParams and the
        // view is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ImageShowItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // A non-null parent supplies LayoutParams only. The false flag leaves attaching to the
        // addView below, which requires a non-null parent.
        View root = inflater.inflate(R.layout.image_show_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImageShowItemBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            // Each id is assigned before its lookup so the failure path knows which view was
            // absent. If everything through iv_play exists but iv_show does not, id ends as
            // R.id.iv_show.
            id = R.id.rl_show;
            RelativeLayout rlShow = ViewBindings.findChildViewById(rootView, id);
            if (rlShow == null) {
                break missingId;
            }

            id = R.id.iv_delete;
            ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
            if (ivDelete == null) {
                break missingId;
            }

            id = R.id.rl_hint;
            RelativeLayout rlHint = ViewBindings.findChildViewById(rootView, id);
            if (rlHint == null) {
                break missingId;
            }

            id = R.id.iv_quick_pic;
            ImageView ivQuickPic = ViewBindings.findChildViewById(rootView, id);
            if (ivQuickPic == null) {
                break missingId;
            }

            id = R.id.iv_play;
            ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
            if (ivPlay == null) {
                break missingId;
            }

            id = R.id.iv_show;
            ImageView ivShow = ViewBindings.findChildViewById(rootView, id);
            if (ivShow == null) {
                break missingId;
            }

            id = R.id.tv_number;
            TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvNumber == null) {
                break missingId;
            }

            // Cast to FrameLayout; a root of another type throws ClassCastException rather than
            // the missing-view exception.
            return new ImageShowItemBinding((FrameLayout) rootView,
                    rlShow,
                    ivDelete,
                    rlHint,
                    ivQuickPic,
                    ivPlay,
                    ivShow,
                    tvNumber);
        }
        // Reachable only by a break, so id is the first missing child, and getResourceName gives
        // its name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
