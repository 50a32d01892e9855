/*
 * Start-up entry point: sets up the global WebView state from the config, then wipes the running
 * cache directory.
 */
package com.ralsavex.module.webview.common.init

import com.ralsavex.module.webview.common.constant.CacheFilePaths
import com.ralsavex.module.webview.common.util.FileUtils
import java.io.File

internal object WebViewInitialize {
    fun init(
        config: WebViewConfig
    ) {
        // Global setup runs first; the Boolean from the delete that follows is discarded, so a
        // partial wipe goes unreported.
        WebViewGlobal.init(config)
        // 清除独有的临时目录。
        FileUtils.deleteFileOrDir(File(CacheFilePaths.RUNNING_CACHE))
    }


}
