/*
 * Binds R.layout.order_activity_combination_pay: a LinearLayout root with thirteen required
 * members. One member, include_countdown, is wrapped in its own IncludeOrderCountDownHintBinding.
 * Every public entry point here first offers the call to PatchProxy with its arguments and returns
 * the proxied result when isSupported is true. The no-argument inflate feeds the three-argument
 * inflate, which inflates and attaches the view and then calls bind(). bind() resolves views with
 * rootView.findViewById inside nested null checks, tracking the current ID in i so a failure can
 * name it.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ralbenor.hdphone.R;
import com.ralbenor.platformsdk.ui.base.view.TitleBar;
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Unlike the bindings that use ViewBindings.findChildViewById, this one searches with
 * View.findViewById, which also tests the root view itself against each ID.
 */
public final class OrderActivityCombinationPayBinding implements ViewBinding {

    /**
     * Final here, so the root is fixed once the constructor runs.
     */
    @NonNull
    private final LinearLayout rootView;
    /**
     * Not a View but a nested binding for the included count-down hint layout. It is created in
     * bind() from the view found under include_countdown.
     */
    @NonNull
    public final IncludeOrderCountDownHintBinding includeCountdown;
    @NonNull
    public final ImageView ivProductMain;
    @NonNull
    public final LinearLayout llProductHeader;
    @NonNull
    public final RelativeLayout rlContainer;
    @NonNull
    public final RecyclerView rvContent;
    @NonNull
    public final StatusView statusView;
    @NonNull
    public final TitleBar titleBar;
    @NonNull
    public final TextView tvCommit;
    @NonNull
    public final TextView tvHint;
    @NonNull
    public final TextView tvNum;
    @NonNull
    public final TextView tvProductPrice;
    @NonNull
    public final TextView tvProductPriceSymbol;
    @NonNull
    public final TextView tvProductTitle;

    /**
     * Receives the nested binding already built, plus twelve views; bind() passes them
     * positionally in the same order as these parameters.
     */
    private OrderActivityCombinationPayBinding(@NonNull LinearLayout rootView, @NonNull IncludeOrderCountDownHintBinding includeCountdown, @NonNull ImageView ivProductMain, @NonNull LinearLayout llProductHeader, @NonNull RelativeLayout rlContainer, @NonNull RecyclerView rvContent, @NonNull StatusView statusView, @NonNull TitleBar titleBar, @NonNull TextView tvCommit, @NonNull TextView tvHint, @NonNull TextView tvNum, @NonNull TextView tvProductPrice, @NonNull TextView tvProductPriceSymbol, @NonNull TextView tvProductTitle) {
        this.rootView = rootView;
        this.includeCountdown = includeCountdown;
        this.ivProductMain = ivProductMain;
        this.llProductHeader = llProductHeader;
        this.rlContainer = rlContainer;
        this.rvContent = rvContent;
        this.statusView = statusView;
        this.titleBar = titleBar;
        this.tvCommit = tvCommit;
        this.tvHint = tvHint;
        this.tvNum = tvNum;
        this.tvProductPrice = tvProductPrice;
        this.tvProductPriceSymbol = tvProductPriceSymbol;
        this.tvProductTitle = tvProductTitle;
    }

    @NonNull
    public LinearLayout getRootView() {
        return this.rootView;
    }

    @NonNull
    @Override
    public View getRoot() {
        // The static hook is passed with this instance. A supported result replaces the stored
        // root.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3275, new Class[0], View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        return getRootView();
    }

