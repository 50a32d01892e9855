/*
 * Bundles the app's implementations of the nine WebView delegates, covering toast, logging,
 * exceptions, burying points, web, cookies, PPU, location and routing, and passes them to the
 * WebViewDelegateSet base in a single constructor call. Each new set creates its own fresh
 * delegate instances.
 */
package com.ralbenor.hdphone.mvp.view.webview.init;

import com.ralbenor.hdphone.mvp.view.webview.init.delegate.ZLJBuryingPointDelegate;
import com.ralbenor.hdphone.mvp.view.webview.init.delegate.ZLJCookieDelegate;
import com.ralbenor.hdphone.mvp.view.webview.init.delegate.ZLJExceptionDelegate;
import com.ralbenor.hdphone.mvp.view.webview.init.delegate.ZLJLocationDelegate;
import com.ralbenor.hdphone.mvp.view.webview.init.delegate.ZLJLogDelegate;
import com.ralbenor.hdphone.mvp.view.webview.init.delegate.ZLJPPUDelegate;
import com.ralbenor.hdphone.mvp.view.webview.init.delegate.ZLJRouteDelegate;
import com.ralbenor.hdphone.mvp.view.webview.init.delegate.ZLJToastDelegate;
import com.ralbenor.hdphone.mvp.view.webview.init.delegate.ZLJWebDelegate;
import com.ralsavex.module.webview.common.buz.delegate.WebViewDelegateSet;

public class ZLJWebViewDelegateSet extends WebViewDelegateSet {
    public ZLJWebViewDelegateSet() {
        // The arguments are positional, so their order must follow the base constructor's
        // parameter order; swapping two delegates of different types would not compile, but the
        // order is still the contract.
        super(new ZLJToastDelegate(), new ZLJLogDelegate(), new ZLJExceptionDelegate(), new ZLJBuryingPointDelegate(),
                new ZLJWebDelegate(), new ZLJCookieDelegate(), new ZLJPPUDelegate(), new ZLJLocationDelegate(), new ZLJRouteDelegate());
    }
}
