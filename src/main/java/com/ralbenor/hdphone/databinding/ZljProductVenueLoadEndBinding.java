/*
 * Binds the product-venue load-more footer: a FrameLayout root holding three plain Views for the
 * loading, load-failed and load-ended states. The inflate overloads inflate the footer layout and
 * delegate to bind, which resolves the three state views in order and throws when one is missing.
 * The fields are typed only as View, so callers use them without knowing their concrete types.
 * getRoot returns the FrameLayout unless PatchProxy intercepts the call.
 */
package com.ralbenor.hdphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ralbenor.hdphone.R;

public final class ZljProductVenueLoadEndBinding implements ViewBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    private FrameLayout rootView;

    /**
     * Views shown while more items are loading, after a failed load, and at the end of the data.
     */
    @NonNull
    public final View loadMoreLoadingView;

    @NonNull
    public final View loadMoreLoadFailView;

    @NonNull
    public final View loadMoreLoadEndView;

    /**
     * Private; bind guarantees that all three state views exist before calling it.
     */
    private ZljProductVenueLoadEndBinding(@NonNull FrameLayout rootView,
            @NonNull View loadMoreLoadingView,
            @NonNull View loadMoreLoadFailView,
            @NonNull View loadMoreLoadEndView) {
        this.rootView = rootView;
        this.loadMoreLoadingView = loadMoreLoadingView;
        this.loadMoreLoadFailView = loadMoreLoadFailView;
        this.loadMoreLoadEndView = loadMoreLoadEndView;
    }

    @NonNull
    public FrameLayout getRootLayout() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        // A supported PatchProxy result is returned instead of the stored root.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4342, new Class[0],
                View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        return getRootLayout();
    }

    @NonNull
    public static ZljProductVenueLoadEndBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates the footer without a parent, so it is neither attached nor given parent layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZljProductVenueLoadEndBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attach is false during inflation and addView is called only on request, so bind always
        // sees the footer root. A true flag needs a non-null parent.
        View root = inflater.inflate(R.layout.zlj_product_venue_load_end, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZljProductVenueLoadEndBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // The lookups run loading, fail, end. If the fail view is missing, id stays at
        // load_more_load_fail_view, the end-view lookup is skipped, and that name is reported.
        missingId: {
            id = R.id.load_more_loading_view;
            View loadMoreLoadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadMoreLoadingView == null) {
                break missingId;
            }

            id = R.id.load_more_load_fail_view;
            View loadMoreLoadFailView = ViewBindings.findChildViewById(rootView, id);
            if (loadMoreLoadFailView == null) {
                break missingId;
            }

            id = R.id.load_more_load_end_view;
            View loadMoreLoadEndView = ViewBindings.findChildViewById(rootView, id);
            if (loadMoreLoadEndView == null) {
                break missingId;
            }

            // Casting the root to FrameLayout fails if the layout uses another root type.
            return new ZljProductVenueLoadEndBinding((FrameLayout) rootView,
                    loadMoreLoadingView,
                    loadMoreLoadFailView,
                    loadMoreLoadEndView);
        }
        // Converts the failed id into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
