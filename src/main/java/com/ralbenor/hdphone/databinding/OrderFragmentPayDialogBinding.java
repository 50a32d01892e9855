/*
 * Binds R.layout.order_fragment_pay_dialog: a RelativeLayout root, four child views, the root
 * exposed again as rootContainer, and an included count-down hint wrapped in its own binding. Each
 * public entry point first hands its arguments to PatchProxy and returns the proxied result when
 * isSupported is true. Otherwise the no-argument inflate delegates to the three-argument one,
 * which inflates the layout, optionally attaches it and calls bind(). bind() searches with
 * rootView.findViewById through nested null checks, keeping the current ID in i so the exception
 * can name the missing view.
 */
package com.ralbenor.hdphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralbenor.hdphone.R;
import com.ralbenor.platformsdk.ui.base.view.RTextView;
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusView;
import com.ralbenor.zljuicommentmodule.view.recycleview.PayRecyclerView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Lookups use View.findViewById, which also tests the root itself against each ID, not only its
 * descendants.
 */
public final class OrderFragmentPayDialogBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final LinearLayout llContainer;
    /**
     * Holds the same RelativeLayout as rootView; bind() passes the root for both.
     */
    @NonNull
    public final RelativeLayout rootContainer;
    @NonNull
    public final PayRecyclerView rvPay;
    @NonNull
    public final StatusView statusView;
    @NonNull
    public final RTextView tvPay;
    /**
     * A nested binding, not a View. It is built in bind() from the view carrying
     * v_include_order_count_down_hint.
     */
    @NonNull
    public final IncludeOrderCountDownHintBinding vIncludeOrderCountDownHint;

    /**
     * bind() passes the root for both rootView and rootContainer. The count-down parameter arrives
     * as an already-built nested binding.
     */
    private OrderFragmentPayDialogBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivClose, @NonNull LinearLayout llContainer, @NonNull RelativeLayout rootContainer, @NonNull PayRecyclerView rvPay, @NonNull StatusView statusView, @NonNull RTextView tvPay, @NonNull IncludeOrderCountDownHintBinding vIncludeOrderCountDownHint) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.llContainer = llContainer;
        this.rootContainer = rootContainer;
        this.rvPay = rvPay;
        this.statusView = statusView;
        this.tvPay = tvPay;
        this.vIncludeOrderCountDownHint = vIncludeOrderCountDownHint;
    }

    @NonNull
    public RelativeLayout getRootView() {
        return this.rootView;
    }

    @NonNull
    @Override
    public View getRoot() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3295, new Class[0], View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        return getRootView();
    }

    @NonNull
    public static OrderFragmentPayDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // PatchProxy is called as static (null receiver, true flag). Without a supported result,
        // the call becomes inflate(inflater, null, false).
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 3292, new Class[]{LayoutInflater.class}, OrderFragmentPayDialogBinding.class);
        return proxy.isSupported ? (OrderFragmentPayDialogBinding) proxy.result : inflate(inflater, null, false);
    }

    @NonNull
    public static OrderFragmentPayDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is boxed as a Byte of 1 or 0 here, while argTypes lists the primitive
        // boolean type.
        Object[] args = {inflater, parent, Byte.valueOf(attachToParent ? (byte) 1 : 0)};
        Class[] argTypes = {LayoutInflater.class, ViewGroup.class, Boolean.TYPE};
        PatchProxyResult proxy = PatchProxy.proxy(args, null, changeQuickRedirect, true, 3293, argTypes, OrderFragmentPayDialogBinding.class);
        if (proxy.isSupported) {
            return (OrderFragmentPayDialogBinding) proxy.result;
        }
        // Reached only when PatchProxy did not handle the call. The later addView needs a non-null
        // parent if attachToParent is true.
        View root = inflater.inflate(R.layout.order_fragment_pay_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OrderFragmentPayDialogBinding bind(@NonNull View rootView) {
        // Runs before any lookup, so a supported result skips every null check below.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 3294, new Class[]{View.class}, OrderFragmentPayDialogBinding.class);
        if (proxy.isSupported) {
            return (OrderFragmentPayDialogBinding) proxy.result;
        }
        // i starts at iv_close and is reassigned before each later lookup, so it always names the
        // ID just searched.
        int i = R.id.iv_close;
        ImageView imageView = (ImageView) rootView.findViewById(R.id.iv_close);
        if (imageView != null) {
            i = R.id.ll_container;
            LinearLayout linearLayout = (LinearLayout) rootView.findViewById(R.id.ll_container);
            if (linearLayout != null) {
                // This cast happens after iv_close and ll_container are confirmed. A root that is
                // not a RelativeLayout throws ClassCastException only when those two exist.
                RelativeLayout relativeLayout = (RelativeLayout) rootView;
                i = R.id.rv_pay;
                PayRecyclerView payRecyclerView = (PayRecyclerView) rootView.findViewById(R.id.rv_pay);
                if (payRecyclerView != null) {
                    i = R.id.status_view;
                    StatusView statusView = (StatusView) rootView.findViewById(R.id.status_view);
                    if (statusView != null) {
                        i = R.id.tv_pay;
                        RTextView rTextView = (RTextView) rootView.findViewById(R.id.tv_pay);
                        if (rTextView != null) {
                            // The included hint is looked up last, after rv_pay, status_view and
                            // tv_pay.
                            i = R.id.v_include_order_count_down_hint;
                            View countDownHintView = rootView.findViewById(R.id.v_include_order_count_down_hint);
                            if (countDownHintView != null) {
                                // The nested hint binding is created inside this argument list, so
                                // any exception from IncludeOrderCountDownHintBinding.bind
                                // propagates after all six lookups have passed.
                                return new OrderFragmentPayDialogBinding(relativeLayout, imageView, linearLayout, relativeLayout, payRecyclerView, statusView, rTextView, IncludeOrderCountDownHintBinding.bind(countDownHintView));
                            }
                        }
                    }
                }
            }
        }
        // Each failed null check falls through to here. For example, if status_view is absent, i
        // equals R.id.status_view and the message ends with that resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    /**
     * Static hook read by getRoot(), both inflate overloads and bind().
     */
    public static ChangeQuickRedirect changeQuickRedirect;
}
