/*
 * A view binding for the delivery address list screen. Its only state is the root LinearLayout,
 * which getRootLayout returns typed and getRoot returns as a View.
 */
package com.ralbenor.module_user.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 我的收货地址列表
 */
public final class UserActivityAddressManagementBinding implements ViewBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    private LinearLayout rootLayout;

    @NonNull
    public LinearLayout getRootLayout() {
        return rootLayout;
    }

    @NonNull
    @Override
    public View getRoot() {
        // When the patch is supported, its result is cast to View and returned in place of the
        // field.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28844, new Class[0],
                View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        // Hands back the same field that getRootLayout reads.
        return getRootLayout();
    }
}
