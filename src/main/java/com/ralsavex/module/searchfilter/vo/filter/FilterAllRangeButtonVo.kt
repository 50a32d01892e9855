/*
 * Range button on the all-filters page that keeps min, max and unit fields from its JSON. Its
 * displayText is recomputed on every read by PriceUnitConverter from text, unitValue and unitText.
 */
package com.ralsavex.module.searchfilter.vo.filter

import androidx.annotation.Keep

import com.google.gson.JsonObject
import com.ralsavex.module.searchfilter.utils.PriceUnitConverter
import com.ralsavex.module.searchfilter.utils.getJsonStringOrNull

/**
 * 全部页面的范围按钮
 */
@Keep
class FilterAllRangeButtonVo(jsonObject: JsonObject) : FilterAllButtonVo(jsonObject), RangeButtonDisplayTextProvider {
    val minValue = jsonObject.getJsonStringOrNull("minValue")
    val maxValue = jsonObject.getJsonStringOrNull("maxValue")
    val unitValue = jsonObject.getJsonStringOrNull("unitValue")
    val unitText = jsonObject.getJsonStringOrNull("unitText")

    override val displayText: String?
        get() = PriceUnitConverter.convertButtonText(text, unitValue, unitText)
}
