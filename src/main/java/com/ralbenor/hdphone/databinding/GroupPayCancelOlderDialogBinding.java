/*
 * Binds R.layout.group_pay_cancel_older_dialog, a LinearLayout with two required TextViews, cancel
 * and sure. inflate produces the tree and passes it to bind. bind looks up the two TextViews in
 * order and either builds the binding or throws with the missing ID's resource name. getRoot is
 * the only method routed through PatchProxy.proxy with the static changeQuickRedirect.
 */
package com.ralbenor.hdphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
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
 * View binding for R.layout.group_pay_cancel_older_dialog, rooted at a LinearLayout.
 */
public final class GroupPayCancelOlderDialogBinding implements ViewBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    private LinearLayout root;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvSure;

    /**
     * Only bind constructs this, passing the root cast to LinearLayout and the two TextViews it
     * found.
     */
    private GroupPayCancelOlderDialogBinding(@NonNull LinearLayout root,
            @NonNull TextView tvCancel,
            @NonNull TextView tvSure) {
        this.root = root;
        this.tvCancel = tvCancel;
        this.tvSure = tvSure;
    }

    @NonNull
    public LinearLayout getRootLayout() {
        return root;
    }

    @Override
    @NonNull
    public View getRoot() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2357, new Class[0], View.class);
        return proxy.isSupported ? (View) proxy.result : getRootLayout();
    }

    @NonNull
    public static GroupPayCancelOlderDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching, so the caller gets a standalone tree.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GroupPayCancelOlderDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching. addView adds the root afterwards only when attachToParent is
        // true, and needs a non-null parent.
        View root = inflater.inflate(R.layout.group_pay_cancel_older_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GroupPayCancelOlderDialogBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // The labelled block lets either failed lookup jump straight to the exception path,
        // keeping id at the failed lookup's ID.
        missingId: {
            id = R.id.tv_cancel;
            TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tv_sure;
            TextView tvSure = ViewBindings.findChildViewById(rootView, id);
            if (tvSure == null) {
                break missingId;
            }

            // The cast to LinearLayout runs only after both TextViews exist; a different root type
            // throws ClassCastException.
            return new GroupPayCancelOlderDialogBinding((LinearLayout) rootView, tvCancel, tvSure);
        }
        // If tv_cancel is missing, tv_sure is never looked up and the message names
        // R.id.tv_cancel.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
