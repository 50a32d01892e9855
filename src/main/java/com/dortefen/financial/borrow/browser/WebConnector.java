package com.dortefen.financial.borrow.browser;

import android.view.View;

/**
 * What a web page (activity or fragment) gives the web container it builds: its layouts, clients
 * and the set-up of the toolbar and the web view.
 */
public interface WebConnector {

    int getClickViewId();

    int getErrorLayout();

    int getIndicatorColor();

    MiddlewareWebChromeBase getMiddlewareWebChrome();

    MiddlewareWebClientBase getMiddlewareWebClient();

    int getToolBarLayout();

    IWebLayout getWebLayout();

    void initToolBarLayout(View toolBarLayout);

    void initWebCustom(AgentWeb agentWeb);
}
