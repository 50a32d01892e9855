/*
 * Wraps the zlj_layout_activity_venue_filter layout, whose root is a LinearLayout and which
 * exposes no child views. inflate creates the view tree and passes the root to bind; bind rejects
 * null, casts and stores it. getRoot asks PatchProxy with the static changeQuickRedirect hook
 * first and otherwise returns the stored LinearLayout.
 */
package com.ralbenor.hdphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ralbenor.hdphone.R;

/**
 * View binding for R.layout.zlj_layout_activity_venue_filter, rooted at a LinearLayout.
 */
public final class ZljLayoutActivityVenueFilterBinding implements ViewBinding {
    /**
     * Static hook that getRoot passes to PatchProxy.proxy; it decides whether a replacement root
     * is returned.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    private LinearLayout rootView;

    private ZljLayoutActivityVenueFilterBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public LinearLayout getRootView() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Lets a Robust hot patch replace this method
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4284, new Class[0],
                View.class);
        // A supported proxy result takes precedence; otherwise getRootView() is returned.
        if (result.isSupported) {
            return (View) result.result;
        }
        return getRootView();
    }

    @NonNull
    public static ZljLayoutActivityVenueFilterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZljLayoutActivityVenueFilterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with parent for layout params but attaches only below; a null parent with
        // attachToParent true makes addView throw.
        View root = inflater.inflate(R.layout.zlj_layout_activity_venue_filter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZljLayoutActivityVenueFilterBinding bind(@NonNull View rootView) {
        // Checked here because the cast below would carry a null root into the binding.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The cast requires a LinearLayout root; another view type throws ClassCastException.
        return new ZljLayoutActivityVenueFilterBinding((LinearLayout) rootView);
    }
}
