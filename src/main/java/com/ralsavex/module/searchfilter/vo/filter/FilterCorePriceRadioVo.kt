/*
 * Models a three-state price sort control parsed from JSON, holding a menu name and a list of
 * child items. The order field picks the active child: descending maps to child 0 and ascending to
 * child 1, so the JSON must list them in that order. The setOrder methods change the selected flag
 * and the order together. The request and text loaders emit only the active child, as an add when
 * selected and as a delete otherwise. refreshOrderFromChild rebuilds the order from the children's
 * own selected flags.
 */
package com.ralsavex.module.searchfilter.vo.filter

import androidx.annotation.Keep
import com.google.gson.JsonObject
import com.ralsavex.module.searchfilter.utils.getJsonStringOrEmpty
import com.ralsavex.module.searchfilter.vo.SearchFilterRequestItemVo
import com.ralsavex.module.searchfilter.vo.SearchFilterRequestSet
import com.ralsavex.module.searchfilter.vo.SearchFilterRequestTextItemVo
import com.ralsavex.module.searchfilter.vo.SearchFilterTextHashSet
import com.ralsavex.module.searchfilter.vo.filter.FilterViewVo.OriginNameProvider
import com.ralsavex.module.searchfilter.vo.filter.FilterViewVo.SearchFilterDefaultable

@Keep
class FilterCorePriceRadioVo(jsonObject: JsonObject)
    : FilterViewVo(jsonObject)
    , FilterViewVo.SelectedKeyValueCmdProvider
    , SearchFilterDefaultable
    , OriginNameProvider {
    companion object {
        const val ORDER_NONE = 0
        const val ORDER_ASC = 1
        const val ORDER_DESC = 2
    }

    // The setter is private so order changes only through the setOrder methods, which keep it in
    // step with the selected flag.
    var order: Int = ORDER_NONE
        private set
    val menuName: String
    private val child: MutableList<FilterCorePriceItemVo> = mutableListOf()

    init {
        menuName = jsonObject.getJsonStringOrEmpty("menuName")

        // get("child") returns null when the key is absent, in which case no children are
        // parsed.
        if (jsonObject.get("child")?.isJsonArray == true) {
            val childCorePriceJsonArray = jsonObject.getAsJsonArray("child")
            childCorePriceJsonArray?.forEach {
                // Non-object array entries are skipped instead of failing the parse, so the child
                // indices used below count only object entries.
                if (!it.isJsonObject) return@forEach
                val childCorePrice = FilterCorePriceItemVo(it.asJsonObject ?: return@forEach)
                child.add(childCorePrice)
            }
        }
    }

    // Example: ORDER_ASC (1) returns child[1]. With fewer than two children getOrNull gives null,
    // and then every caller below does nothing.
    private fun getEnabledChild(): FilterCorePriceItemVo? = when (order) {
        ORDER_NONE -> null
        ORDER_ASC -> child.getOrNull(1)
        ORDER_DESC -> child.getOrNull(0)
        else -> null
    }

    override fun doUnselected() {
        super<SearchFilterDefaultable>.doUnselected()
        // 重置顺序至无排序
        setOrderNone()
    }

    override val originName: String
        get() = menuName

    override fun loadSelectedKeyValueCmd(set: SearchFilterRequestSet) {
        // doUnselected 会重置顺序至无排序，所以这里读取 getEnabledChild
        val enabledChild = getEnabledChild() ?: return
        if (isSelected) {
            set.add(SearchFilterRequestItemVo.Builder(
                enabledChild,
                stateChangeTimestamp
            ).build())
        } else {
            // This branch is reached only if the selected flag was cleared without setOrderNone,
            // because setOrderNone also resets order and makes the early return above fire.
            set.addDelete(SearchFilterRequestItemVo.Builder(
                enabledChild,
                stateChangeTimestamp
            ).build())
        }
    }

    override fun loadSelectedText(groupName: String?, set: SearchFilterTextHashSet) {
        // doUnselected 会重置顺序至无排序，所以这里读取 getEnabledChild
        val enabledChild = getEnabledChild() ?: return
        if (isSelected) {
            set.add(
                SearchFilterRequestTextItemVo.Builder(
                    originName,
                    enabledChild.text,
                    enabledChild.value,
                    enabledChild.selectType,
                    stateChangeTimestamp
                ).build()
            )
        } else {
            set.addDelete(
                SearchFilterRequestTextItemVo.Builder(
                    originName,
                    enabledChild.text,
                    enabledChild.value,
                    enabledChild.selectType,
                    stateChangeTimestamp
                ).build()
            )
        }
    }

    fun refreshOrderFromChild() {
        // 从子项目中刷新顺序
        val size = child.size
        // Only the first selected child counts. A selected child at index 2 or later ends the scan
        // without changing order, and if no child is selected the order keeps its old value.
        for (i in 0 until size) {
            if (child[i].isSelected) {
                when (i) {
                    0 -> setOrderDesc()
                    1 -> setOrderAsc()
                }
                return
            }
        }
    }

    override fun refreshSelectType(autoSelectValueSet: Set<String>) {
        // Nothing changes when no child is active. Otherwise the active child's selectType becomes
        // "0" if its value is in the set, else "1".
        getEnabledChild()?.selectType = (
            if (autoSelectValueSet.contains(getEnabledChild()?.value)) {
                "0"
            } else {
                "1"
            }
        )
    }

    fun setOrderAsc() {
        setSelected(true)
        order = ORDER_ASC
    }

    fun setOrderDesc() {
        setSelected(true)
        order = ORDER_DESC
    }

    fun setOrderNone() {
        setSelected(false)
        order = ORDER_NONE
    }

    override fun setToUnselected(selectedTypeSet: Set<String>?) {
        super<SearchFilterDefaultable>.setToUnselected(selectedTypeSet)
    }
}
