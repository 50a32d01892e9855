package com.ralbenor.hdphone.mvp.view.webview.pool;

import android.content.Context;

import com.ralbenor.hdphone.mvp.view.webview.view.ZlJCommonWebView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class WebViewPool {
    /**
     * Copy-on-write list for idle views, so it can be iterated while views are added or removed.
     */
    private List<ZlJCommonWebView> idleWebViews = new CopyOnWriteArrayList<>();
    private List<ZlJCommonWebView> busyWebViews = new ArrayList<>();


    private WebViewPool() {
    }

    public static WebViewPool getInstance() {
        return Holder.instance;
    }

    /**
     * Hands out an idle web view, or a new one when none is idle; either way it counts as busy
     * from then on.
     */
    public ZlJCommonWebView obtainWebView(Context context) {
        ZlJCommonWebView webView;
        if (idleWebViews.isEmpty()) {
            webView = new ZlJCommonWebView(context);
        } else {
            webView = idleWebViews.remove(0);
        }
        busyWebViews.add(webView);
        return webView;
    }

    /**
     * Lazy holder: the instance is created on first access to Holder, with thread safety from
     * class initialisation.
     */
    private static class Holder {
        private final static WebViewPool instance = new WebViewPool();
    }
}
