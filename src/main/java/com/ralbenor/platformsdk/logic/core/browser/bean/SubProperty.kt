/*
 * Pairs a subtype with a subparameter and reports when either is missing.
 */
package com.ralbenor.platformsdk.logic.core.browser.bean

import android.text.TextUtils

data class SubProperty(
        //subtype	子类别
        // 1=渠道特参（UMS，没有其他类型我们回传三方的参数留空）
        val subtype: Int?,
        //subparameter	子参数
        // 1=uuid
        // 2=imei
        val subparameter: String?
) {
    fun isNull(): Boolean {
        // TextUtils.isEmpty treats null and "" alike, so both count as missing.
        return subtype == null || TextUtils.isEmpty(subparameter)
    }
}
