package com.ralsavex.uilib.zzplaceholder

import android.view.View

/**
 * 带有网络图的占位图事件
 */
interface NetAndBtnPlaceHolderCallback : PlaceHolderCallback {
    /**
     * 点击占位图按钮
     * 含网络图的占位图状态改为[IPlaceHolderLayout.State.ERROR]时使用
     */
    fun onButtonClick(btn: View?, state: IPlaceHolderLayout.State?)
}
