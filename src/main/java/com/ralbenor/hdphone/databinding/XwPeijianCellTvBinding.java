/*
 * Wraps the xw_peijian_cell_tv layout, whose root is itself a TextView and which exposes no child
 * views. inflate builds the view and hands it to bind, which only checks for null, casts and
 * stores it. getRoot goes through the changeQuickRedirect hook and otherwise returns that
 * TextView.
 */
package com.ralbenor.hdphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ralbenor.hdphone.R;

/**
 * View binding for R.layout.xw_peijian_cell_tv, rooted at a TextView.
 */
public final class XwPeijianCellTvBinding implements ViewBinding {
    /**
     * Static hook that getRoot passes to PatchProxy.proxy; it governs whether a replacement root
     * is returned.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    private TextView rootView;

    private XwPeijianCellTvBinding(@NonNull TextView rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public TextView getRootView() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Lets a Robust hot patch replace this method
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4232, new Class[0],
                View.class);
        // Returns the proxy's result only when it is marked supported; otherwise the stored
        // TextView is returned.
        if (result.isSupported) {
            return (View) result.result;
        }
        return getRootView();
    }

    @NonNull
    public static XwPeijianCellTvBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static XwPeijianCellTvBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with parent for layout params but never attaches here; a true attachToParent
        // with a null parent makes addView throw.
        View root = inflater.inflate(R.layout.xw_peijian_cell_tv, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static XwPeijianCellTvBinding bind(@NonNull View rootView) {
        // Without this check the cast below would accept null and the binding would hold a null
        // root; instead the failure surfaces here with the message rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The cast requires the inflated root to be a TextView; any other view type throws
        // ClassCastException.
        return new XwPeijianCellTvBinding((TextView) rootView);
    }
}
