/*
 * Groups quick-filter range options parsed from JSON: style "114" children become range buttons,
 * style "113" children become range inputs, and other styles are ignored. Its text serves as both
 * originName and groupName. clone copies the group through the base clone and then swaps in a list
 * of cloned children.
 */
package com.ralsavex.module.searchfilter.vo.filter

import androidx.annotation.Keep
import com.google.gson.JsonObject
import com.ralsavex.module.searchfilter.utils.getJsonStringOrEmpty
import com.ralsavex.module.searchfilter.utils.getJsonStringOrNull
import com.ralsavex.module.searchfilter.vo.ISearchFilterQuickMenuBtnVo

@Keep
internal class FilterQuickRangeGroupVo(jsonObject: JsonObject) :
    FilterViewGroupVo<FilterViewVo>(jsonObject), FilterViewVo.SelectedKeyValueCmdProvider, Cloneable,
    ISearchFilterQuickMenuBtnVo,
    FilterViewVo.OriginNameProvider {

    val title = jsonObject.getJsonStringOrEmpty("title")
    public override val menuName = jsonObject.getJsonStringOrNull("menuName")

    public override val groupName: String
        get() = originName

    public override val originName: String
        get() = text

    protected override fun processChildJsonObject(style: String, childJsonObject: JsonObject) {
        if ("114" == style) {
            this.child.add(FilterQuickRangeButtonVo(childJsonObject))
        } else if ("113" == style) {
            this.child.add(FilterQuickRangeInputVo(childJsonObject))
        }
    }

    /**
     * 深克隆
     */
    public override fun clone(): FilterQuickRangeGroupVo {
        return (super.clone() as FilterQuickRangeGroupVo).apply {
            // Replaces the copy's child list with fresh clones of each item, so edits to a copied
            // child do not reach the original's children.
            this.child = deepCloneChildList()
        }
    }

    @Throws(CloneNotSupportedException::class)
    private fun deepCloneChildList(): MutableList<FilterViewVo> {
        val newList = ArrayList<FilterViewVo>(this.child.size)
        // Only range buttons and range inputs are cloned; any other item type is left out of the
        // copy, matching the two styles processChildJsonObject creates.
        for (itemVo in this.child) {
            if (itemVo is FilterQuickRangeButtonVo) {
                newList.add(itemVo.clone())
            } else if (itemVo is FilterQuickRangeInputVo) {
                newList.add(itemVo.clone())
            }
        }
        return newList
    }
}
