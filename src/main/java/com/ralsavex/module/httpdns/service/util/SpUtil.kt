/*
 * Reads and writes int, long and string values in one private preferences file named
 * "httpdns-service". The file is opened from the application held by Config when the object is
 * first used.
 */
package com.ralsavex.module.httpdns.service.util

import android.content.Context
import android.content.SharedPreferences
import com.ralsavex.module.httpdns.service.config.Config

object SpUtil {
    private val sSharedPreferences: SharedPreferences =
        Config.application.getSharedPreferences("httpdns-service", Context.MODE_PRIVATE)

    @JvmStatic
    fun getInt(key: String?, defValue: Int): Int {
        // Each getter returns defValue when the key is absent.
        return sSharedPreferences.getInt(key, defValue)
    }

    @JvmStatic
    fun getLong(key: String?, defValue: Long): Long {
        return sSharedPreferences.getLong(key, defValue)
    }

    @JvmStatic
    fun getString(key: String?, defValue: String?): String? {
        return sSharedPreferences.getString(key, defValue)
    }

    @JvmStatic
    fun saveInt(key: String?, value: Int) {
        // apply() updates the in-memory values at once and writes to disk asynchronously, without
        // reporting failure.
        sSharedPreferences.edit().putInt(key, value).apply()
    }

    @JvmStatic
    fun saveLong(key: String?, value: Long) {
        sSharedPreferences.edit().putLong(key, value).apply()
    }

    @JvmStatic
    fun saveString(key: String?, value: String?) {
        sSharedPreferences.edit().putString(key, value).apply()
    }
}
