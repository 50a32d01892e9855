/*
 * Binds recycle_order_list_recycle_layout_2: nine required child views, six TextViews and three
 * ImageViews, under a RoundLinearLayout root. Inflation goes through the three-argument inflate
 * into bind. bind checks the nine ids in a fixed order beneath the root and either builds the
 * binding or throws with the name of the first missing id. PatchProxy is consulted only by
 * getRoot, through the static changeQuickRedirect.
 */
package com.ralbenor.hdphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.ralbenor.zljuicommentmodule.view.round.RoundLinearLayout;

/**
 * View binding for R.layout.recycle_order_list_recycle_layout_2, rooted at a RoundLinearLayout.
 */
public final class RecycleOrderListRecycleLayout2Binding implements ViewBinding {
    /**
     * Static and shared by every instance. A supporting patch registered through it overrides what
     * getRoot returns.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Only the private constructor writes this field, so it never changes after bind returns.
     */
    @NonNull
    private RoundLinearLayout rootView;

    @NonNull
    public final TextView titleTv;

    @NonNull
    public final TextView titleDescTv;

    @NonNull
    public final TextView tv01;

    @NonNull
    public final TextView tv02;

    @NonNull
    public final TextView tv03;

    /**
     * The three images sit in separate fields in index order 1 to 3, matching the ids
     * old_model_rl_1 to old_model_rl_3.
     */
    @NonNull
    public final ImageView oldModelRl1;

    @NonNull
    public final ImageView oldModelRl2;

    @NonNull
    public final ImageView oldModelRl3;

    @NonNull
    public final TextView titleDesc2Tv;

    /**
     * Parameters must stay in the same order bind passes them. Several have the same type, so
     * swapping two TextViews or two ImageViews would still compile and silently bind the wrong
     * views.
     */
    private RecycleOrderListRecycleLayout2Binding(@NonNull RoundLinearLayout rootView,
            @NonNull TextView titleTv,
            @NonNull TextView titleDescTv,
            @NonNull TextView tv01,
            @NonNull TextView tv02,
            @NonNull TextView tv03,
            @NonNull ImageView oldModelRl1,
            @NonNull ImageView oldModelRl2,
            @NonNull ImageView oldModelRl3,
            @NonNull TextView titleDesc2Tv) {
        this.rootView = rootView;
        this.titleTv = titleTv;
        this.titleDescTv = titleDescTv;
        this.tv01 = tv01;
        this.tv02 = tv02;
        this.tv03 = tv03;
        this.oldModelRl1 = oldModelRl1;
        this.oldModelRl2 = oldModelRl2;
        this.oldModelRl3 = oldModelRl3;
        this.titleDesc2Tv = titleDesc2Tv;
    }

    /**
     * Typed accessor with no patch hook, used by getRoot when no patch applies.
     */
    @NonNull
    public RoundLinearLayout getRootView() {
        return rootView;
    }

    /**
     * A supported patch result is cast to View and returned; otherwise the root from getRootView.
     */
    @Override
    @NonNull
    public View getRoot() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3867, new Class[0],
                View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        return getRootView();
    }

    /**
     * Delegates with a null parent and no attachment, so the inflater builds no layout params for
     * the root.
     */
    @NonNull
    public static RecycleOrderListRecycleLayout2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecycleOrderListRecycleLayout2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflated unattached, so the call returns the item root rather than the parent.
        View root = inflater.inflate(R.layout.recycle_order_list_recycle_layout_2, parent, false);
        // Attaching with a null parent makes addView throw NullPointerException. The root is added
        // before bind runs.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on a root inflated here or anywhere else, provided it is a RoundLinearLayout holding
     * all nine ids.
     */
    @NonNull
    public static RecycleOrderListRecycleLayout2Binding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // The nine lookups run in order, and the first null ends the block with id pointing at
        // that view.
        missingId: {
            id = R.id.title_tv;
            TextView titleTv = ViewBindings.findChildViewById(rootView, id);
            if (titleTv == null) {
                break missingId;
            }

            id = R.id.title_desc_tv;
            TextView titleDescTv = ViewBindings.findChildViewById(rootView, id);
            if (titleDescTv == null) {
                break missingId;
            }

            // Example: if title_tv and title_desc_tv are found but tv01 is not, id equals
            // R.id.tv01 at the break and tv02 onward are never searched.
            id = R.id.tv01;
            TextView tv01 = ViewBindings.findChildViewById(rootView, id);
            if (tv01 == null) {
                break missingId;
            }

            id = R.id.tv02;
            TextView tv02 = ViewBindings.findChildViewById(rootView, id);
            if (tv02 == null) {
                break missingId;
            }

            id = R.id.tv03;
            TextView tv03 = ViewBindings.findChildViewById(rootView, id);
            if (tv03 == null) {
                break missingId;
            }

            id = R.id.old_model_rl_1;
            ImageView oldModelRl1 = ViewBindings.findChildViewById(rootView, id);
            if (oldModelRl1 == null) {
                break missingId;
            }

            id = R.id.old_model_rl_2;
            ImageView oldModelRl2 = ViewBindings.findChildViewById(rootView, id);
            if (oldModelRl2 == null) {
                break missingId;
            }

            id = R.id.old_model_rl_3;
            ImageView oldModelRl3 = ViewBindings.findChildViewById(rootView, id);
            if (oldModelRl3 == null) {
                break missingId;
            }

            // Checked last, so it is reported missing only when all eight earlier views exist.
            id = R.id.title_desc2_tv;
            TextView titleDesc2Tv = ViewBindings.findChildViewById(rootView, id);
            if (titleDesc2Tv == null) {
                break missingId;
            }

            // Requires a RoundLinearLayout root. Any other root type throws ClassCastException
            // only here, after every lookup has succeeded.
            return new RecycleOrderListRecycleLayout2Binding((RoundLinearLayout) rootView,
                    titleTv,
                    titleDescTv,
                    tv01,
                    tv02,
                    tv03,
                    oldModelRl1,
                    oldModelRl2,
                    oldModelRl3,
                    titleDesc2Tv);
        }
        // The message is the fixed prefix followed by the resource name of the missing id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
