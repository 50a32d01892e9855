/*
 * Reads three optional image URLs, one per state (normal, selected, disabled), from a filter menu
 * button's JSON and supplies them to ImgButton; each property is nullable.
 */
package com.ralsavex.module.searchfilter.vo.filter

import androidx.annotation.Keep
import com.google.gson.JsonObject
import com.ralsavex.module.searchfilter.utils.getJsonStringOrNull
import com.ralsavex.module.searchfilter.view.ImgButton

@Keep
internal open class FilterQuickMenuImgButtonVo(jsonObject: JsonObject) : FilterMenuButtonItemVo(jsonObject),
    Cloneable, ImgButton.ImgButtonDataProvider {

    override val leftImgNormalUrl: String? = jsonObject.getJsonStringOrNull("imgUrl")
    override val leftImgSelectedUrl: String? = jsonObject.getJsonStringOrNull("activeImgUrl")
    override val leftImgDisabledUrl: String? = jsonObject.getJsonStringOrNull("disableImgUrl")

    /**
     * Calls the FilterMenuButtonItemVo clone explicitly and narrows the result, so callers get
     * this type without a cast; the cast fails if that clone returns another class.
     */
    public override fun clone(): FilterQuickMenuImgButtonVo {
        return super<FilterMenuButtonItemVo>.clone() as FilterQuickMenuImgButtonVo
    }
}
