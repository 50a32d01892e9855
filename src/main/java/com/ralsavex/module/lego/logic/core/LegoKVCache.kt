/*
 * Wraps one named SharedPreferences file as typed getters and setters and logs each write through
 * the given Logger. The preferences are opened lazily on the first get or save. Every save commits
 * synchronously, so once it returns, a later get sees the new value.
 */
package com.ralsavex.module.lego.logic.core

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences

import com.ralsavex.module.lego.logic.logger.Logger

class LegoKVCache(context: Context, sharedName: String, private val logger: Logger) {

    private val tag = Logger.makeLogTag(LegoKVCache::class.java)

    /**
     * Lazy, so constructing the cache does no disk work; the file is opened in MODE_PRIVATE on
     * first access and reused afterwards.
     */
    private val sp: SharedPreferences by lazy {
        context.getSharedPreferences(sharedName, Context.MODE_PRIVATE)
    }

    /**
     * A missing key reads as false here, and as 0 in getInt and getLong; getStringWithValue
     * instead returns the caller's defaultValue.
     */
    fun getBoolean(context: Context, key: String?): Boolean {
        return sp.getBoolean(key, false)
    }

    fun getInt(context: Context, key: String?): Int {
        return sp.getInt(key, 0)
    }

    fun getLong(context: Context, key: String?): Long {
        return sp.getLong(key, 0)
    }

    fun getStringWithValue(context: Context, key: String?, defaultValue: String?): String? {
        return sp.getString(key, defaultValue)
    }

    /**
     * commit blocks the calling thread until the value is written; the SuppressLint annotation
     * silences the lint warning that prefers apply.
     */
    @SuppressLint("ApplySharedPref")
    fun saveBoolean(context: Context, key: String?, value: Boolean) {
        logger.d(tag, "saveBoolean %s = %b ", key, value);

        val editor = sp.edit()
        editor.putBoolean(key, value)
        editor.commit()
    }

    @SuppressLint("ApplySharedPref")
    fun saveInt(context: Context, key: String?, value: Int) {
        logger.d(tag, "saveInt %s = %d ", key, value);
        val editor = sp.edit()
        editor.putInt(key, value)
        editor.commit()
    }

    @SuppressLint("ApplySharedPref")
    fun saveLong(context: Context, key: String?, value: Long) {
        logger.d(tag, "saveLong  %s = %d ", key, value);
        val editor = sp.edit()
        editor.putLong(key, value)
        editor.commit()
    }

    @SuppressLint("ApplySharedPref")
    fun saveString(context: Context, key: String?, value: String?) {
        logger.d(tag, "saveString %s = %s ", key, value);
        val editor = sp.edit()
        editor.putString(key, value)
        editor.commit()
    }
}
