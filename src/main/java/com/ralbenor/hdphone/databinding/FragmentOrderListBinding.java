/*
 * Binding holder for a RelativeLayout root whose getRoot() prefers a supported Robust PatchProxy
 * result and otherwise returns the rootView field through getRootView().
 */
package com.ralbenor.hdphone.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class FragmentOrderListBinding implements ViewBinding {
    @NonNull
    private RelativeLayout rootView;

    /**
     * Static and public; its current value is passed into every PatchProxy.proxy call this class
     * makes.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public RelativeLayout getRootView() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2297, new Class[0], View.class);
        if (result.isSupported) {
            return (View) result.result;
        } else {
            return getRootView();
        }
    }

}
