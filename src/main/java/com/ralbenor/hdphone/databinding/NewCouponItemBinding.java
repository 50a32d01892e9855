/*
 * Turns an inflated R.layout.new_coupon_item view into one object holding its root LinearLayout
 * and nine required children. The inflate overloads inflate the layout and hand it to bind().
 * bind() looks up each child by ID in a fixed order and stops at the first one that is absent. The
 * resulting object is filled only through the private constructor, so each public field is set
 * once and none is null.
 */
package com.ralbenor.hdphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

/**
 * View binding for R.layout.new_coupon_item, rooted at a LinearLayout.
 */
public final class NewCouponItemBinding implements ViewBinding {

    @NonNull
    private LinearLayout rootView;

    /**
     * This and the eight fields below are views found under the root by bind(). They are final and
     * set only by the private constructor, so they stay the same views for the binding's lifetime.
     */
    @NonNull
    public final RelativeLayout rlTop;

    @NonNull
    public final RelativeLayout rlIv;

    @NonNull
    public final ImageView iv;

    @NonNull
    public final RelativeLayout rlRight;

    @NonNull
    public final TextView tvPrice;

    @NonNull
    public final TextView tvTag;

    @NonNull
    public final TextView tvType;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final TextView tvUseRange;

    /**
     * Called only from bind() after all nine lookups succeed, so it never receives a null child.
     */
    private NewCouponItemBinding(@NonNull LinearLayout rootView,
            @NonNull RelativeLayout rlTop,
            @NonNull RelativeLayout rlIv,
            @NonNull ImageView iv,
            @NonNull RelativeLayout rlRight,
            @NonNull TextView tvPrice,
            @NonNull TextView tvTag,
            @NonNull TextView tvType,
            @NonNull TextView tvTime,
            @NonNull TextView tvUseRange) {
        this.rootView = rootView;
        this.rlTop = rlTop;
        this.rlIv = rlIv;
        this.iv = iv;
        this.rlRight = rlRight;
        this.tvPrice = tvPrice;
        this.tvTag = tvTag;
        this.tvType = tvType;
        this.tvTime = tvTime;
        this.tvUseRange = tvUseRange;
    }

    @NonNull
    public LinearLayout getRootView() {
        return rootView;
    }

    @NonNull
    @Override
    public View getRoot() {
        // PatchProxy may return a replacement root. When isSupported is false, the stored
        // LinearLayout is returned.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3263, new Class[0], View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        return getRootView();
    }

    /**
     * Static hook passed to PatchProxy in getRoot(). The static factories here do not consult it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public static NewCouponItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no parent layout params and is not attached
        // anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NewCouponItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params during inflation. addView below performs the
        // attach, and it throws NullPointerException if attachToParent is true and parent is null.
        View root = inflater.inflate(R.layout.new_coupon_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NewCouponItemBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Each failed lookup breaks out of this labeled block with id still holding the ID just
        // searched. The code after the block can therefore name exactly which view was absent.
        missingId: {
            // ViewBindings.findChildViewById searches the children of rootView, not rootView
            // itself. The lookups run in the order rl_top, rl_iv, iv, rl_right, tv_price, tv_tag,
            // tv_type, tv_time, tv_use_range.
            id = R.id.rl_top;
            RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
            if (rlTop == null) {
                break missingId;
            }

            id = R.id.rl_iv;
            RelativeLayout rlIv = ViewBindings.findChildViewById(rootView, id);
            if (rlIv == null) {
                break missingId;
            }

            id = R.id.iv;
            ImageView iv = ViewBindings.findChildViewById(rootView, id);
            if (iv == null) {
                break missingId;
            }

            id = R.id.rl_right;
            RelativeLayout rlRight = ViewBindings.findChildViewById(rootView, id);
            if (rlRight == null) {
                break missingId;
            }

            id = R.id.tv_price;
            TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvPrice == null) {
                break missingId;
            }

            id = R.id.tv_tag;
            TextView tvTag = ViewBindings.findChildViewById(rootView, id);
            if (tvTag == null) {
                break missingId;
            }

            id = R.id.tv_type;
            TextView tvType = ViewBindings.findChildViewById(rootView, id);
            if (tvType == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            id = R.id.tv_use_range;
            TextView tvUseRange = ViewBindings.findChildViewById(rootView, id);
            if (tvUseRange == null) {
                break missingId;
            }

            // Reached only when all nine lookups are non-null. The root cast throws
            // ClassCastException if the top view is not a LinearLayout.
            return new NewCouponItemBinding((LinearLayout) rootView,
                    rlTop,
                    rlIv,
                    iv,
                    rlRight,
                    tvPrice,
                    tvTag,
                    tvType,
                    tvTime,
                    tvUseRange);
        }
        // For example, if rl_top and rl_iv exist but iv does not, id equals R.id.iv here. The
        // message then ends with the full resource name for iv, and rl_right and the later IDs are
        // never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
