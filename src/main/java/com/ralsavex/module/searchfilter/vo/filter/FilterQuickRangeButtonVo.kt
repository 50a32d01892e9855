/*
 * Models a quick-filter range option read from JSON, holding optional min, max and unit strings,
 * and derives its button label from text and unit fields through PriceUnitConverter.
 */
package com.ralsavex.module.searchfilter.vo.filter

import androidx.annotation.Keep
import com.google.gson.JsonObject
import com.ralsavex.module.searchfilter.utils.PriceUnitConverter
import com.ralsavex.module.searchfilter.utils.getJsonStringOrNull

@Keep
internal class FilterQuickRangeButtonVo(jsonObject: JsonObject) : FilterMenuButtonItemVo(jsonObject),
    Cloneable, RangeButtonDisplayTextProvider {

    val minValue = jsonObject.getJsonStringOrNull("minValue")
    val maxValue = jsonObject.getJsonStringOrNull("maxValue")
    val unitValue = jsonObject.getJsonStringOrNull("unitValue")
    val unitText = jsonObject.getJsonStringOrNull("unitText")


    public override fun clone(): FilterQuickRangeButtonVo {
        return super<FilterMenuButtonItemVo>.clone() as FilterQuickRangeButtonVo
    }

    /**
     * Recomputed on every access rather than stored, so the label always reflects the current
     * text.
     */
    public override val displayText: String?
        get() = PriceUnitConverter.convertButtonText(text, unitValue, unitText)
}
