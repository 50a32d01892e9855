/*
 * Declares an empty interface for browser services, with no methods.
 */
package com.ralbenor.hdphone.mvp.view.browser.mvp;

public interface BrowserServices {
}
