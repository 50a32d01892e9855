/*
 * Holds one height ruler. The allowed range and an optional preselected height come from the JSON,
 * and user edits are kept as a temporary height plus an operated flag. setTempHeight and
 * clearTempOperation record each edit and stamp stateChangeTimestamp. The two load methods then
 * read this state and add either a selected entry or a delete entry to the request set and to the
 * text set. Until the first edit, the preselected height is reported instead.
 */
package com.ralsavex.module.searchfilter.vo.filter

import androidx.annotation.Keep

import com.google.gson.JsonObject
import com.ralsavex.module.searchfilter.vo.SearchFilterRequestItemVo
import com.ralsavex.module.searchfilter.vo.SearchFilterRequestSet
import com.ralsavex.module.searchfilter.vo.SearchFilterRequestTextItemVo
import com.ralsavex.module.searchfilter.vo.SearchFilterTextHashSet

/**
 * 快筛用的身高标尺
 * 负责处理身高选择操作
 */
@Keep
class FilterQuickHeightRulerVo(
    jsonObject: JsonObject
) : FilterViewVo(jsonObject),
    FilterViewVo.SelectedKeyValueCmdProvider, Cloneable {

    /**
     * A missing or non-integer value falls back to 130 here and to 200 for maxHeight.
     */
    val minHeight: Int = jsonObject.run { get("minValue")?.asString }?.toIntOrNull() ?: 130 // 最小身高
    val maxHeight: Int = jsonObject.run { get("maxValue")?.asString }?.toIntOrNull() ?: 200 // 最大身高
    /**
     * An absent value, a JSON null, a non-integer or a value of zero or less all become null, so a
     * stored value is always above zero. For example, "0" gives null and "175" gives 175.
     */
    val selectedHeight: Int? =
        jsonObject.run { get("selectedText")?.takeIf { !it.isJsonNull }?.asString }?.toIntOrNull().run { if ((this ?: 0) <= 0) null else this } // 已经选中的身高

    // 操作状态字段，操作标尺后才会修改该值
    var tempHeight: Int? = null // 操作的临时值 三种值：操作后的身高、删除（null）、不操作（null）
        private set
    var hasUserEverOperated = false // 是否操作过标尺，操作后三种值：true、true、false
        private set

    /**
     * This is the ruler's start position: the preselection if there is one, otherwise the integer
     * midpoint of the range. For example, 130 and 200 give 165, and 131 and 200 also give 165.
     */
    fun getInitialHeight() = selectedHeight ?: (minHeight + maxHeight) / 2

    /**
     * The > 0 check repeats what construction already ensures, so this is true exactly when
     * selectedHeight is non-null.
     */
    fun hasSelectedValue() = selectedHeight != null && selectedHeight > 0

    fun setTempHeight(height: Int) {
        tempHeight = height
        hasUserEverOperated = true
        stateChangeTimestamp = System.currentTimeMillis()
    }

    /**
     * Clearing counts as an edit, unlike never touching the ruler. After a clear, the load methods
     * emit delete entries instead of falling back to selectedHeight.
     */
    fun clearTempOperation() {
        tempHeight = null
        hasUserEverOperated = true
        stateChangeTimestamp = System.currentTimeMillis()
    }

    override fun refreshSelectType(types: Set<String>) {
        super.refreshSelectType(types)
    }

    /**
     * There are three outcomes. An edit with a height adds that height as the supplement. An edit
     * followed by a clear adds a delete entry. An unedited ruler adds selectedHeight only when one
     * is present, and otherwise adds nothing.
     */
    override fun loadSelectedKeyValueCmd(set: SearchFilterRequestSet) {
        // 根据操作状态生成请求参数
        if (hasUserEverOperated) {
            // 已操作过的情况
            val supplementValue = if (tempHeight == null) "" else tempHeight.toString()

            if (tempHeight == null) {
                // 不变（被删除）
                set.addDelete(
                    SearchFilterRequestItemVo.Builder(this, stateChangeTimestamp)
                        .setType(type)
                        .setSupplement(supplementValue)
                        .build()
                )
            } else {
                // 选中
                set.add(
                    SearchFilterRequestItemVo.Builder(this, stateChangeTimestamp)
                        .setType(type)
                        .setSupplement(supplementValue)
                        .build()
                )
            }
        } else {
            // 未操作过，使用已选择值作为请求参数
            if (selectedHeight != null && selectedHeight > 0) {
                // This entry is built without stateChangeTimestamp, unlike the entries in the
                // edited branches.
                set.add(
                    SearchFilterRequestItemVo.Builder(this)
                        .setType(type)
                        .setSupplement(selectedHeight.toString())
                        .build()
                )
            }
        }
    }

    override fun loadSelectedText(groupName: String?, set: SearchFilterTextHashSet) {
        // 根据操作状态生成显示文本
        if (hasUserEverOperated) {
            if (tempHeight == null) {
                // 不变（被删除）
                set.addDelete(
                    SearchFilterRequestTextItemVo.Builder(
                        groupName, null, value, selectType, stateChangeTimestamp
                    )
                        .setType(type)
                        .build()
                )
            } else {
                // 选中
                set.add(
                    SearchFilterRequestTextItemVo.Builder(
                        groupName, tempHeight.toString(), value, selectType, stateChangeTimestamp
                    )
                        .setType(type)
                        .build()
                )
            }
        } else {
            // 未操作过，使用已选择值作为显示文本
            if (selectedHeight != null && selectedHeight > 0) {
                set.add(
                    SearchFilterRequestTextItemVo.Builder(
                        groupName, selectedHeight.toString(), value, selectType, stateChangeTimestamp
                    )
                        .setType(type)
                        .build()
                )
            } else {
                // Unlike the request path, an unedited ruler with no preselection still adds a
                // delete text entry.
                set.addDelete(
                    SearchFilterRequestTextItemVo.Builder(
                        groupName, null, value, selectType, stateChangeTimestamp
                    )
                        .setType(type)
                        .build()
                )
            }
        }
    }

    @Throws(CloneNotSupportedException::class)
    public override fun clone(): FilterQuickHeightRulerVo {
        return super.clone() as FilterQuickHeightRulerVo
    }
}
