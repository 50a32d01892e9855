/*
 * Stores simple typed values in one private SharedPreferences file named WebContainer. init must
 * run before any getter or setter, because each one dereferences the preferences with !! and
 * throws NullPointerException until then.
 */
package com.ralsavex.module.webview.container.util

import android.content.Context
import android.content.SharedPreferences

/**
 * 描述：简单的 key-value 缓存
 */
object KVCacheUtils {


    private var sharedPreferences: SharedPreferences? = null

    fun init(appContext: Context) {
        // Later calls are ignored, so the first context passed decides the store.
        if (sharedPreferences == null) {
            sharedPreferences = appContext.getSharedPreferences("WebContainer", Context.MODE_PRIVATE)
        }
    }

    fun getBoolean(key: String?, defaultValue: Boolean): Boolean {
        return sharedPreferences!!.getBoolean(key, defaultValue)
    }

    fun setBoolean(key: String?, value: Boolean) {
        // apply writes to disk in the background, but getters see the new value at once.
        sharedPreferences!!.edit().putBoolean(key, value).apply()
    }

    fun getInt(key: String?, defaultValue: Int): Int {
        return sharedPreferences!!.getInt(key, defaultValue)
    }

    fun setInt(key: String?, value: Int) {
        sharedPreferences!!.edit().putInt(key, value).apply()
    }

    fun getLong(key: String?, defaultValue: Long): Long {
        return sharedPreferences!!.getLong(key, defaultValue)
    }

    fun setLong(key: String?, value: Long?) {
        // A null value throws NullPointerException here even though the parameter is nullable.
        sharedPreferences!!.edit().putLong(key, value!!).apply()
    }

    fun getString(key: String?, defaultValue: String?): String? {
        return sharedPreferences!!.getString(key, defaultValue)
    }

    fun setString(key: String?, value: String?) {
        sharedPreferences!!.edit().putString(key, value).apply()
    }

}
