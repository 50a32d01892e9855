/*
 * Serves A/B test values by key and pins each value the first time it is resolved with fixing on,
 * so later reads in the process return the same string. Keys are lowercased with the default
 * locale. Values come from the "abtest_sp" preferences file, or else from a registered item's
 * default, and a non-null caller default replaces either. All resolving and pinning run under one
 * lock, and the preferences are opened on first use.
 */
package com.ralsavex.base.abtest

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.util.Log

import com.ralsavex.util.impl.UtilGetter

import java.util.Collections
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap

@SuppressLint("StaticFieldLeak")
object ImmutableABTestManager {
    private var preferences: SharedPreferences? = null

    @Volatile
    private var initialized = false

    // 存储已固定值的集合
    private val fixedValues = ConcurrentHashMap<String, String>()

    /**
     * Marks which keys are pinned; fixedValues holds "" for a key pinned to null, so membership
     * here is what counts.
     */
    private val fixedKeys = Collections.newSetFromMap(ConcurrentHashMap<String, Boolean>())

    // 用于同步
    private val lock = Any()

    private val testItems = ConcurrentHashMap<String, ABTestItem>()
    private val registeredItems = ConcurrentHashMap<String, ABTestItem>()

    data class ABTestItem(
            val key: String,
            val defaultValue: String?
    )

    private fun checkInitialized() {
        if (!initialized) {
            Log.e("ImmutableABTestManager", "ABTestConfigManager not initialized!")
        }
    }

    private fun fixValue(key: String, value: String?) {
        checkInitialized()
        val realKey = key.lowercase(Locale.getDefault())
        synchronized(lock) {
            val currentValue = fixedValues[realKey]
            // Fixing a key again with the same value only logs; a different value overwrites the
            // pinned one.
            if (fixedKeys.contains(realKey) && currentValue == value) {
                Log.v("ImmutableABTestManager", "AB value for $realKey already fixed to ${value ?: "null"}, skipping")
                return
            }
            // A null value is stored as "", so a key pinned to null later reads back as "".
            fixedValues[realKey] = value ?: ""
            fixedKeys.add(realKey)
        }
    }

    /**
     * Resolves with no caller default and pins the result.
     */
    fun getValue(key: String?): String {
        return getValueWithDefault(key, null)
    }
    fun getValueWithDefault(key: String?, defaultValue: String?):String {
        return resolveValue(key, defaultValue, true)
    }
    /**
     * With fix false the value is not pinned, so a later call can return something else if the
     * preferences change.
     */
    fun resolveValue(key: String?,defaultValue: String?, fix:Boolean): String {
        if (key == null) {
            Log.i("ImmutableABTestManager", "Attempted to get AB value with null key!")
            // A null key returns "" and pins nothing.
            return ""
        }

        checkInitialized()
        val realKey = key.lowercase(Locale.getDefault())
        synchronized(lock) {
            // Example: a first getValue("Color") pins "color"; after that this branch answers
            // every read even if the preferences are changed.
            if (fixedKeys.contains(realKey)) {
                // 已固定,直接返回
                val value = fixedValues[realKey]
                Log.v("ImmutableABTestManager", "Using already fixed AB value for $realKey: ${value ?: "null"}")
                return value ?: ""
            }
            var value: String? = null
            if (preferences == null) {
                // Opened through UtilGetter.getAppUtil().applicationContext on the first lookup
                // that is not yet pinned.
                preferences = UtilGetter.getAppUtil().applicationContext.getSharedPreferences("abtest_sp", Context.MODE_PRIVATE)
            }
            preferences?.let{
                (it.getString(realKey,"__FIXED_NULL__")).let{
                    // getString returns the sentinel only when the key is absent, so a stored
                    // value always wins over testItems' default, which is null when no item is
                    // registered.
                    value = if(it == "__FIXED_NULL__"){
                        //存储中无值时使用注册的默认值(兜底)
                        testItems[realKey]?.defaultValue
                    } else{
                        it
                    }
                }
            }

            // Example: if preferences hold "blue" and defaultValue is "red", then "red" is
            // returned and, with fix true, pinned.
            defaultValue?.let{
                Log.i("ImmutableABTestManager", "Fixed AB value from mock for $realKey: "+"${value ?: "null"}")
                value = defaultValue
            }
            if(fix) {
                fixValue(realKey, value)
                Log.i("ImmutableABTestManager", "Fixed AB value  for $realKey: ${value ?: "null"}")
            } else {
                Log.i("ImmutableABTestManager", "get AB value  for $realKey: ${value ?: "null"}")
            }

            return value ?: ""
        }
    }

    fun hasItem(key: String?): Boolean {
        // Checks only the registered items in testItems, not whether a value has been pinned.
        return testItems.containsKey(key)
    }
}
