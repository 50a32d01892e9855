/*
 * Declares a final class with no declared members, so it cannot be subclassed.
 */
package com.ralbenor.hdphone.mvp.view.webview;

public final class WebViewJumper {
}
