/*
 * Insertion-ordered set of text filter items that works like SearchFilterRequestSet: add refuses
 * incomplete or already deleted items, and replaces a value-equal item only when the new
 * refreshTimestamp is larger. addAll is disabled, so callers must add items one at a time.
 */
package com.ralsavex.module.searchfilter.vo

import androidx.annotation.Keep

import com.ralsavex.module.searchfilter.manager.FilterData
import com.ralsavex.module.warningdialog.WarningDialog

/**
 * des: 文本筛选项使用的 HashSet
 *
 */
@Keep
class SearchFilterTextHashSet : LinkedHashSet<SearchFilterRequestTextItemVo>() {

    /**
     * 删除的选项将被加入到此处
     */
    private val deleteSet: MutableSet<SearchFilterRequestTextItemVo> = HashSet()

    /**
     * 取出哈希相同对象
     */
    private fun get(newVo: SearchFilterRequestTextItemVo): SearchFilterRequestTextItemVo? {
        for (oldVo in this) {
            if (newVo.value == oldVo.value) {
                return oldVo
            }
        }
        return null
    }

    /**
     * 不支持 addAll，必须使用 add
     */
    override fun addAll(elements: Collection<SearchFilterRequestTextItemVo>): Boolean {
        // Reports the unsupported call through WarningDialog's thw and adds nothing.
        WarningDialog.warning()
            .throwable(RuntimeException("addAll not support, please use add"))
            .thw()
        return false
    }

    /**
     * 移除选项并记录为已删除，之后不再加入
     */
    internal fun addDelete(deleteVo: SearchFilterRequestTextItemVo) {
        // 时间戳为 0 时不处理
        if (deleteVo.refreshTimestamp == 0L) {
            return
        }

        // Removing first and then recording the item in deleteSet means any later add with the
        // same value is refused.
        remove(deleteVo)
        deleteSet.add(deleteVo)
    }

    /**
     * 返回请求所需要使用的 Json
     */
    internal fun toRequestJsonString(): String {
        return FilterData.getRequestTextJsonString(this)
    }

    override fun add(newVo: SearchFilterRequestTextItemVo): Boolean {

        // 任何一项为空, 将不加入
        if (newVo.groupName == null || newVo.text == null || newVo.value == null) {
            WarningDialog.warning()
                .throwable(RuntimeException("SearchFilterRequestTextItemVo 存在不能为空的项"))
                .log()
            return false
        }

        // 如果是已经删除，则不加
        if (deleteSet.contains(newVo)) {
            return false
        }

        // 如果不存在，直接加
        if (!contains(newVo)) {
            return super.add(newVo)
        }

        // 找到旧的，判断时间戳是旧还是新
        val old = get(newVo)
        if (newVo.refreshTimestamp > old!!.refreshTimestamp) {
            // Removing and then re-adding moves the newer item to the end of the iteration order,
            // for example when a held stamp of 50 is replaced by 80.
            super.remove(old)
            super.add(newVo)
            return true
        }
        return false
    }
}
