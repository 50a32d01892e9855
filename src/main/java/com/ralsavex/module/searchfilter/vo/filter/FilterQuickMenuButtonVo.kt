/*
 * Parses a quick menu button and its child items from JSON, then forwards selection, text and
 * select-type work to each child. The constructor builds the child list from the "child" array.
 * Entries with style 126 become address items and all others plain menu button items, so the
 * forwarding methods treat both kinds alike.
 */
package com.ralsavex.module.searchfilter.vo.filter

import androidx.annotation.Keep

import com.google.gson.JsonObject
import com.ralsavex.module.searchfilter.utils.getJsonStringOrEmpty
import com.ralsavex.module.searchfilter.vo.ISearchFilterQuickMenuBtnVo
import com.ralsavex.module.searchfilter.vo.SearchFilterRequestSet
import com.ralsavex.module.searchfilter.vo.SearchFilterTextHashSet

@Keep
class FilterQuickMenuButtonVo(jsonObject: JsonObject) :
    FilterViewVo(jsonObject),
    ISearchFilterQuickMenuBtnVo,
    FilterViewVo.SelectedKeyValueCmdProvider,
    FilterViewVo.OriginNameProvider {

    override val menuName = jsonObject.getJsonStringOrEmpty("menuName")

    override val originName: String
        get() = menuName

    /**
     * 子项列表，style 为 126 时为 [FilterQuickMenuAddressItemVo]
     */
    val child: MutableList<FilterMenuButtonItemVo> = mutableListOf()

    init {
        // A missing "child" key yields null from JsonObject.get, so the result is checked for null
        // before the isJsonArray call.
        val jsonArray = jsonObject.get("child")
        // A missing or non-array child entry leaves the list empty.
        if (jsonArray != null && jsonArray.isJsonArray) {
            jsonArray.asJsonArray.forEach { jsonElement ->
                if (!jsonElement.isJsonObject) return@forEach
                val jsonObjectChild = jsonElement.asJsonObject

                val filterVo = if (jsonObjectChild.getJsonStringOrEmpty("style") == "126") {
                    FilterQuickMenuAddressItemVo(jsonObjectChild)
                } else {
                    FilterMenuButtonItemVo(jsonObjectChild)
                }
                // Children keep the order of the JSON array.
                child.add(filterVo)
            }
        }
    }

    override fun loadSelectedKeyValueCmd(set: SearchFilterRequestSet) {
        child.forEach { it.loadSelectedKeyValueCmd(set) }
    }

    override fun loadSelectedText(groupName: String?, set: SearchFilterTextHashSet) {
        // The groupName argument is ignored. Children get this button's menuName instead.
        child.forEach { it.loadSelectedText(menuName, set) }
    }

    override fun refreshSelectType(autoSelectValueSet: Set<String>) {
        child.forEach { it.refreshSelectType(autoSelectValueSet) }
    }
}
