package com.ralsavex.uilib.lottie

/**
 * 远端资源加载结果回调
 */
interface LoadCallback {
    /**
     * 有资源加载失败
     */
    fun onLoadFailed()

    /**
     * 全部资源加载完成
     */
    fun loadComplete()
}