    @NonNull
    public static OrderActivityCombinationPayBinding inflate(@NonNull LayoutInflater inflater) {
        // PatchProxy is given the inflater and told the method is static (null receiver, true
        // flag). Without a supported result, the call falls through to inflate(inflater, null,
        // false).
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 3272, new Class[]{LayoutInflater.class}, OrderActivityCombinationPayBinding.class);
        return proxy.isSupported ? (OrderActivityCombinationPayBinding) proxy.result : inflate(inflater, null, false);
    }

    @NonNull
    public static OrderActivityCombinationPayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is boxed as a Byte of 1 or 0 in the argument array, while argTypes
        // records it as the primitive boolean type.
        Object[] args = {inflater, parent, Byte.valueOf(attachToParent ? (byte) 1 : 0)};
        Class[] argTypes = {LayoutInflater.class, ViewGroup.class, Boolean.TYPE};
        // A supported result skips inflation entirely, so no view is created and nothing is added
        // to parent.
        PatchProxyResult proxy = PatchProxy.proxy(args, null, changeQuickRedirect, true, 3273, argTypes, OrderActivityCombinationPayBinding.class);
        if (proxy.isSupported) {
            return (OrderActivityCombinationPayBinding) proxy.result;
        }
        // Inflating with false defers attachment to the explicit addView below, which throws
        // NullPointerException if attachToParent is true and parent is null.
        View root = inflater.inflate(R.layout.order_activity_combination_pay, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The PatchProxy check runs before any lookup. After it, the views are searched in the order
     * they appear as constructor arguments.
     */
    @NonNull
    public static OrderActivityCombinationPayBinding bind(@NonNull View rootView) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 3274, new Class[]{View.class}, OrderActivityCombinationPayBinding.class);
        if (proxy.isSupported) {
            return (OrderActivityCombinationPayBinding) proxy.result;
        }
        // i starts at include_countdown and is reassigned just before each later lookup. When a
        // check fails, i holds the ID that was not found.
        int i = R.id.include_countdown;
        View countDownHintView = rootView.findViewById(R.id.include_countdown);
        if (countDownHintView != null) {
            // The nested bind runs before any further lookup here. Any exception it throws
            // propagates before iv_product_main or the later IDs are checked.
            IncludeOrderCountDownHintBinding countDownHintBinding = IncludeOrderCountDownHintBinding.bind(countDownHintView);
            i = R.id.iv_product_main;
            ImageView imageView = (ImageView) rootView.findViewById(R.id.iv_product_main);
            if (imageView != null) {
                i = R.id.ll_product_header;
                LinearLayout linearLayout = (LinearLayout) rootView.findViewById(R.id.ll_product_header);
                if (linearLayout != null) {
                    i = R.id.rl_container;
                    RelativeLayout relativeLayout = (RelativeLayout) rootView.findViewById(R.id.rl_container);
                    if (relativeLayout != null) {
                        i = R.id.rv_content;
                        RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.rv_content);
                        if (recyclerView != null) {
                            i = R.id.status_view;
                            StatusView statusView = (StatusView) rootView.findViewById(R.id.status_view);
                            if (statusView != null) {
                                i = R.id.title_bar;
                                TitleBar titleBar = (TitleBar) rootView.findViewById(R.id.title_bar);
                                if (titleBar != null) {
                                    i = R.id.tv_commit;
                                    TextView textView = (TextView) rootView.findViewById(R.id.tv_commit);
                                    if (textView != null) {
                                        i = R.id.tv_hint;
                                        TextView textView2 = (TextView) rootView.findViewById(R.id.tv_hint);
                                        if (textView2 != null) {
                                            i = R.id.tv_num;
                                            TextView textView3 = (TextView) rootView.findViewById(R.id.tv_num);
                                            if (textView3 != null) {
                                                i = R.id.tv_product_price;
                                                TextView textView4 = (TextView) rootView.findViewById(R.id.tv_product_price);
                                                if (textView4 != null) {
                                                    i = R.id.tv_product_price_symbol;
                                                    TextView textView5 = (TextView) rootView.findViewById(R.id.tv_product_price_symbol);
                                                    if (textView5 != null) {
                                                        i = R.id.tv_product_title;
                                                        TextView textView6 = (TextView) rootView.findViewById(R.id.tv_product_title);
                                                        if (textView6 != null) {
                                                            // Reachable only when all thirteen lookups are
                                                            // non-null. The root cast throws ClassCastException
                                                            // if the top view is not a LinearLayout.
                                                            return new OrderActivityCombinationPayBinding((LinearLayout) rootView, countDownHintBinding, imageView, linearLayout, relativeLayout, recyclerView, statusView, titleBar, textView, textView2, textView3, textView4, textView5, textView6);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Every failed null check drops through the closing braces to this line. For example, if
        // tv_num is absent, i equals R.id.tv_num, and the message ends with that resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    /**
     * Static hook shared by getRoot(), both inflate overloads and bind(). While it yields no
     * supported result, each method runs its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
}
