/*
 * Lets a caller switch sideways swiping of a web container on or off.
 */
package com.ralbenor.hdphone.mvp.view.webview.compat;

public interface IWebContainerView {
  /**
   * 控制是否支持左右滑动
   */
  void setSwipeEnabled(boolean enabled);
}
