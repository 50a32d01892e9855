/*
 * Groups quick-filter item groups under a menu name, accepting only children with style 116. It
 * also reads an animation type and a corner badge image from JSON. Cloning copies this object and
 * then swaps in a list of per-item clones, so the copy holds its own item groups.
 */
package com.ralsavex.module.searchfilter.vo.filter

import androidx.annotation.Keep

import com.google.gson.JsonObject
import com.ralsavex.module.searchfilter.utils.getJsonStringOrEmpty
import com.ralsavex.module.searchfilter.utils.getJsonStringOrNull
import com.ralsavex.module.searchfilter.vo.ISearchFilterQuickMenuBtnVo

/**
 * 快筛菜单分组
 */
@Keep
class FilterQuickMenuGroupVo(jsonObject: JsonObject) :
    FilterViewGroupVo<FilterQuickItemGroupVo>(jsonObject), ISearchFilterQuickMenuBtnVo,
    FilterViewVo.SelectedKeyValueCmdProvider, FilterViewVo.OriginNameProvider, Cloneable {

    override val groupName: String
        get() = menuName

    override val originName: String
        get() = menuName

    override val menuName = jsonObject.getJsonStringOrEmpty("menuName")

    /**
     * 展示动画类型标志
     */
    val showAnimationType = jsonObject.getJsonStringOrNull("showAnimationType")

    /**
     * 角标 rtImgCornermark
     */
    val rtImgCornermark = jsonObject.getJsonStringOrNull("rtImgCornermark")

    /**
     * 深拷贝子项列表
     */
    private fun deepCloneChildList(): MutableList<FilterQuickItemGroupVo> {
        val size = child.size
        val list = ArrayList<FilterQuickItemGroupVo>(size)
        for (i in 0 until size) {
            val filter = child[i]
            // Each item clone re-parses that item's JSON, so state set after parsing does not
            // carry over.
            list.add(filter.clone())
        }
        return list
    }

    override fun processChildJsonObject(style: String, childJsonObject: JsonObject) {
        // Children with other styles are dropped without notice.
        if (style == "116") {
            child.add(FilterQuickItemGroupVo(childJsonObject))
        }
    }

    @Throws(CloneNotSupportedException::class)
    override fun clone(): FilterQuickMenuGroupVo {
        val vo = super.clone() as FilterQuickMenuGroupVo
        // Replacing child after super.clone gives the copy its own list of newly built item
        // groups.
        vo.child = deepCloneChildList()
        return vo
    }
}
