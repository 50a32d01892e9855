/*
 * Gives the browser code, through IWebLayout, a WebView wrapped in a SwipeRefreshLayout, both
 * found once in the constructor from borrow_layout_srl_web.
 */
package com.dortefen.financial.borrow;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dortefen.financial.borrow.browser.IWebLayout;

public class SmartRefreshWebLayout implements IWebLayout {

    private final WebView mWebView;
    private final SwipeRefreshLayout mSmartRefreshLayout;

    public SmartRefreshWebLayout(Activity activity) {
        // Inflated with no parent, so nothing is attached until the caller adds getLayout() to a
        // view hierarchy.
        final View root = activity.getLayoutInflater().inflate(R.layout.borrow_layout_srl_web, null);
        mSmartRefreshLayout = (SwipeRefreshLayout) root.findViewById(R.id.smarkLayout);
        mWebView = (WebView) root.findViewById(R.id.webView);
    }

    @NonNull
    @Override
    public ViewGroup getLayout() {
        // The refresh layout, not the inflated root, is handed out as the container.
        return mSmartRefreshLayout;
    }

    @Nullable
    @Override
    public WebView getWebView() {
        return mWebView;
    }
}
