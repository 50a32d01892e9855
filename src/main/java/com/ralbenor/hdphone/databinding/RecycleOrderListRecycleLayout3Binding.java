package com.ralbenor.hdphone.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.ralbenor.zljuicommentmodule.view.round.RoundLinearLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Binding that exposes only its RoundLinearLayout root; rootView is never assigned in this class,
 * so getRootView returns null unless set elsewhere.
 */
public final class RecycleOrderListRecycleLayout3Binding implements ViewBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    private RoundLinearLayout rootView;

    @NonNull
    public RoundLinearLayout getRootView() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        // A supported patch result replaces the root returned here; otherwise it falls through to
        // getRootView.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3871, new Class[0],
                View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        return getRootView();
    }

}
