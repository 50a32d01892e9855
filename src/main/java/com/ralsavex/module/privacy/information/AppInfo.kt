package com.ralsavex.module.privacy.information

import android.content.Context
import android.content.pm.PackageManager

/**
 * Information about the app.
 * 应用相关的信息
 *
 */
internal object AppInfo {

    /**
     * The name of the app.
     * 应用的名称
     */
    private var appName: String? = null

    /**
     * Get the name of the app.
     * 获取应用的名称
     */
    fun getAppName(context: Context): String {
        // Only a non-empty name is cached, so a failed or empty lookup is retried on the next
        // call.
        if (appName.isNullOrEmpty()) {
            try {
                context.packageManager.let {
                    appName =
                        it.getPackageInfo(context.packageName, 0).applicationInfo!!.loadLabel(it)
                            .toString()
                }
            } catch (t: Throwable) {
                t.printStackTrace()
            }
        }
        // A lookup that never succeeded yields an empty string, never null.
        return appName ?: ""
    }
}
