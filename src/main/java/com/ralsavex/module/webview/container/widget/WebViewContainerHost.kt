/*
 * Declares a web-view host type that adds no members to WebContainerHost.
 */
package com.ralsavex.module.webview.container.widget

interface WebViewContainerHost : WebContainerHost {
}
