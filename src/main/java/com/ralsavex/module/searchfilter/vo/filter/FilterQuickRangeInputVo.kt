/*
 * Range input for the quick filter that inherits all parsing from FilterBaseRangeInputVo and only
 * narrows clone's return type.
 */
package com.ralsavex.module.searchfilter.vo.filter

import androidx.annotation.Keep
import com.google.gson.JsonObject

@Keep
internal class FilterQuickRangeInputVo(jsonObject: JsonObject) : FilterBaseRangeInputVo(jsonObject),
    Cloneable {

    @Throws(CloneNotSupportedException::class)
    public override fun clone(): FilterQuickRangeInputVo {
        return super.clone() as FilterQuickRangeInputVo
    }
}
