/*
 * Range preset button that adds optional min, max and unit strings from JSON to the menu button
 * item and builds its label from the text plus the unit fields.
 */
package com.ralsavex.module.searchfilter.vo.filter

import androidx.annotation.Keep
import com.google.gson.JsonObject
import com.ralsavex.module.searchfilter.utils.PriceUnitConverter
import com.ralsavex.module.searchfilter.utils.getJsonStringOrNull

@Keep
class FilterCoreRangeButtonVo(jsonObject: JsonObject) :
    FilterMenuButtonItemVo(jsonObject),
    Cloneable,
    RangeButtonDisplayTextProvider {

    val minValue: String?
    val maxValue: String?
    val unitValue: String?
    val unitText: String?

    init {
        minValue = jsonObject.getJsonStringOrNull("minValue")
        maxValue = jsonObject.getJsonStringOrNull("maxValue")
        unitValue = jsonObject.getJsonStringOrNull("unitValue")
        unitText = jsonObject.getJsonStringOrNull("unitText")
    }

    /**
     * PriceUnitConverter turns text, unitValue and unitText into the shown label, and any of them
     * may be null here.
     */
    override val displayText: String?
        get() {
            return PriceUnitConverter.convertButtonText(text, unitValue, unitText)
        }

    /**
     * Goes through FilterMenuButtonItemVo.clone and casts, relying on that clone to return an
     * object of this runtime class.
     */
    public override fun clone(): FilterCoreRangeButtonVo {
        return super<FilterMenuButtonItemVo>.clone() as FilterCoreRangeButtonVo
    }
}
