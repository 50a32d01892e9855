/*
 * Holds a LinearLayout root for view binding; getRoot() routes through the Robust PatchProxy and
 * falls back to getRootView(), which returns the rootView field.
 */
package com.ralbenor.hdphone.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class FragmentContactServicesAmentAddressBinding implements ViewBinding {
    @NonNull
    private LinearLayout rootView;

    /**
     * Static, so one value is shared by every instance and passed to each PatchProxy.proxy call in
     * the class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public LinearLayout getRootView() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2221, new Class[0], View.class);
        if (result.isSupported) {
            return (View) result.result;
        } else {
            return getRootView();
        }
    }

}
