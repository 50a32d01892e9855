package com.ralsavex.module.webview.prerender

import androidx.annotation.RestrictTo

/**
 * 场景, 暂时由其类型 [type] 区分
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
sealed class Scene(val type: String) {
}
