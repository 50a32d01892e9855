package com.ralbenor.platformsdk.ui.base.browser;

/**
 * Marks a web page host that takes its web client's events (page loads, URL overrides, visited
 * history) from the page's container and hands them on to its registered listeners.
 */
public interface IWebClientBridge {
}
