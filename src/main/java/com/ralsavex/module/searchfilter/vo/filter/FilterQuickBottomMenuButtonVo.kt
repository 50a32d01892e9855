/*
 * Models a bottom-menu button whose children are left-side panels read from the JSON. Only
 * children with style "118" are kept, and each becomes a FilterQuickBottomMenuLeftVo. The menu
 * name also serves as the group name and the origin name. A non-empty requestNetwork value marks
 * the menu as needing a network request, and getRequestNetworkApiName returns that raw value.
 */
package com.ralsavex.module.searchfilter.vo.filter

import androidx.annotation.Keep

import com.google.gson.JsonObject
import com.ralsavex.module.searchfilter.utils.getJsonStringOrEmpty
import com.ralsavex.module.searchfilter.utils.getJsonStringOrNull
import com.ralsavex.module.searchfilter.vo.ISearchFilterQuickMenuBtnVo

@Keep
class FilterQuickBottomMenuButtonVo(
    jsonObject: JsonObject
) : FilterViewGroupVo<FilterQuickBottomMenuLeftVo>(jsonObject),
    ISearchFilterQuickMenuBtnVo,
    FilterViewVo.SelectedKeyValueCmdProvider, FilterViewVo.OriginNameProvider {

    /**
     * Falls back to an empty string when absent, so groupName and originName are never null.
     */
    override val menuName: String = jsonObject.getJsonStringOrEmpty("menuName") // ISearchFilterQuickMenuBtnVo实现
    val requestNetwork: String? = jsonObject.getJsonStringOrNull("requestNetwork")
    val ui: String? = jsonObject.getJsonStringOrNull("ui")

    /**
     * Starts false, and nothing in this class changes it.
     */
    var requestNetworkSucceed = false

    override val groupName: String
        get() {
            return menuName
        }

    override fun processChildJsonObject(style: String, childJsonObject: JsonObject) {
        when (style) {
            "118" -> {
                child.add(FilterQuickBottomMenuLeftVo(childJsonObject))
            }
        }
    }

    override fun ensureChild(): Boolean = false

    override val originName: String
        get() = menuName

    fun needRequestNetwork() = !requestNetwork.isNullOrEmpty()

    fun getRequestNetworkApiName() = requestNetwork
}
