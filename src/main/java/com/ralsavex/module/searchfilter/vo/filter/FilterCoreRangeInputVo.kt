/*
 * Range input with no fields of its own; it only makes clone public and narrows its return type to
 * this class.
 */
package com.ralsavex.module.searchfilter.vo.filter

import androidx.annotation.Keep
import com.google.gson.JsonObject

@Keep
class FilterCoreRangeInputVo(jsonObject: JsonObject) :
    FilterBaseRangeInputVo(jsonObject),
    Cloneable {

    public override fun clone(): FilterCoreRangeInputVo {
        return super.clone() as FilterCoreRangeInputVo
    }
}
