/*
 * Wraps a LinearLayout row of the home_recycle_item_flow layout with direct references to its
 * tv_title and tv_content TextViews. Both inflate overloads end in bind. bind looks up each child
 * by id and builds the holder only if every one is found. getRoot asks PatchProxy first and
 * otherwise returns the stored LinearLayout.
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

public final class HomeRecycleItemFlowBinding implements ViewBinding {
    /**
     * Static redirect passed to PatchProxy.proxy. When the result reports isSupported, getRoot
     * returns that result instead of the stored layout.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    private LinearLayout rootLayout;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvContent;

    private HomeRecycleItemFlowBinding(@NonNull LinearLayout rootLayout,
            @NonNull TextView tvTitle,
            @NonNull TextView tvContent) {
        this.rootLayout = rootLayout;
        this.tvTitle = tvTitle;
        this.tvContent = tvContent;
    }

    @NonNull
    public LinearLayout getRootLayout() {
        return this.rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2475, new Class[0], View.class);
        return proxy.isSupported ? (View) proxy.result : getRootLayout();
    }

    @NonNull
    public static HomeRecycleItemFlowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeRecycleItemFlowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the view itself; a non-null parent only supplies
        // LayoutParams. When attachToParent is true, parent must be non-null for the addView
        // below.
        View root = inflater.inflate(R.layout.home_recycle_item_flow, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomeRecycleItemFlowBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            // id is set before each lookup, so after a break it names the first absent view; for
            // example, it is R.id.tv_content when only tv_title exists.
            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            return new HomeRecycleItemFlowBinding((LinearLayout) rootView, tvTitle, tvContent);
        }
        // getResourceName turns the numeric id into its full resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
