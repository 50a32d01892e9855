/*
 * Stand-in for the FQL instalment pay SDK's web library (outside Maven): called members only.
 * The SDK page's client helper.
 */
package com.ixlelor.web.view;

import com.ixlelor.web.base.AbstractWebView;
import com.ixlelor.web.base.WebViewClientHelper;

public class SDKWebViewClientHelper extends WebViewClientHelper {
    public SDKWebViewClientHelper(AbstractWebView webView) {
        super(webView);
    }
}
