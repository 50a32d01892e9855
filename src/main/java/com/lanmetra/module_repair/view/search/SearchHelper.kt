/*
 * Keeps the repair search history as one JSON string in MMKV under
 * RepairKeyConstants.getSearchHistoryKey(). addToHistory reads that string, drops entries with the
 * same model_name, puts the new bean first, keeps at most eight and writes the result back;
 * loadHistory only parses the string, and clearHistory overwrites it with null.
 */
package com.lanmetra.module_repair.view.search

import com.lanmetra.module_repair.common.RepairKeyConstants
import com.lanmetra.module_repair.entity.RepairSearchContract
import com.lanmetra.module_repair.entity.RepairSearchHistoryInfo
import com.ralbenor.platformsdk.util.JsonUtils
import com.ralbenor.platformsdk.util.MMKVUtil

object SearchHelper {
    /** 插入搜索记录项 */
    fun addToHistory(bean: RepairSearchContract.RepairSearchBean): RepairSearchHistoryInfo? {
        // If there is no stored history, or it parses to null, an empty RepairSearchHistoryInfo is
        // used instead, so the first search still gets saved.
        val currentInfo = JsonUtils.fromJson(MMKVUtil.getString(RepairKeyConstants.getSearchHistoryKey()), RepairSearchHistoryInfo::class.java) ?: RepairSearchHistoryInfo()

        if (currentInfo.list.isNullOrEmpty()) {
            currentInfo.list = mutableListOf()
        }
        //去重处理，排除重复数据
        val filterList = currentInfo.list?.filter { it.model_name != bean.model_name }?.toMutableList()

        // 将最新的搜索记录放到队列头部
        filterList?.add(0, bean)
        // 最多只保留8条搜索记录数据
        currentInfo.list = filterList?.take(8)?.toMutableList()


        // 写入新的搜索记录
        MMKVUtil.putString(RepairKeyConstants.getSearchHistoryKey(), JsonUtils.toJson(currentInfo))

        return currentInfo
    }

    /** 清除历史搜索记录 */
    fun clearHistory() {
        MMKVUtil.putString(RepairKeyConstants.getSearchHistoryKey(), null)
    }

    /** 获取搜索历史记录 */
    fun loadHistory(): RepairSearchHistoryInfo? {
        return JsonUtils.fromJson(MMKVUtil.getString(RepairKeyConstants.getSearchHistoryKey()), RepairSearchHistoryInfo::class.java)
    }
}
