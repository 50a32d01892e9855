/*
 * Stand-in for the AgentWeb library (see AgentWeb): a page's own layout around its WebView.
 */
package com.dortefen.financial.borrow.browser;

import android.view.ViewGroup;
import android.webkit.WebView;

public interface IWebLayout {
    ViewGroup getLayout();

    WebView getWebView();
}
