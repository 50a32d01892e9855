/*
 * Shows the content area at once when loading starts, and reveals the loading indicator only if
 * loading is still in progress 500 ms later, so quick loads never flash it. Both methods share the
 * in-progress flag and the pending job. Each showLoading cancels the previous job and restarts the
 * wait, and finishLoading cancels the job and hides both views.
 */
package com.ralsavex.module.searchfilter.utils

import androidx.lifecycle.LifecycleCoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 加载计时辅助类
 * 用于处理加载中的最小显示时间逻辑，确保加载菊花不会一闪而过
 */
class LoadingTimeHelper(
    private val scope: LifecycleCoroutineScope,
    private val visibleCallback: (Boolean) -> Unit,
    private val loadingViewVisibleCallback: (Boolean) -> Unit
) {
    private val MIN_LOADING_THRESHOLD = 500L // 最小加载显示时间阈值（毫秒）

    // 协程任务：用于延迟显示加载菊花
    private var loadingJob: Job? = null

    // 标识加载是否正在进行
    private var loadingInProgress = false

    // 记录加载开始时间
    private var startTime: Long = 0

    /**
     * 开始加载
     */
    fun showLoading() {
        // 标记加载正在进行
        loadingInProgress = true

        // 记录开始时间并显示loading
        startTime = System.currentTimeMillis()
        visibleCallback.invoke(true)
        // The indicator starts hidden here, and only the delayed job can show it.
        loadingViewVisibleCallback.invoke(false)

        // 取消之前的延迟任务
        loadingJob?.cancel()

        // 设置延迟显示的任务
        loadingJob = scope.launch(Dispatchers.Main) {
            delay(MIN_LOADING_THRESHOLD)
            // 只有当500ms后仍然在加载中才显示loading
            if (loadingInProgress) {
               loadingViewVisibleCallback.invoke(true)
            }
        }


    }

    /**
     * 结束加载
     */
    fun finishLoading() {
        loadingInProgress = false
        loadingJob?.cancel()
        // 隐藏loading框
        loadingViewVisibleCallback.invoke(false)
        visibleCallback.invoke(false)
    }
}
