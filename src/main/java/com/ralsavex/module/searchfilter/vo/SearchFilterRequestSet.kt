/*
 * Hash set of request items, keyed by value, that filters what it accepts: items without a key or
 * already deleted are refused, and an item equal to a held one replaces it only with a newer
 * refreshTimestamp. addDelete records each removal in deleteSet, so the removal lasts for this set
 * instance.
 */
package com.ralsavex.module.searchfilter.vo

import androidx.annotation.Keep

import com.ralsavex.module.searchfilter.manager.FilterData

/**
 * des:
 * 筛选项通过本类进行修饰
 *
 */
@Keep
class SearchFilterRequestSet : HashSet<SearchFilterRequestItemVo>() {

    companion object {
        private const val serialVersionUID = 9151961481761447370L
    }

    /**
     * 删除的选项将被加入到此处
     */
    private val deleteSet: MutableSet<SearchFilterRequestItemVo> = HashSet()

    /**
     * 取出哈希相同对象
     */
    private fun get(newVo: SearchFilterRequestItemVo): SearchFilterRequestItemVo? {
        // Scans for the stored instance with the same value, using the same test as equals.
        for (oldVo in this) {
            if (newVo.value == oldVo.value) {
                return oldVo
            }
        }
        return null
    }

    /**
     * addAll 从新设计必须使用带时间戳的方法
     */
    override fun addAll(elements: Collection<SearchFilterRequestItemVo>): Boolean {
        // Routes each element through add so every filtering rule applies; returns true if any
        // single add changed the set.
        var change = false
        elements.forEach {
            if (add(it)) change = true
        }
        return change
    }

    /**
     * 移除选项并记录为已删除，之后不再加入
     */
    internal fun addDelete(deleteVo: SearchFilterRequestItemVo) {
        // 时间戳为 0 时不处理
        if (deleteVo.refreshTimestamp == 0L) {
            return
        }
        remove(deleteVo)
        deleteSet.add(deleteVo)
    }

    /**
     * 返回请求所需要使用的 Json
     */
    @JvmOverloads
    fun toRequestJsonString(returnNullIfEmpty: Boolean = true): String? {
        return toRequestMap().toRequestJsonString(returnNullIfEmpty)
    }

    /**
     * 转为接口所需要的类型
     */
    fun toRequestMap() : SearchFilterRequestMap {
        return FilterData.getSearchFilterRequestMap(this)
    }

    override fun add(newVo: SearchFilterRequestItemVo): Boolean {
        if (newVo.key == null) {
            return false
        }

        // 如果是已经删除，则不加
        if (deleteSet.contains(newVo)) {
            return false
        }

        // 不存在，直接加
        if (!contains(newVo)) {
            return super.add(newVo)
        }

        // 存在，更新时间戳新则更新
        val old = get(newVo)
        // With a held stamp of 100 and a new stamp of 200, the old item is replaced and true is
        // returned; equal stamps keep the old item. The remove must come first because super.add
        // ignores an element equal to one already present.
        if (newVo.refreshTimestamp > old!!.refreshTimestamp) {
            super.remove(old)
            super.add(newVo)
            return true
        }
        return false
    }
}
