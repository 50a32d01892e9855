/*
 * Binds R.layout.order_mix_pay_dialog, a RelativeLayout holding fifteen required children:
 * containers, text views, a MyListView, a close image and a plain divider View. inflate() creates
 * the tree and passes it to bind(). bind() searches each ID under the root in a fixed order and
 * builds the binding only when all are present. Otherwise it throws a NullPointerException that
 * names the first missing ID. getRoot() can be answered by PatchProxy before it falls back to the
 * stored root.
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
import com.ralbenor.hdphone.view.MyListView;

/**
 * View binding for R.layout.order_mix_pay_dialog, rooted at a RelativeLayout.
 */
public final class OrderMixPayDialogBinding implements ViewBinding {

    @NonNull
    private RelativeLayout rootView;

    @NonNull
    public final LinearLayout llCheckWay;

    @NonNull
    public final TextView tvTitle;

    /**
     * A MyListView from this app's view package, found by the lv_pay_way ID like the other
     * children.
     */
    @NonNull
    public final MyListView lvPayWay;

    @NonNull
    public final TextView tvNextStep;

    @NonNull
    public final LinearLayout llPay;

    @NonNull
    public final TextView tvPayTitle;

    @NonNull
    public final RelativeLayout rlPayAllMoney;

    @NonNull
    public final RelativeLayout rlNeedPay;

    @NonNull
    public final TextView tvPayAllMoney;

    @NonNull
    public final TextView tvGoPay;

    @NonNull
    public final TextView tvAllMoney;

    @NonNull
    public final TextView tvNeedPay;

    @NonNull
    public final ImageView ivClose;

    /**
     * Kept as a plain View because bind() looks it up as View, so any widget type carrying the
     * line ID satisfies the lookup.
     */
    @NonNull
    public final View line;

    @NonNull
    public final LinearLayout llAddPayMoney;

    /**
     * Private and called only from bind() once all fifteen lookups have succeeded; the arguments
     * follow the lookup order.
     */
    private OrderMixPayDialogBinding(@NonNull RelativeLayout rootView,
            @NonNull LinearLayout llCheckWay,
            @NonNull TextView tvTitle,
            @NonNull MyListView lvPayWay,
            @NonNull TextView tvNextStep,
            @NonNull LinearLayout llPay,
            @NonNull TextView tvPayTitle,
            @NonNull RelativeLayout rlPayAllMoney,
            @NonNull RelativeLayout rlNeedPay,
            @NonNull TextView tvPayAllMoney,
            @NonNull TextView tvGoPay,
            @NonNull TextView tvAllMoney,
            @NonNull TextView tvNeedPay,
            @NonNull ImageView ivClose,
            @NonNull View line,
            @NonNull LinearLayout llAddPayMoney) {
        this.rootView = rootView;
        this.llCheckWay = llCheckWay;
        this.tvTitle = tvTitle;
        this.lvPayWay = lvPayWay;
        this.tvNextStep = tvNextStep;
        this.llPay = llPay;
        this.tvPayTitle = tvPayTitle;
        this.rlPayAllMoney = rlPayAllMoney;
        this.rlNeedPay = rlNeedPay;
        this.tvPayAllMoney = tvPayAllMoney;
        this.tvGoPay = tvGoPay;
        this.tvAllMoney = tvAllMoney;
        this.tvNeedPay = tvNeedPay;
        this.ivClose = ivClose;
        this.line = line;
        this.llAddPayMoney = llAddPayMoney;
    }

    @NonNull
    public RelativeLayout getRootView() {
        return rootView;
    }

    @NonNull
    @Override
    public View getRoot() {
        // A supported PatchProxy result replaces the stored root; otherwise getRootView() supplies
        // it.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3307, new Class[0], View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        return getRootView();
    }

