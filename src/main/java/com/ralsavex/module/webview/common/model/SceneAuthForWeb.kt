/*
 * Plain holder of three nullable strings for a scene permission check, kept by @Keep so
 * serialization sees the names.
 */
package com.ralsavex.module.webview.common.model

import androidx.annotation.Keep

/**
 * 场景权限校验，提供给H5的数据格式
 *
 */
@Keep
class SceneAuthForWeb {
    var authAlertContent: String? = null
    var authScene: String? = null
    var authSceneName: String? = null
}
