/*
 * Binds the group-name row. inflate builds the tree from filtrate_right_frag_item_groupname and
 * passes it to bind, which finds the two required text views and keeps them alongside the
 * RelativeLayout root. Both inflate overloads end in bind, so a freshly inflated view and an
 * existing one passed straight to bind go through the same checks.
 */
package com.ralbenor.hdphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class FiltrateRightFragItemGroupnameBinding implements ViewBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    private RelativeLayout rootLayout;

    @NonNull
    public final TextView tvGroupName;

    @NonNull
    public final TextView tvUnfold;

    private FiltrateRightFragItemGroupnameBinding(@NonNull RelativeLayout rootLayout,
            @NonNull TextView tvGroupName,
            @NonNull TextView tvUnfold) {
        this.rootLayout = rootLayout;
        this.tvGroupName = tvGroupName;
        this.tvUnfold = tvUnfold;
    }

    @NonNull
    public RelativeLayout getRootLayout() {
        return this.rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2157, new Class[0], View.class);
        return proxy.isSupported ? (View) proxy.result : getRootLayout();
    }

    @NonNull
    public static FiltrateRightFragItemGroupnameBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater has nothing to build layout params from, so layout_
        // attributes on the root are dropped and the view stays unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FiltrateRightFragItemGroupnameBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attachToRoot false lets the inflater create matching layout
        // params without attaching. Attaching happens by hand below, and a null parent with
        // attachToParent true makes addView throw NullPointerException.
        View root = inflater.inflate(R.layout.filtrate_right_frag_item_groupname, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FiltrateRightFragItemGroupnameBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // id is reassigned before each lookup, so after a break it still names the missing view.
        // For example, if tv_group_name is found but tv_unfold is not, the exception reports the
        // resource name of tv_unfold.
        missingId: {
            id = R.id.tv_group_name;
            TextView tvGroupName = ViewBindings.findChildViewById(rootView, id);
            if (tvGroupName == null) {
                break missingId;
            }

            id = R.id.tv_unfold;
            TextView tvUnfold = ViewBindings.findChildViewById(rootView, id);
            if (tvUnfold == null) {
                break missingId;
            }

            // Casting throws ClassCastException when the root is not a RelativeLayout.
            return new FiltrateRightFragItemGroupnameBinding((RelativeLayout) rootView,
                    tvGroupName,
                    tvUnfold);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
