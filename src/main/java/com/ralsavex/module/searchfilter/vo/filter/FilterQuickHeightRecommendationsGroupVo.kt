/*
 * Groups height-ruler children, which are read from entries with style "124", under one menu name.
 * The group's text serves as both the origin name and the group name, and a null text becomes an
 * empty string. Cloning copies the group and then rebuilds its child list, so each copy holds its
 * own rulers.
 */
package com.ralsavex.module.searchfilter.vo.filter

import androidx.annotation.Keep

import com.google.gson.JsonObject
import com.ralsavex.module.searchfilter.utils.getJsonStringOrNull
import com.ralsavex.module.searchfilter.vo.ISearchFilterQuickMenuBtnVo

/**
 * 身高筛选组件
 */
@Keep
class FilterQuickHeightRecommendationsGroupVo(jsonObject: JsonObject) :
    FilterViewGroupVo<FilterViewVo>(jsonObject),
    FilterViewVo.SelectedKeyValueCmdProvider,
    Cloneable,
    ISearchFilterQuickMenuBtnVo,
    FilterViewVo.OriginNameProvider {
    override val menuName: String? = jsonObject.getJsonStringOrNull("menuName")

    /**
     * 克隆方法
     * 子项走克隆方法，独立创建，互不影响
     */
    public override fun clone(): FilterQuickHeightRecommendationsGroupVo {
        // Replacing child gives the copy a fresh list of cloned rulers. As a result, ruler state
        // such as tempHeight set on one copy does not show in the other.
        val cur = super.clone() as FilterQuickHeightRecommendationsGroupVo
        cur.child = deepCloneChildList()
        return cur
    }

    /**
     * 仅被clone方法调用
     *
     * @return 深克隆后的 child list
     */
    @Throws(CloneNotSupportedException::class)
    private fun deepCloneChildList(): MutableList<FilterViewVo> {
        val cloneChild: MutableList<FilterViewVo> = mutableListOf()
        for (item in child) {
            // Only FilterQuickHeightRulerVo items are copied; a child of any other type is left
            // out of the clone.
            if (item is FilterQuickHeightRulerVo) {
                cloneChild.add(item.clone())
            }
        }
        return cloneChild
    }

    override fun processChildJsonObject(style: String, childJsonObject: JsonObject) {
        when (style) {
            "124" -> {
                child.add(FilterQuickHeightRulerVo(childJsonObject))
            }
        }
    }

    override val originName: String
        get() = text ?: ""

    override val groupName: String
        get() {
            return originName
        }
}
