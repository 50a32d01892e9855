/*
 * Binds the zlj_layout_home_indicator layout to two required TextViews under a LinearLayout root,
 * with ids tv_title and tv_sub_title. inflate creates the view tree and passes its root to bind.
 * bind searches for the children in that order, returning an instance only when both exist and
 * otherwise throwing a NullPointerException that names the first missing id. getRoot first
 * consults PatchProxy with the static changeQuickRedirect hook.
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
 * View binding for R.layout.zlj_layout_home_indicator, rooted at a LinearLayout.
 */
public final class ZljLayoutHomeIndicatorBinding implements ViewBinding {
    /**
     * Static hook given to PatchProxy.proxy by getRoot; a supported result from it takes the place
     * of the stored root.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    private LinearLayout rootView;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvSubTitle;

    private ZljLayoutHomeIndicatorBinding(@NonNull LinearLayout rootView,
            @NonNull TextView tvTitle,
            @NonNull TextView tvSubTitle) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
        this.tvSubTitle = tvSubTitle;
    }

    @NonNull
    public LinearLayout getRootView() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Lets a Robust hot patch replace this method
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4288, new Class[0],
                View.class);
        // The proxy's result is used only when marked supported; otherwise the stored LinearLayout
        // is returned.
        if (result.isSupported) {
            return (View) result.result;
        }
        return getRootView();
    }

    @NonNull
    public static ZljLayoutHomeIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZljLayoutHomeIndicatorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent is passed for layout params only; attaching is a separate step that requires a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.zlj_layout_home_indicator, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZljLayoutHomeIndicatorBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // id is written before each search, so a break leaves it on the failed view. For example,
        // with tv_title present and tv_sub_title missing, the message names tv_sub_title; with
        // tv_title missing, the second search never runs.
        missingId: {
            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tv_sub_title;
            TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSubTitle == null) {
                break missingId;
            }

            // Both children exist at this point; the cast requires the layout root to be a
            // LinearLayout, or ClassCastException is thrown.
            return new ZljLayoutHomeIndicatorBinding((LinearLayout) rootView, tvTitle, tvSubTitle);
        }
        // Reached only through a break, this gives the failing id's resource name for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
