/*
 * Minimal ViewBinding with a ConstraintLayout root. getRootLayout returns it typed, and getRoot
 * returns the same object as a View unless PatchProxy supplies a result first.
 */
package com.ralbenor.module_content.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class ContentActivityMainBinding implements ViewBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    private ConstraintLayout rootLayout;

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootLayout;
    }


    @Override
    @NonNull
    public View getRoot() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23201, new Class[0], View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        // Going through getRootLayout keeps the two accessors on one object. No inflate or bind
        // factory exists here.
        return this.getRootLayout();
    }

}
