/*
 * Holds optional device conditions, checked against the running app version, SDK level, brand and
 * model.
 */
package com.ralsavex.module.webview.prerender

import android.content.Context
import android.os.Build

import androidx.annotation.Keep
import androidx.annotation.RestrictTo

import com.ralsavex.module.webview.container.util.InternalAppUtils

/**
 * Description: 条件匹配配置
 *
 */
@Keep
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
class DeviceConstraints constructor(
    val appVer: String? = null,
    val osVer: String? = null,
    val brand: String? = null,
    val model: String? = null
) {

    /**
     * A null or empty field matches any device. Fields that are set must all match. Brand and
     * model ignore case, and osVer must equal the SDK integer as text, e.g. "30".
     */
    fun isMatch(context: Context): Boolean {
        return (appVer.isNullOrEmpty() || InternalAppUtils.getAppVersionName(context) == appVer)
            && (osVer.isNullOrEmpty() || osVer == Build.VERSION.SDK_INT.toString())
            && (brand.isNullOrEmpty() || brand.equals(Build.BRAND, ignoreCase = true))
            && (model.isNullOrEmpty() || model.equals(Build.MODEL, ignoreCase = true))
    }

    /**
     * True if at least one field is set, because an all-empty constraint would match every device.
     */
    fun isValid(): Boolean {
        return appVer.isNullOrEmpty().not() ||
            osVer.isNullOrEmpty().not() ||
            brand.isNullOrEmpty().not() ||
            model.isNullOrEmpty().not()
    }
}
