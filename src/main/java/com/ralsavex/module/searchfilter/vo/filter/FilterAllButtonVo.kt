/*
 * Holds one filter button parsed from JSON and supplies it to the two-line button view, the reset
 * logic and the request and display-text builders. Reset, selection refresh and request output
 * come from the default bodies of SearchFilterDefaultable and SelectedKeyValueCmdProvider. Each
 * override here delegates explicitly to one of those interfaces, which gives subclasses a single
 * method to replace. toJsonObject writes the button back into the same keys it reads, and
 * fromMenuButtonItem builds a button from a menu item by going through the normal JSON
 * constructor.
 */
package com.ralsavex.module.searchfilter.vo.filter

import androidx.annotation.CallSuper
import androidx.annotation.Keep

import com.google.gson.JsonObject
import com.ralsavex.module.searchfilter.utils.getJsonStringOrDefault
import com.ralsavex.module.searchfilter.utils.getJsonStringOrNull
import com.ralsavex.module.searchfilter.view.TwoLineButton
import com.ralsavex.module.searchfilter.vo.SearchFilterRequestSet
import com.ralsavex.module.searchfilter.vo.SearchFilterTextHashSet

/**
 * 超级全局筛选请求体中的按钮
 *
 */
@Keep
open class FilterAllButtonVo(jsonObject: JsonObject) : FilterViewVo(jsonObject),
    FilterViewVo.SearchFilterDefaultable, FilterViewVo.SelectedKeyValueCmdProvider,
    TwoLineButton.TwoLineButtonDataProvider {

    /**
     * Only the exact string "wide" makes isWide true; the raw value is kept so toJsonObject can
     * write it back.
     */
    private val width: String? = jsonObject.getJsonStringOrNull("width")

    override val subText: String? = jsonObject.getJsonStringOrNull("subText")

    /**
     * The fallback "0" keeps buttons without the field enabled.
     */
    private var disabled: String = jsonObject.getJsonStringOrDefault("disabled", "0")

    private var refresh: String? = jsonObject.getJsonStringOrNull("refresh")

    val addressType: String? = jsonObject.getJsonStringOrNull("addressType")

    val isWide = "wide" == width

    /**
     * 只要 disabled 不等于1，就是可以点的
     */
    override val isEnabled: Boolean
        get() {
            return disabled != "1"
        }

    @CallSuper
    override fun doUnselected() {
        super<SearchFilterDefaultable>.doUnselected()
    }

    /**
     * Only the exact string "1" asks for a refresh; null or any other value gives false.
     */
    fun needRefresh(): Boolean {
        return "1" == refresh
    }

    override fun setToUnselected(skipSelectType: Set<String>?) {
        super<SearchFilterDefaultable>.setToUnselected(skipSelectType)
    }

    override fun refreshSelectType(autoSelectValueSet: Set<String>) {
        super<SelectedKeyValueCmdProvider>.refreshSelectType(autoSelectValueSet)
    }

    override fun loadSelectedText(groupName: String?, set: SearchFilterTextHashSet) {
        super<SelectedKeyValueCmdProvider>.loadSelectedText(groupName, set)
    }

    override fun loadSelectedKeyValueCmd(set: SearchFilterRequestSet) {
        super<SelectedKeyValueCmdProvider>.loadSelectedKeyValueCmd(set)
    }

    fun needRequestLocationPermission():Boolean{
        return ADDRESS_TYPE_REQUEST_LOCATION == addressType
    }

    /**
     * Optional fields are written only when non-null, and disabled only when it is "1", so an
     * enabled button omits the key. State always comes from the current isSelected, so a selected
     * button writes "1".
     */
    fun toJsonObject(): JsonObject {
        val json = JsonObject()
        json.addProperty("text", text)
        key?.let { json.addProperty("key", it) }
        value?.let { json.addProperty("value", it) }
        cmd?.let { json.addProperty("cmd", it) }
        type?.let { json.addProperty("type", it) }
        pt?.let { json.addProperty("pt", it) }
        subText?.let { json.addProperty("subText", it) }
        refresh?.let { json.addProperty("refresh", it) }
        width?.let { json.addProperty("width", it) }
        if(disabled == "1"){
            json.addProperty("disabled", disabled)
        }
        addressType?.let {
            json.addProperty("addressType",it)
        }
        json.addProperty("state", if (isSelected) "1" else "0")
        return json
    }

    companion object{
        /**
         * 点击地址时需要请求系统地址权限
         */
        const val ADDRESS_TYPE_REQUEST_LOCATION = "1"

        /**
         * Copies the menu item's key, value, text, cmd and selection into JSON with style "224",
         * so the fields parse the same way as for a server-sent button.
         */
        fun fromMenuButtonItem(menuItem: FilterMenuButtonItemVo): FilterAllButtonVo {
            return FilterAllButtonVo(
                JsonObject().apply {
                    addProperty("style", "224")
                    addProperty("key", menuItem.key)
                    addProperty("value", menuItem.value)
                    addProperty("text", menuItem.text)
                    addProperty("cmd", menuItem.cmd)
                    addProperty("state", if (menuItem.isSelected) "1" else "0")
                })
        }
    }
}
