package com.ralbenor.hdphone.mvp.view.webview.pool;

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

    /**
     * Lazy holder: the instance is created on first access to Holder, with thread safety from
     * class initialisation.
     */
    private static class Holder {
        private final static WebViewPool instance = new WebViewPool();
    }
}
