/*
 * Models a titled filter group that builds its children only from style "224" child entries and
 * can name a network request to run. It also remembers which menu items the user deselected. When
 * selections are exported, `loadSelectedKeyValueCmd` adds a delete entry for each remembered item
 * after the parent's own entries. `syncDeleteChild` must be called on each select or deselect to
 * keep that set current.
 */
package com.ralsavex.module.searchfilter.vo.filter

import androidx.annotation.Keep
import com.google.gson.JsonObject
import com.ralsavex.module.searchfilter.utils.getJsonStringOrEmpty
import com.ralsavex.module.searchfilter.utils.getJsonStringOrNull
import com.ralsavex.module.searchfilter.vo.SearchFilterRequestItemVo
import com.ralsavex.module.searchfilter.vo.SearchFilterRequestSet

/**
 * 标题多选组，子项只接收style为"224"的按钮
 */
@Keep
class FilterAllTitleMultiSelectViewGroupVo(jsonObject: JsonObject) :
    FilterViewGroupVo<FilterAllButtonVo>(jsonObject) {

    val title = jsonObject.getJsonStringOrEmpty("title")
    val requestNetwork = jsonObject.getJsonStringOrNull("requestNetwork")
    val ui = jsonObject.getJsonStringOrNull("ui")

    var rightAllList: MutableList<FilterQuickBottomMenuLeftVo>? = null

    /**
     * Items the user has deselected; being a set, deselecting the same item twice records it once.
     */
    val deleteChild = mutableSetOf<FilterMenuButtonItemVo>()

    var requestNetworkSucceed = false

    override val groupName: String
        get() = title

    val requestNetworkApiName: String?
        get() = requestNetwork

    /**
     * The parent's entries are added first, then one delete per remembered item, each stamped with
     * the current time rather than the item's own change time.
     */
    override fun loadSelectedKeyValueCmd(set: SearchFilterRequestSet) {
        super.loadSelectedKeyValueCmd(set)
        deleteChild.forEach { child ->
            set.addDelete(
                SearchFilterRequestItemVo.Builder(
                    child.style, child.key, child.value,
                    child.cmd, child.selectType, child.pt, System.currentTimeMillis()
                ).setType(child.type).build()
            )
        }
    }

    /**
     * True only when `requestNetwork` is non-null and non-empty; for example "" gives false.
     */
    fun needRequestNetwork(): Boolean {
        return requestNetwork.isNullOrEmpty().not()
    }

    /**
     * Any child whose style is not "224" is silently dropped from the group.
     */
    override fun processChildJsonObject(style: String, childJsonObject: JsonObject) {
        if (style == "224") {
            child.add(FilterAllButtonVo(childJsonObject))
        }
    }

    /**
     * Reselecting an item takes it back out of the delete set, deselecting adds it; a null item
     * changes nothing.
     */
    fun syncDeleteChild(isSelect: Boolean, vo: FilterMenuButtonItemVo?) {
        if (vo == null) return
        if (isSelect) {
            deleteChild.remove(vo)
        } else {
            deleteChild.add(vo)
        }
    }
}
