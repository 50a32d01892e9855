/*
 * Shared base for picker helpers: exposes the context's package manager, an intent-resolution
 * check, and an overridable availability gate limited by API level and device brand.
 */
package com.ralsavex.module.picker

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build

import com.ralsavex.module.coreutils.impl.UtilExport

import java.util.Locale

abstract class BasePickerHelper(
    protected val context: Context
) {

    protected val packageManager: PackageManager
        get() = context.packageManager

    protected fun checkAvailable(intent: Intent, flags: Int? = null): Boolean {
        // Non-null flags go to resolveActivity with those flags; null uses Intent.resolveActivity
        // instead.
        return flags?.let {
            packageManager.resolveActivity(intent, it) != null
        } ?: (intent.resolveActivity(packageManager) != null)
    }

    // 仅 Android 13 及以上的部分品牌可用
    open fun isAvailable(): Boolean {
        if (Build.VERSION.SDK_INT >= 33) {
            // Lowercased with Locale.ROOT so the match ignores case and the device locale.
            val brand = UtilExport.DEVICE.brand.lowercase(Locale.ROOT)
            if (brand == "xiaomi" || brand == "redmi" || brand == "oppo" || brand == "vivo" || brand == "honor") {
                return true
            }
        }
        return false
    }

}
