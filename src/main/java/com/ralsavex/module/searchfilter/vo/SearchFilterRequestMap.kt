/*
 * Maps a key to its SearchFilterRequestSet in insertion order, and adds a deep comparison and JSON
 * conversion through FilterData.
 */
package com.ralsavex.module.searchfilter.vo

import com.ralsavex.module.searchfilter.manager.FilterData

/**
 * des:
 * 筛选项通过本类进行修饰
 *
 */
class SearchFilterRequestMap : LinkedHashMap<String, SearchFilterRequestSet>() {


    companion object {
        fun isMapDeepEqual(mapA: SearchFilterRequestMap?, mapB: SearchFilterRequestMap?): Boolean {
            // 判空
            if (mapA == null && mapB == null) {
                return true
            }
            if (mapA == null || mapB == null) {
                return false
            }

            // 判 Map 是否相等
            if (mapA != mapB) {
                return false
            }
            for ((key, aRequestVos) in mapA) {
                val bRequestVo = mapB[key] ?: return false
                // 相等的选项还需比较补充信息
                for (aRequestVo1 in aRequestVos) {
                    for (bRequestVo1 in bRequestVo) {
                        if ((aRequestVo1 == bRequestVo1
                                        && aRequestVo1?.supplement != bRequestVo1.supplement)) {
                            return false
                        }
                    }
                }
            }
            return true
        }
    }

    /**
     * 返回请求所需要使用的 Json
     */
    @JvmOverloads
    fun toRequestJsonString(returnNullIfEmpty: Boolean = true): String? {
        // With the default flag an empty map yields null instead of calling FilterData.
        if (returnNullIfEmpty && this.isEmpty()) {
            return null
        }
        return FilterData.getRequestMapJsonString(this)
    }
}
