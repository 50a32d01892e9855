package com.ralbenor.hdphone.databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * The root of this binding is a WebView itself, not a layout that holds one.
 */
public final class AccessoryShopFourItemBinding implements ViewBinding {
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    private WebView rootView;

    @NonNull
    public WebView getRootWebView() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        // A hot patch may supply the root instead; otherwise the stored WebView is returned.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1055, new Class[0], View.class);
        return proxy.isSupported ? (View) proxy.result : getRootWebView();
    }
}
