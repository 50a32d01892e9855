package com.ralbenor.hdphone.mvp.view.webview.compat;

import androidx.annotation.NonNull;

/**
 * <p>
 *  WebFragment操作接口类
 */
public interface IWebFragmentController {

  /**
   * 添加可控制类
   */
  void addController(Class<?> clazz, @NonNull Object instance);

  /**
   * 获取可控制类
   */
  <T> T getController(Class<T> clazz);
}
