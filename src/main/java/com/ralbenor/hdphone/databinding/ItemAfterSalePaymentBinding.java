/*
 * Wraps the FrameLayout root of item_after_sale_payment with a TextView, tv_pay_name, and two
 * ImageViews, iv and iv_check. Both inflate overloads inflate the view detached, attach it on
 * request, and call bind, which builds the holder only if all three children are found. getRoot
 * returns the root unless PatchProxy supplies a View.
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

public final class ItemAfterSalePaymentBinding implements ViewBinding {
    /**
     * Static redirect used by the PatchProxy.proxy call in getRoot.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    private FrameLayout rootLayout;

    @NonNull
    public final TextView tvPayName;

    @NonNull
    public final ImageView iv;

    @NonNull
    public final ImageView ivCheck;

    /**
     * Private, so every instance comes from bind with all three children resolved.
     */
    private ItemAfterSalePaymentBinding(@NonNull FrameLayout rootLayout,
            @NonNull TextView tvPayName,
            @NonNull ImageView iv,
            @NonNull ImageView ivCheck) {
        this.rootLayout = rootLayout;
        this.tvPayName = tvPayName;
        this.iv = iv;
        this.ivCheck = ivCheck;
    }

    @NonNull
    public FrameLayout getRootLayout() {
        return this.rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2543, new Class[0], View.class);
        return proxy.isSupported ? (View) proxy.result : getRootLayout();
    }

    @NonNull
    public static ItemAfterSalePaymentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAfterSalePaymentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater does not attach. The addView below does when asked, and it needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.item_after_sale_payment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAfterSalePaymentBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            // id is updated before each lookup, so a break leaves it on the first missing view.
            // With tv_pay_name and iv present but iv_check absent, it ends as R.id.iv_check.
            id = R.id.tv_pay_name;
            TextView tvPayName = ViewBindings.findChildViewById(rootView, id);
            if (tvPayName == null) {
                break missingId;
            }

            id = R.id.iv;
            ImageView iv = ViewBindings.findChildViewById(rootView, id);
            if (iv == null) {
                break missingId;
            }

            id = R.id.iv_check;
            ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
            if (ivCheck == null) {
                break missingId;
            }

            // The FrameLayout cast throws ClassCastException for a root of another type.
            return new ItemAfterSalePaymentBinding((FrameLayout) rootView, tvPayName, iv, ivCheck);
        }
        // getResourceName converts the failing id into its resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
