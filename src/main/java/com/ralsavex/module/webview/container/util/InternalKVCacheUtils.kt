/*
 * Stores strings, booleans, ints and longs in a private SharedPreferences file named
 * "WebContainer". init must run first, because until then the field is null: every setter quietly
 * does nothing and every getter returns its default. Writes go through apply, so they are
 * committed asynchronously.
 */
package com.ralsavex.module.webview.container.util

import android.content.Context
import android.content.SharedPreferences
import androidx.annotation.RestrictTo

/**
 * internal 本地缓存k-v工具
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
internal object InternalKVCacheUtils {

    private var sharedPreferences: SharedPreferences? = null

    fun init(appContext: Context) {
        // Repeated calls keep the first instance, so contexts passed later are ignored.
        if (sharedPreferences == null) {
            sharedPreferences =
                appContext.getSharedPreferences("WebContainer", Context.MODE_PRIVATE)
        }
    }

    fun setString(key: String?, value: String?) {
        sharedPreferences?.edit()?.putString(key, value)?.apply()
    }

    fun setBoolean(key: String?, value: Boolean) {
        sharedPreferences?.edit()?.putBoolean(key, value)?.apply()
    }

    fun setInt(key: String?, value: Int) {
        sharedPreferences?.edit()?.putInt(key, value)?.apply()
    }

    fun setLong(key: String?, value: Long?) {
        sharedPreferences?.edit()?.putLong(key, value!!)?.apply()
    }

    /**
     * The elvis default applies only when init has not run. Otherwise the stored value, or the
     * preferences' own fallback to defaultValue, is returned.
     */
    fun getString(key: String?, defaultValue: String?): String? =
        sharedPreferences?.getString(
            key, defaultValue
        ) ?: defaultValue

    fun getBoolean(key: String?, defaultValue: Boolean): Boolean =
        sharedPreferences?.getBoolean(
            key, defaultValue
        ) ?: defaultValue

    fun getInt(key: String?, defaultValue: Int): Int =
        sharedPreferences?.getInt(key, defaultValue) ?: defaultValue


    fun getLong(key: String?, defaultValue: Long): Long =
        sharedPreferences?.getLong(key, defaultValue) ?: defaultValue
}
