/*
 * Binds the view_title layout to four required children: a RelativeLayout and three TextViews,
 * looked up in a fixed order. inflate creates the view tree and passes its root to bind. bind
 * returns an instance only when every child is found, and otherwise throws a NullPointerException
 * naming the first missing id. getRoot routes through the static changeQuickRedirect hook before
 * falling back to the stored root.
 */
package com.ralbenor.hdphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

/**
 * View binding for R.layout.view_title, rooted at a LinearLayout.
 */
public final class ViewTitleBinding implements ViewBinding {
    /**
     * Static hook handed to PatchProxy.proxy by getRoot; it decides whether a replacement result
     * is returned instead of the stored root.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    private LinearLayout rootView;

    @NonNull
    public final RelativeLayout rlNums;

    @NonNull
    public final TextView tvImgTips;

    @NonNull
    public final TextView tvImgIndicate;

    @NonNull
    public final TextView tvImgCount;

    private ViewTitleBinding(@NonNull LinearLayout rootView,
            @NonNull RelativeLayout rlNums,
            @NonNull TextView tvImgTips,
            @NonNull TextView tvImgIndicate,
            @NonNull TextView tvImgCount) {
        this.rootView = rootView;
        this.rlNums = rlNums;
        this.tvImgTips = tvImgTips;
        this.tvImgIndicate = tvImgIndicate;
        this.tvImgCount = tvImgCount;
    }

    @NonNull
    public LinearLayout getRootView() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Lets a Robust hot patch replace this method
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4228, new Class[0],
                View.class);
        // A supported proxy result wins; only without one does the method return getRootView().
        if (result.isSupported) {
            return (View) result.result;
        }
        return getRootView();
    }

    @NonNull
    public static ViewTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewTitleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated with parent for layout params but not attached; attaching only
        // happens when attachToParent is true, and then parent must be non-null or addView throws.
        View root = inflater.inflate(R.layout.view_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewTitleBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Each lookup writes id before it searches, so a break leaves id naming the view that
        // failed. For example, if rlNums and tvImgTips exist but tvImgIndicate does not, the
        // message names tvImgIndicate and tvImgCount is never searched.
        missingId: {
            id = R.id.rlNums;
            RelativeLayout rlNums = ViewBindings.findChildViewById(rootView, id);
            if (rlNums == null) {
                break missingId;
            }

            id = R.id.tvImgTips;
            TextView tvImgTips = ViewBindings.findChildViewById(rootView, id);
            if (tvImgTips == null) {
                break missingId;
            }

            id = R.id.tvImgIndicate;
            TextView tvImgIndicate = ViewBindings.findChildViewById(rootView, id);
            if (tvImgIndicate == null) {
                break missingId;
            }

            id = R.id.tvImgCount;
            TextView tvImgCount = ViewBindings.findChildViewById(rootView, id);
            if (tvImgCount == null) {
                break missingId;
            }

            // All four children were found by this point; the cast requires the layout root to be
            // a LinearLayout, or a ClassCastException follows.
            return new ViewTitleBinding((LinearLayout) rootView,
                    rlNums,
                    tvImgTips,
                    tvImgIndicate,
                    tvImgCount);
        }
        // Reached only through a break: getResourceName turns the numeric id into its full
        // resource name so the message says which view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
