package com.ralsavex.module.webview.common.ability.app.scan

/**
 * 二维码扫码策略提供者
 * 管理全局扫码策略和 WebView 级别的策略映射
 *
 */
object QRCodeScanStrategyProvider {

    // 全局默认策略
    @Volatile
    private var globalStrategy: IQRCodeScanStrategy = DefaultQRCodeScanStrategy()

    // WebView 级别的策略映射（使用 WebView 的唯一标识作为 key）
    private val webViewStrategies = mutableMapOf<String, IQRCodeScanStrategy>()

    /**
     * 设置全局扫码策略
     */
    @JvmStatic
    fun setGlobalStrategy(strategy: IQRCodeScanStrategy) {
        // globalStrategy is @Volatile, so a replacement is seen by other threads without locking.
        globalStrategy = strategy
    }

    /**
     * 获取全局扫码策略
     */
    @JvmStatic
    fun getGlobalStrategy(): IQRCodeScanStrategy {
        return globalStrategy
    }

    /**
     * 为指定 WebView 设置专属扫码策略
     * @param webViewId WebView 的唯一标识
     * @param strategy 扫码策略
     */
    @JvmStatic
    fun setStrategyForWebView(webViewId: String, strategy: IQRCodeScanStrategy) {
        // The map is a plain mutable map, so every read and write holds this lock.
        synchronized(webViewStrategies) {
            webViewStrategies[webViewId] = strategy
        }
    }

    /**
     * 获取指定 WebView 的扫码策略
     * 优先返回 WebView 专属策略，否则返回全局策略
     * @param webViewId WebView 的唯一标识（可传 null 使用全局策略）
     */
    @JvmStatic
    fun getStrategy(webViewId: String?): IQRCodeScanStrategy {
        // A null id skips the lock and always returns the global strategy.
        if (webViewId == null) {
            return globalStrategy
        }
        synchronized(webViewStrategies) {
            // If no per-WebView strategy is set, the current global strategy is returned. Entries
            // stay until they are removed or cleared, so callers should remove them when the
            // WebView goes away.
            return webViewStrategies[webViewId] ?: globalStrategy
        }
    }

    /**
     * 移除 WebView 的专属策略
     * @param webViewId WebView 的唯一标识
     */
    @JvmStatic
    fun removeStrategyForWebView(webViewId: String) {
        synchronized(webViewStrategies) {
            webViewStrategies.remove(webViewId)
        }
    }

    /**
     * 清空所有 WebView 专属策略
     */
    @JvmStatic
    fun clearAllWebViewStrategies() {
        synchronized(webViewStrategies) {
            webViewStrategies.clear()
        }
    }
}
