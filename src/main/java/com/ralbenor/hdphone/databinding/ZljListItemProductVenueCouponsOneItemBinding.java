/*
 * Binds the single-item variant of the product-venue coupon: a coupon amount, a money symbol, a
 * phone name, a usage time and a received-state image under a RelativeLayout root. It resolves the
 * same five ids as the coupon list item, from its own layout resource. Either inflate overload
 * inflates that layout and hands the root to bind. bind checks the children in order and throws on
 * the first absent one. getRoot lets PatchProxy answer first and otherwise returns the stored
 * root.
 */
package com.ralbenor.hdphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class ZljListItemProductVenueCouponsOneItemBinding implements ViewBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    private RelativeLayout rootView;

    @NonNull
    public final TextView tvCouponAmount;

    @NonNull
    public final TextView tvMoneySymbol;

    @NonNull
    public final TextView tvPhoneName;

    @NonNull
    public final TextView tvUseTime;

    @NonNull
    public final ImageView ivReceived;

    /**
     * Only bind constructs instances, so each field is guaranteed non-null after construction.
     */
    private ZljListItemProductVenueCouponsOneItemBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView tvCouponAmount,
            @NonNull TextView tvMoneySymbol,
            @NonNull TextView tvPhoneName,
            @NonNull TextView tvUseTime,
            @NonNull ImageView ivReceived) {
        this.rootView = rootView;
        this.tvCouponAmount = tvCouponAmount;
        this.tvMoneySymbol = tvMoneySymbol;
        this.tvPhoneName = tvPhoneName;
        this.tvUseTime = tvUseTime;
        this.ivReceived = ivReceived;
    }

    @NonNull
    public RelativeLayout getRootLayout() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        // A supported PatchProxy result overrides the return value; otherwise getRootLayout
        // provides the RelativeLayout.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4334, new Class[0],
                View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        return getRootLayout();
    }

    @NonNull
    public static ZljListItemProductVenueCouponsOneItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates the item detached from any parent and without parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZljListItemProductVenueCouponsOneItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches here; the explicit addView runs only when attachToParent is
        // true and then needs a non-null parent. Either way bind gets the item root, not the
        // parent.
        View root = inflater.inflate(R.layout.zlj_list_item_product_venue_coupons_one_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZljListItemProductVenueCouponsOneItemBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Each assignment to id happens before its lookup, so a break leaves id naming the failed
        // view. For example, a missing ivReceived reports R.id.ivReceived after the four earlier
        // lookups succeeded.
        missingId: {
            id = R.id.tvCouponAmount;
            TextView tvCouponAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvCouponAmount == null) {
                break missingId;
            }

            id = R.id.tvMoneySymbol;
            TextView tvMoneySymbol = ViewBindings.findChildViewById(rootView, id);
            if (tvMoneySymbol == null) {
                break missingId;
            }

            id = R.id.tvPhoneName;
            TextView tvPhoneName = ViewBindings.findChildViewById(rootView, id);
            if (tvPhoneName == null) {
                break missingId;
            }

            id = R.id.tvUseTime;
            TextView tvUseTime = ViewBindings.findChildViewById(rootView, id);
            if (tvUseTime == null) {
                break missingId;
            }

            id = R.id.ivReceived;
            ImageView ivReceived = ViewBindings.findChildViewById(rootView, id);
            if (ivReceived == null) {
                break missingId;
            }

            // Casting fails with ClassCastException if the root is not a RelativeLayout.
            return new ZljListItemProductVenueCouponsOneItemBinding((RelativeLayout) rootView,
                    tvCouponAmount,
                    tvMoneySymbol,
                    tvPhoneName,
                    tvUseTime,
                    ivReceived);
        }
        // The resource name makes the error message readable instead of showing a raw integer id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
