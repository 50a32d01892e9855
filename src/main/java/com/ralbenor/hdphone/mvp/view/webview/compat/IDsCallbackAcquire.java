package com.ralbenor.hdphone.mvp.view.webview.compat;

import com.ralbenor.platformsdk.ui.base.browser.IJsCallback;

/**
 * 获取JS回调
 */
public interface IDsCallbackAcquire {
  /**
   * 获取JS回调
   */
  IJsCallback getJsCallback();
}
