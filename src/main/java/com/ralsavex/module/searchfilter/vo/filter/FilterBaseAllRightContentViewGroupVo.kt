/*
 * Abstract base for titled filter groups with a width and an expand or collapse state read from
 * JSON. It also separately records whether the user collapsed the group themselves, as opposed to
 * the code collapsing it.
 */
package com.ralsavex.module.searchfilter.vo.filter

import androidx.annotation.Keep
import com.google.gson.JsonObject
import com.ralsavex.module.searchfilter.utils.getJsonStringOrEmpty
import com.ralsavex.module.searchfilter.utils.getJsonStringOrNull
import com.ralsavex.module.searchfilter.vo.IFilterWidth

@Keep
abstract class FilterBaseAllRightContentViewGroupVo<T : FilterViewVo>(
    jsonObject: JsonObject,
    autoProcessJsonChildArray: Boolean = true
) : FilterViewGroupVo<T>(jsonObject, autoProcessJsonChildArray), FilterViewVo.SearchFilterDefaultable, IFilterWidth {

    companion object {
        const val STATE_EXPAND = "1"
        const val STATE_PICKUP = "0"
    }

    val title = jsonObject.getJsonStringOrEmpty("title")

    /**
     * Only "1" counts as expanded; null, "0" or any other value reads as collapsed.
     */
    private var expandState: String? = jsonObject.getJsonStringOrNull("expandState")

    /**
     * Set only by a user-initiated collapse and cleared by `setExpand`.
     */
    var userWantPickup = false

    override val width: String? = jsonObject.getJsonStringOrNull("width")

    override val groupName: String?
        get() = title

    fun isExpand(): Boolean {
        return STATE_EXPAND == expandState
    }

    fun setExpand() {
        expandState = STATE_EXPAND
        userWantPickup = false
    }

    /**
     * A collapse not from the user leaves `userWantPickup` as it was, so an earlier user choice
     * survives.
     */
    fun setPickup(fromUser: Boolean) {
        expandState = STATE_PICKUP
        if (fromUser) {
            userWantPickup = true
        }
    }
}
