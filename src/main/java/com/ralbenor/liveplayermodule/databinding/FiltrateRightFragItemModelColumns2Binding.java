/*
 * Holds the root RelativeLayout of a view binding; getRoot checks the Robust PatchProxy before
 * falling back to the stored view.
 */
package com.ralbenor.liveplayermodule.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class FiltrateRightFragItemModelColumns2Binding implements ViewBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    private RelativeLayout rootView;

    @NonNull
    public RelativeLayout getRootView() {
        return rootView;
    }

    /**
     * A supported patch result is cast to View and returned in place of the body; otherwise
     * getRootView returns rootView, so the two accessors agree.
     */
    @NonNull
    @Override
    public View getRoot() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 21252, new Class[]{}, View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        return getRootView();
    }
}
