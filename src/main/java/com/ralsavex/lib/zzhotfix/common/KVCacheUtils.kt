/*
 * Keeps strings in a private SharedPreferences file; init must run before getString or putString2,
 * whose !! throws otherwise.
 */
package com.ralsavex.lib.zzhotfix.common

import android.content.Context
import android.content.SharedPreferences

object KVCacheUtils {
    private var preferences: SharedPreferences? = null

    fun init(appContext: Context) {
        if (preferences == null) {
            preferences = appContext.getSharedPreferences("ZZHotfix", Context.MODE_PRIVATE)
        }
    }

    fun getString(key: String?, defaultValue: String?) = preferences!!.getString(key, defaultValue)

    fun putString2(key: String?, value: String?) {
        // apply writes in the background, so getString sees the value at once but it may not be on
        // disk yet.
        preferences!!.edit().putString(key, value).apply()
    }
}
