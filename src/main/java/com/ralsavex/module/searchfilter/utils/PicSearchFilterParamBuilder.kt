/*
 * Merges a base parameter map, the current business parameters and click items into one map, and
 * serializes it to JSON with Gson. Base entries go in first, so a non-null businessParams replaces
 * any base value under that key. The nested filterModuleServerParamsInput is copied into a new
 * String-keyed map before clickItems is added, so the caller's maps are left unmodified. With
 * every argument null, the result is "{}".
 */
package com.ralsavex.module.searchfilter.utils

import com.google.gson.Gson

/**
 * 拍图搜索筛选参数构建器
 * 
 * 负责构建传递给拍图搜索页面的参数，将筛选数据整合到basePicSearchFilterParam中，
 * 格式：
 * {
 *   "brandId": "0",
 *   "cateIds": "0",
 *   ...
 *   "businessParams": {...},
 *   "filterModuleServerParamsInput": {
 *     ...,
 *     "clickItems": "外层数据"
 *   }
 * }
 */
object PicSearchFilterParamBuilder {
    
    private val gson: Gson by lazy { Gson() }
    
    /**
     * 构建拍图搜索筛选参数JSON字符串
     * 
     * @param basePicSearchFilterParam 基础参数（包含业务参数，其中可能包含filterModuleServerParamsInput）
     * @param businessParams 当前筛选条件里的业务参数（重新赋值到basePicSearchFilterParam的businessParams中）
     * @param clickItems 当前筛选条件里的serverParams外层的数据（放到filterModuleServerParamsInput的clickItems中）
     * @return JSON字符串，如果所有参数都为null或空则返回"{}"
     */
    fun build(
        basePicSearchFilterParam: Map<String, Any?>?,
        businessParams: Map<Any, Any?>?,
        clickItems: Any?
    ): String {
        // 构建整合后的参数Map
        val combinedParams = HashMap<Any, Any?>()
        
        // 1. 将basePicSearchFilterParam合并到combinedParams中
        basePicSearchFilterParam?.let {
            combinedParams.putAll(it)
        }
        
        // 2. 将businessParams参数重新赋值到combinedParams的businessParams字段中
        businessParams?.let {
            combinedParams["businessParams"] = it
        }
        
        // 3. 复制已有的 filterModuleServerParamsInput，用于添加 clickItems

        // 使用 try-catch 确保在解析失败时不会崩溃
        val newFilterModuleServerParamsInput = try {
            val input = combinedParams["filterModuleServerParamsInput"]
            // A missing or non-map value yields an empty map. If clickItems is also null, the
            // write below is skipped and a non-map base value stays as it was.
            if (input is Map<*, *>) {
                // 直接转换为String-keyed map，如果key不是String则转为String
                val stringKeyMap = input.entries.associate { (k, v) -> (k?.toString() ?: "") to v }
                HashMap(stringKeyMap)
            } else {
                HashMap<String, Any?>()
            }
        } catch (e: Exception) {
            // 如果解析失败，创建新的空Map
            HashMap<String, Any?>()
        }
        
        // 4. 将当前筛选条件里的serverParams外层的数据放到clickItems中
        clickItems?.let {
            newFilterModuleServerParamsInput["clickItems"] = it
        }

        // 5. 仅在有数据时写入 filterModuleServerParamsInput
        if (newFilterModuleServerParamsInput.isNotEmpty()) {
            combinedParams["filterModuleServerParamsInput"] = newFilterModuleServerParamsInput
        }

        return gson.toJson(combinedParams)
    }
}
