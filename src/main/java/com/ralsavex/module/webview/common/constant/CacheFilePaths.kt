package com.ralsavex.module.webview.common.constant

import com.ralsavex.module.webview.container.WebContainer

/**
 * 缓存文件存储路径
 */
object CacheFilePaths {

    /**
     * 运行缓存目录，优先使用外部缓存目录
     */
    val RUNNING_CACHE =
        (WebContainer.application().externalCacheDir?.absolutePath
            ?: WebContainer.application().cacheDir.absolutePath) + "/JsContainer/RunningCache"

}
