/*
 * Binds the title TextView and the RecyclerView of the product_detail_recommend2_pre_load layout:
 * inflate hands the inflated root to bind, bind finds both children under it and builds the
 * instance, and getRoot returns the root unless the class's PatchProxy redirect supplies a result.
 * A missing child makes bind throw a NullPointerException naming that id, so an instance never
 * lacks either view.
 */
package com.ralbenor.hdphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ralbenor.hdphone.R;

/**
 * View binding for R.layout.product_detail_recommend2_pre_load, rooted at a LinearLayout.
 */
public final class ProductDetailRecommend2PreLoadBinding implements ViewBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    private LinearLayout rootLayout;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final RecyclerView rvRecommend2;

    private ProductDetailRecommend2PreLoadBinding(@NonNull LinearLayout rootLayout,
            @NonNull TextView tvTitle,
            @NonNull RecyclerView rvRecommend2) {
        this.rootLayout = rootLayout;
        this.tvTitle = tvTitle;
        this.rvRecommend2 = rvRecommend2;
    }

    @NonNull
    public LinearLayout getRootLayout() {
        return rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        // The proxy is asked first; only when it reports no support does the typed root come back.
        PatchProxyResult ret = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3419, new Class[0], View.class);
        return ret.isSupported ? (View) ret.result : this.getRootLayout();
    }

    @NonNull
    public static ProductDetailRecommend2PreLoadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProductDetailRecommend2PreLoadBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the returned view is the layout root bind expects; a true
        // attachToParent then needs a non-null parent for addView.
        View root = inflater.inflate(R.layout.product_detail_recommend2_pre_load, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProductDetailRecommend2PreLoadBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // id is reassigned before each lookup, so after a break it holds the id that was not
        // found.
        missingId: {
            id = R.id.tv_title;
            // findChildViewById searches the root's children and their descendants but never
            // rootView itself.
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.rv_recommend2;
            RecyclerView rvRecommend2 = ViewBindings.findChildViewById(rootView, id);
            if (rvRecommend2 == null) {
                break missingId;
            }

            return new ProductDetailRecommend2PreLoadBinding((LinearLayout) rootView,
                    tvTitle,
                    rvRecommend2);
        }
        // Example: tv_title found, rv_recommend2 absent: the second break leaves id at
        // R.id.rv_recommend2, and its resource name ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
