package com.ralsavex.module.zzwebresource.ability.resource.interceptor;

import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

/**
 * Answers a web page's request from the offline resources, or null to let it go to the network.
 */
public interface IResourceInterceptor {

    WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request);

    WebResourceResponse shouldInterceptRequest(WebView view, String url);
}
