/*
 * Binds the accessory_shop_four_item layout, whose root is itself a WebView. bind casts the
 * inflated view and stores it twice, as the private root and as the public webView field, so both
 * names refer to one object and getRoot returns it unless PatchProxy supplies another View.
 */
package com.ralbenor.hdphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ralbenor.hdphone.R;

public final class AccessoryShopFourItemBinding implements ViewBinding {
    /**
     * Static handle used by the PatchProxy check in getRoot.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    private WebView rootView;

    @NonNull
    public final WebView webView;

    private AccessoryShopFourItemBinding(@NonNull WebView rootView, @NonNull WebView webView) {
        this.rootView = rootView;
        this.webView = webView;
    }

    @NonNull
    public WebView getRootWebView() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1055, new Class[0], View.class);
        return proxy.isSupported ? (View) proxy.result : getRootWebView();
    }

    @NonNull
    public static AccessoryShopFourItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Always inflates with attachToRoot false and attaches manually, so bind receives the WebView
     * itself; attachToParent true with a null parent fails at addView.
     */
    @NonNull
    public static AccessoryShopFourItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.accessory_shop_four_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The explicit check turns a null root into a NullPointerException carrying "rootView". A root
     * that is not a WebView fails the cast with ClassCastException. No child lookup is done,
     * because the root is the only bound view.
     */
    @NonNull
    public static AccessoryShopFourItemBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        WebView webView = (WebView) rootView;

        return new AccessoryShopFourItemBinding((WebView) rootView, webView);
    }
}
