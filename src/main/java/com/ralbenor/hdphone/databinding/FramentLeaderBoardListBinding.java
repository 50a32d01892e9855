/*
 * Holds a LinearLayout root for a leaderboard list. getRoot first calls PatchProxy.proxy with the
 * shared changeQuickRedirect, and returns getRootLayout's field only if the proxy result is not
 * supported.
 */
package com.ralbenor.hdphone.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class FramentLeaderBoardListBinding implements ViewBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    private LinearLayout root;


    @NonNull
    public LinearLayout getRootLayout() {
        return root;
    }

    @Override
    @NonNull
    public View getRoot() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2345, new Class[0], View.class);
        return proxy.isSupported ? (View) proxy.result : getRootLayout();
    }
}
