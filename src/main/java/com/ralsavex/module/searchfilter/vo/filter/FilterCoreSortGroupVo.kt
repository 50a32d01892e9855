/*
 * Sort group whose children are sort items, one per child entry, regardless of style. On reset it
 * remembers the child that was selected as reserve. enableReserve later re-selects that child and
 * the group. The group's setSelected override only clears reserve when selecting.
 * getTextWithReserve shows the reserved item's text while one exists.
 */
package com.ralsavex.module.searchfilter.vo.filter

import androidx.annotation.Keep
import com.google.gson.JsonObject
import com.ralsavex.module.searchfilter.utils.getJsonStringOrEmpty
import com.ralsavex.module.searchfilter.vo.filter.FilterViewVo.OriginNameProvider

/**
 * 核心筛选排序组
 *
 */
@Keep
class FilterCoreSortGroupVo(jsonObject: JsonObject) :
    FilterViewGroupVo<FilterCoreSortItemVo>(jsonObject),
    FilterViewVo.SelectedKeyValueCmdProvider,
    OriginNameProvider {
    val menuName: String
    var reserve: FilterCoreSortItemVo? = null

    init {
        menuName = jsonObject.getJsonStringOrEmpty("menuName")
    }

    /**
     * 将重置前保留的排序项重新选中
     */
    fun enableReserve() {
        val reserve = reserve ?: return
        reserve.setSelected(true)
        // super.setSelected is called because the override in this class would not change the
        // group's own state.
        super.setSelected(true)
    }

    override val groupName: String
        get() {
            return originName
        }

    override val originName: String
        get() = menuName

    fun getTextWithReserve(): String? {
        return reserve?.text ?: text
    }

    override val isSelected: Boolean
        get() = super.isSelected

    override fun processChildJsonObject(style: String, childJsonObject: JsonObject) {
        val vo = FilterCoreSortItemVo(childJsonObject)
        child.add(vo)
    }

    override fun setSelected(selected: Boolean) {
        // 不改变组的选中状态，选中时清除保留项
        super.isSelected
        if (selected) reserve = null
    }

    /**
     * Example: with children [A selected, B], reserve becomes A before the parent reset runs, so
     * enableReserve can bring A back later.
     */
    override fun setToUnselected(ignoreSet: Set<String>?) {
        if (ignoreSet?.contains(style) == true) {
            return
        }
        // 重置时重置所有排序
        reserve = null
        setSelected(false)
        for (vo in child) {
            if (vo.isSelected) {
                reserve = vo
                break
            }
        }
        super.setToUnselected(ignoreSet)
    }
}
