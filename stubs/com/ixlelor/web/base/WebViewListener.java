/*
 * Stand-in for the FQL instalment pay SDK's web library (outside Maven): called members only.
 * The host page of a web view: asked to load its page again.
 */
package com.ixlelor.web.base;

public interface WebViewListener {
    void onReload();
}
