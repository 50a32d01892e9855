/*
 * Reads the app's version name from the package manager and caches it in a process-wide field. The
 * lookup runs again whenever the cached value is null or blank, for example after an earlier
 * failure or a null context.
 */
package com.ralsavex.module.webview.container.util

import android.content.Context
import androidx.annotation.RestrictTo

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
internal object InternalAppUtils {
    private var appVersionName: String? = null

    fun getAppVersionName(context: Context?): String? {
        if (appVersionName.isNullOrBlank()) {
            try {
                appVersionName = context?.packageManager?.getPackageInfo(
                    context.packageName,
                    0
                )?.versionName
            } catch (e: Throwable) {

            }
        }
        return appVersionName
    }
}
