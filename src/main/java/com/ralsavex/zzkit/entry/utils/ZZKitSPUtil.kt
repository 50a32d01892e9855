package com.ralsavex.zzkit.entry.utils

import android.content.Context
import android.content.SharedPreferences
import com.ralsavex.zzkit.entry.ZZKitEnv

/**
 * The debug kit's stored switches, kept across starts.
 */
object ZZKitSPUtil {
    private val prefs: SharedPreferences
        get() = ZZKitEnv.app.getSharedPreferences("zzkit_sp", Context.MODE_PRIVATE)

    fun getBoolean(key: String, defValue: Boolean): Boolean = prefs.getBoolean(key, defValue)

    fun putBoolean(key: String, value: Boolean) {
        prefs.edit().putBoolean(key, value).apply()
    }
}
