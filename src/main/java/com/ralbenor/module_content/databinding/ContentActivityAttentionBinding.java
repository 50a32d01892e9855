/*
 * Minimal ViewBinding around a LinearLayout root. getRootLayout gives the root typed, and getRoot
 * returns the same object as a View unless PatchProxy supplies a result first.
 */
package com.ralbenor.module_content.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class ContentActivityAttentionBinding implements ViewBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    private LinearLayout rootLayout;

    @NonNull
    public LinearLayout getRootLayout() {
        return rootLayout;
    }


    @Override
    @NonNull
    public View getRoot() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23181, new Class[0], View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        // Routing through getRootLayout keeps both accessors on one object.
        return this.getRootLayout();
    }

}
