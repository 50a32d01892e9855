/*
 * Reads the QA tool sort order, a JSON array of strings kept in private shared preferences, as a
 * list of strings. loadSortConfig turns a missing or unparsable value into an empty list.
 */
package com.ralsavex.zzkit.core.sort

import android.content.Context
import org.json.JSONArray

object QAToolSortConfig {
    @JvmStatic
    fun parseJsonList(json: String?): List<String>? {
        if (json.isNullOrEmpty()) {
            return null
        }
        return try {
            val jsonArray = JSONArray(json)
            val list: MutableList<String> = ArrayList<String>()
            for (i in 0 until jsonArray.length()) {
                list.add(jsonArray.optString(i))
            }
            list
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
            null
        }
    }

    @JvmStatic
    fun loadSortConfig(context: Context): List<String> {
        val configStr = context.applicationContext
            .getSharedPreferences("zzkit_qa_tool", Context.MODE_PRIVATE)
            .getString("zz_qa_tool_sort_config", null) ?: return emptyList()
        val config = parseJsonList(configStr)
        return config ?: emptyList()
    }
}
