/*
 * Binds recycle_order_list_recycle_layout_5: one required ImageView and four required TextViews
 * under a RoundLinearLayout root. The inflate overloads pass their new root to bind. bind looks up
 * the five ids in order and either builds the binding or throws, naming the first one missing.
 * Only getRoot passes through PatchProxy.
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
 * View binding for R.layout.recycle_order_list_recycle_layout_5, rooted at a RoundLinearLayout.
 */
public final class RecycleOrderListRecycleLayout5Binding implements ViewBinding {
    /**
     * Static patch hook shared across instances. When a loaded patch supports getRoot, its result
     * replaces the stored root.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Assigned once by the private constructor and never reassigned.
     */
    @NonNull
    private RoundLinearLayout rootView;

    @NonNull
    public final ImageView oldModelRl;

    @NonNull
    public final TextView titleTv;

    @NonNull
    public final TextView titleDescTv;

    @NonNull
    public final TextView btn;

    @NonNull
    public final TextView oldModelTv;

    /**
     * Reached only from bind, with every argument already checked for null.
     */
    private RecycleOrderListRecycleLayout5Binding(@NonNull RoundLinearLayout rootView,
            @NonNull ImageView oldModelRl,
            @NonNull TextView titleTv,
            @NonNull TextView titleDescTv,
            @NonNull TextView btn,
            @NonNull TextView oldModelTv) {
        this.rootView = rootView;
        this.oldModelRl = oldModelRl;
        this.titleTv = titleTv;
        this.titleDescTv = titleDescTv;
        this.btn = btn;
        this.oldModelTv = oldModelTv;
    }

    @NonNull
    public RoundLinearLayout getRootView() {
        return rootView;
    }

    /**
     * Returns the patch result when supported, otherwise the RoundLinearLayout from getRootView.
     */
    @Override
    @NonNull
    public View getRoot() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3875, new Class[0],
                View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        return getRootView();
    }

    /**
     * Passes a null parent and false, so layout params declared on the root in the XML are
     * dropped.
     */
    @NonNull
    public static RecycleOrderListRecycleLayout5Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecycleOrderListRecycleLayout5Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false on purpose: the inflater then returns the item root, which bind
        // needs, rather than the parent.
        View root = inflater.inflate(R.layout.recycle_order_list_recycle_layout_5, parent, false);
        // true with a null parent throws NullPointerException from addView. The root joins the
        // parent before bind validates it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecycleOrderListRecycleLayout5Binding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Each lookup sets id first, so a break leaves the missing view's id in place for the
        // error message.
        missingId: {
            // The search covers the root's children only. If old_model_rl is absent, the remaining
            // four ids are never searched.
            id = R.id.old_model_rl;
            ImageView oldModelRl = ViewBindings.findChildViewById(rootView, id);
            if (oldModelRl == null) {
                break missingId;
            }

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

            id = R.id.btn;
            TextView btn = ViewBindings.findChildViewById(rootView, id);
            if (btn == null) {
                break missingId;
            }

            // Checked last. Example: with the first four views present and old_model_tv absent,
            // the message names old_model_tv.
            id = R.id.old_model_tv;
            TextView oldModelTv = ViewBindings.findChildViewById(rootView, id);
            if (oldModelTv == null) {
                break missingId;
            }

            // A root of any type other than RoundLinearLayout throws ClassCastException here,
            // after all lookups have passed.
            return new RecycleOrderListRecycleLayout5Binding((RoundLinearLayout) rootView,
                    oldModelRl,
                    titleTv,
                    titleDescTv,
                    btn,
                    oldModelTv);
        }
        // The resource name of the missing id is appended to the message's fixed prefix.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
