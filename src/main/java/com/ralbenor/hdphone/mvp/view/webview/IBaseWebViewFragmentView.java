package com.ralbenor.hdphone.mvp.view.webview;

/**
 * Marker type with no members.
 */
public interface IBaseWebViewFragmentView {
}
