/*
 * Binds the zlj_fragment_product_venue_filter layout to two required children under a
 * RelativeLayout root: a TextView with id tv_complete and a LinearLayout with id llCancel. inflate
 * creates the view tree and passes its root to bind. bind searches for the children in that order,
 * and builds an instance only when both exist. Otherwise it throws a NullPointerException naming
 * the first missing id. getRoot first consults PatchProxy with the static changeQuickRedirect
 * hook.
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
 * View binding for R.layout.zlj_fragment_product_venue_filter, rooted at a RelativeLayout.
 */
public final class ZljFragmentProductVenueFilterBinding implements ViewBinding {
    /**
     * Static hook passed to PatchProxy.proxy by getRoot; its value decides whether a patched
     * result replaces the stored root.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    private RelativeLayout rootView;

    /**
     * Filled from the view with id tv_complete; the field name drops the underscore of the layout
     * id.
     */
    @NonNull
    public final TextView tvComplete;

    @NonNull
    public final LinearLayout llCancel;

    private ZljFragmentProductVenueFilterBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView tvComplete,
            @NonNull LinearLayout llCancel) {
        this.rootView = rootView;
        this.tvComplete = tvComplete;
        this.llCancel = llCancel;
    }

    @NonNull
    public RelativeLayout getRootView() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Lets a Robust hot patch replace this method
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4276, new Class[0],
                View.class);
        // A supported proxy result is returned directly; otherwise getRootView() supplies the
        // stored RelativeLayout.
        if (result.isSupported) {
            return (View) result.result;
        }
        return getRootView();
    }

    @NonNull
    public static ZljFragmentProductVenueFilterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZljFragmentProductVenueFilterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent supplies layout params only; attaching is done below and needs a non-null parent
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.zlj_fragment_product_venue_filter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZljFragmentProductVenueFilterBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // id is set before each search, so a break leaves it on the failed view. For example, if
        // tv_complete exists but llCancel does not, the message names llCancel; if tv_complete is
        // missing, llCancel is never searched.
        missingId: {
            id = R.id.tv_complete;
            TextView tvComplete = ViewBindings.findChildViewById(rootView, id);
            if (tvComplete == null) {
                break missingId;
            }

            id = R.id.llCancel;
            LinearLayout llCancel = ViewBindings.findChildViewById(rootView, id);
            if (llCancel == null) {
                break missingId;
            }

            // Both children were found; the cast requires the layout root to be a RelativeLayout,
            // or ClassCastException follows.
            return new ZljFragmentProductVenueFilterBinding((RelativeLayout) rootView,
                    tvComplete,
                    llCancel);
        }
        // Reached only through a break, this turns the failing numeric id into its resource name
        // for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
