package com.ralsavex.uilib.zzplaceholder

import android.view.View
import android.view.ViewGroup
import androidx.annotation.Nullable

/**
 * 通用空页面
 */
interface PlaceholderViewProvider {

  /**
   * 创建有占位图的View
   */
  @Nullable
  fun createView(state: IPlaceHolderLayout.State, parent: ViewGroup): View?
}
