/*
 * Binds R.layout.new_dialog_adv_success_gift, exposing two images, a RecyclerView and two text
 * views beneath a ConstraintLayout root. inflate() builds the view tree and delegates to bind().
 * bind() resolves the five children by ID in order and constructs the binding only when every one
 * exists. Otherwise it throws a NullPointerException that names the first missing ID. getRoot()
 * can be replaced through PatchProxy; otherwise it returns the stored root.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ralbenor.hdphone.R;

/**
 * View binding for R.layout.new_dialog_adv_success_gift, rooted at a ConstraintLayout.
 */
public final class NewDialogAdvSuccessGiftBinding implements ViewBinding {

    /**
     * Kept private; callers reach it through getRootView() or getRoot().
     */
    @NonNull
    private ConstraintLayout rootView;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ImageView ivImage;

    @NonNull
    public final RecyclerView rvCoupon;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvResc;

    /**
     * Private, so bind() is the only way to obtain an instance. That keeps the non-null guarantee
     * on all five public fields.
     */
    private NewDialogAdvSuccessGiftBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivClose,
            @NonNull ImageView ivImage,
            @NonNull RecyclerView rvCoupon,
            @NonNull TextView tvTitle,
            @NonNull TextView tvResc) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.ivImage = ivImage;
        this.rvCoupon = rvCoupon;
        this.tvTitle = tvTitle;
        this.tvResc = tvResc;
    }

    @NonNull
    public ConstraintLayout getRootView() {
        return rootView;
    }

    @NonNull
    @Override
    public View getRoot() {
        // A supported PatchProxy result short-circuits the method. Otherwise control falls through
        // to getRootView().
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3267, new Class[0], View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        return getRootView();
    }

    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public static NewDialogAdvSuccessGiftBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NewDialogAdvSuccessGiftBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false defers attachment to the explicit addView below. A true
        // attachToParent together with a null parent therefore throws NullPointerException.
        View root = inflater.inflate(R.layout.new_dialog_adv_success_gift, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Fails fast on the first absent child: later IDs are not searched once one lookup returns
     * null.
     */
    @NonNull
    public static NewDialogAdvSuccessGiftBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // id is overwritten before each lookup, so when a break occurs it identifies the lookup
        // that failed.
        missingId: {
            // Order of checks: iv_close, iv_image, rv_coupon, tv_title, tv_resc. If both iv_image
            // and tv_title are absent, only iv_image is reported.
            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.iv_image;
            ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
            if (ivImage == null) {
                break missingId;
            }

            id = R.id.rv_coupon;
            RecyclerView rvCoupon = ViewBindings.findChildViewById(rootView, id);
            if (rvCoupon == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tv_resc;
            TextView tvResc = ViewBindings.findChildViewById(rootView, id);
            if (tvResc == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if the layout's top view is not a
            // ConstraintLayout, even when all children were found.
            return new NewDialogAdvSuccessGiftBinding((ConstraintLayout) rootView,
                    ivClose,
                    ivImage,
                    rvCoupon,
                    tvTitle,
                    tvResc);
        }
        // getResourceName turns the numeric ID into its full resource name for the message, for
        // example the entry for rv_coupon when that RecyclerView is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
