/*
 * Models a single quick-filter radio button parsed from JSON, adding optional display fields and a
 * location-permission check to the FilterViewVo base. Its text serves as originName and, in
 * loadSelectedText, as the group name, so each entry is keyed by the button itself.
 * Key/value/command loading and select-type refresh keep the base behaviour unchanged.
 */
package com.ralsavex.module.searchfilter.vo.filter

import androidx.annotation.Keep
import com.google.gson.JsonObject
import com.ralsavex.module.searchfilter.utils.getJsonStringOrNull
import com.ralsavex.module.searchfilter.vo.SearchFilterRequestSet
import com.ralsavex.module.searchfilter.vo.SearchFilterRequestTextItemVo
import com.ralsavex.module.searchfilter.vo.SearchFilterTextHashSet

@Keep
open class FilterQuickRadioButtonVo(jsonObject: JsonObject) : FilterViewVo(jsonObject),
    FilterViewVo.SelectedKeyValueCmdProvider, FilterViewVo.OriginNameProvider {

    companion object {
        public const val ADDRESS_TYPE_NO_LOCATION: String = "1"
    }

    val showAnimationType = jsonObject.getJsonStringOrNull("showAnimationType")

    val addressType = jsonObject.getJsonStringOrNull("addressType")

    val rtImgCornerMark = jsonObject.getJsonStringOrNull("rtImgCornermark")

    public override val originName: String
        get() = text

    public override fun loadSelectedKeyValueCmd(set: SearchFilterRequestSet) {
        super.loadSelectedKeyValueCmd(set)
    }

    /**
     * Ignores the groupName argument; a selected button is passed to add and an unselected one to
     * addDelete, with the same entry built either way.
     */
    override fun loadSelectedText(groupName: String?, set: SearchFilterTextHashSet) {
        if (isSelected) {
            val vo = SearchFilterRequestTextItemVo.Builder(
                text, text, value, selectType, stateChangeTimestamp
            ).build()
            set.add(vo)
        } else {
            val vo = SearchFilterRequestTextItemVo.Builder(
                text, text, value, selectType, stateChangeTimestamp
            ).build()
            set.addDelete(vo)
        }
    }

    /**
     * True only when addressType equals ADDRESS_TYPE_NO_LOCATION; a missing addressType (null)
     * gives false, since Kotlin's == on a nullable String is null-safe.
     */
    public fun needRequestLocationPermission(): Boolean {
        return ADDRESS_TYPE_NO_LOCATION == addressType
    }

    public override fun refreshSelectType(set: Set<String>) {
        super.refreshSelectType(set)
    }


}
