/*
 * Stand-in for the FQL instalment pay SDK's web library (outside Maven): called members only.
 * The SDK page's JavaScript bridge: no method is offered to the page here.
 */
package com.ixlelor.web.view;

public class SDKJsBridge {
    private final SDKWebViewClientHelper helper;

    public SDKJsBridge(SDKWebViewClientHelper helper) {
        this.helper = helper;
    }
}