    /**
     * Static hook consulted only by getRoot() in this class. The static factories run their bodies
     * directly.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public static OrderMixPayDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OrderMixPayDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false lets parent provide layout params without attaching. The addView below
        // attaches and needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.order_mix_pay_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Stops at the first absent child, so a layout missing several IDs reports only the earliest
     * one in the order below.
     */
    @NonNull
    public static OrderMixPayDialogBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Each break leaves this block with id holding the failed lookup's ID, which the code
        // after the block turns into the error message.
        missingId: {
            // Lookups run in the order ll_check_way, tv_title, lv_pay_way, tv_next_step, ll_pay,
            // tv_pay_title, rl_pay_all_money, rl_need_pay, tv_pay_all_money, tv_go_pay,
            // tv_all_money, tv_need_pay, iv_close, line, ll_add_pay_money.
            id = R.id.ll_check_way;
            LinearLayout llCheckWay = ViewBindings.findChildViewById(rootView, id);
            if (llCheckWay == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // For example, if both lv_pay_way and tv_go_pay are absent, the break here reports
            // lv_pay_way and tv_go_pay is never searched.
            id = R.id.lv_pay_way;
            MyListView lvPayWay = ViewBindings.findChildViewById(rootView, id);
            if (lvPayWay == null) {
                break missingId;
            }

            id = R.id.tv_next_step;
            TextView tvNextStep = ViewBindings.findChildViewById(rootView, id);
            if (tvNextStep == null) {
                break missingId;
            }

            id = R.id.ll_pay;
            LinearLayout llPay = ViewBindings.findChildViewById(rootView, id);
            if (llPay == null) {
                break missingId;
            }

            id = R.id.tv_pay_title;
            TextView tvPayTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvPayTitle == null) {
                break missingId;
            }

            id = R.id.rl_pay_all_money;
            RelativeLayout rlPayAllMoney = ViewBindings.findChildViewById(rootView, id);
            if (rlPayAllMoney == null) {
                break missingId;
            }

            id = R.id.rl_need_pay;
            RelativeLayout rlNeedPay = ViewBindings.findChildViewById(rootView, id);
            if (rlNeedPay == null) {
                break missingId;
            }

            id = R.id.tv_pay_all_money;
            TextView tvPayAllMoney = ViewBindings.findChildViewById(rootView, id);
            if (tvPayAllMoney == null) {
                break missingId;
            }

            id = R.id.tv_go_pay;
            TextView tvGoPay = ViewBindings.findChildViewById(rootView, id);
            if (tvGoPay == null) {
                break missingId;
            }

            id = R.id.tv_all_money;
            TextView tvAllMoney = ViewBindings.findChildViewById(rootView, id);
            if (tvAllMoney == null) {
                break missingId;
            }

            id = R.id.tv_need_pay;
            TextView tvNeedPay = ViewBindings.findChildViewById(rootView, id);
            if (tvNeedPay == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            // Any View subtype with this ID is accepted, since the expected type is View.
            id = R.id.line;
            View line = ViewBindings.findChildViewById(rootView, id);
            if (line == null) {
                break missingId;
            }

            id = R.id.ll_add_pay_money;
            LinearLayout llAddPayMoney = ViewBindings.findChildViewById(rootView, id);
            if (llAddPayMoney == null) {
                break missingId;
            }

            // Reached only when all fifteen lookups are non-null. The root cast throws
            // ClassCastException if the top view is not a RelativeLayout.
            return new OrderMixPayDialogBinding((RelativeLayout) rootView,
                    llCheckWay,
                    tvTitle,
                    lvPayWay,
                    tvNextStep,
                    llPay,
                    tvPayTitle,
                    rlPayAllMoney,
                    rlNeedPay,
                    tvPayAllMoney,
                    tvGoPay,
                    tvAllMoney,
                    tvNeedPay,
                    ivClose,
                    line,
                    llAddPayMoney);
        }
        // For example, with every earlier view present and ll_add_pay_money absent, id equals
        // R.id.ll_add_pay_money, and the message ends with that resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
