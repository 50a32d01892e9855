/*
 * Holds the mutable load status of one remote image asset: whether it succeeded, how many attempts
 * were made and whether a request is in flight.
 */
package com.ralsavex.uilib.lottie

class AssetLoadState(
    // 当前Asset是否已加载成功
    private var success: Boolean,
    // 当前Asset请求次数
    private var retryCount: Int,
    // 当前Asset是否正在请求中
    private var loading: Boolean
) {

    fun getRetryCount(): Int {
        return this.retryCount
    }

    fun isSuccess(): Boolean {
        return this.success
    }

    /**
     * Also true mid-request: retryCount 1 with loading true is busy but not complete.
     */
    fun isBusy(): Boolean {
        return this.success || this.retryCount >= 2 || this.loading
    }

    fun isComplete(): Boolean {
        // 正在loading不算完成，成功或重试2次算完成
        return !this.loading && (this.success || this.retryCount >= 2)
    }

    fun setLoading(loading: Boolean) {
        this.loading = loading
    }

    fun setRetryCount(retryCount: Int) {
        this.retryCount = retryCount
    }

    fun setSuccess(success: Boolean) {
        this.success = success
    }
}
