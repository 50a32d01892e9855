/*
 * Stand-in for the AgentWeb library (see AgentWeb): the WebViewClient that pages extend; as a
 * middleware client it hands on what it does not handle.
 */
package com.dortefen.financial.borrow.browser;

public class WebViewClient extends MiddlewareWebClientBase {
}
