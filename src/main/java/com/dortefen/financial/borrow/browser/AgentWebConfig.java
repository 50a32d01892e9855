package com.dortefen.financial.borrow.browser;

import android.webkit.CookieManager;

/**
 * The web container's settings: the cookies its pages are sent.
 */
public class AgentWebConfig {

    /**
     * Stores one cookie ("name=value") for the domain and its subdomains, for every web view of
     * the app.
     */
    public static void syncCookie(String url, String cookies) {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.setCookie(url, cookies);
        cookieManager.flush();
    }
}
