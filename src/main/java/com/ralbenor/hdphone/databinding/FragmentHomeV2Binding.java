/*
 * Binding holder for a RelativeLayout root; getRoot() returns the Robust PatchProxy's value when
 * it reports support and otherwise the rootView field via getRootView().
 */
package com.ralbenor.hdphone.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class FragmentHomeV2Binding implements ViewBinding {
    @NonNull
    private RelativeLayout rootView;

    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public RelativeLayout getRootView() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2277, new Class[0], View.class);
        if (result.isSupported) {
            return (View) result.result;
        } else {
            // Fallback path: with no supported proxy result, the stored RelativeLayout field is
            // returned widened to View.
            return getRootView();
        }
    }

}
