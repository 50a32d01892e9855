/*
 * Models the core-area filter item, holding an area id and display text that falls back to "区域".
 * That same label serves as its origin name.
 */
package com.ralsavex.module.searchfilter.vo.filter

import androidx.annotation.CallSuper
import androidx.annotation.Keep
import com.google.gson.JsonObject

/**
 * 核心区域vo
 */
@Keep
class FilterCoreAreaVo(jsonObject: JsonObject) : FilterViewVo(jsonObject),
    FilterViewVo.OriginNameProvider, FilterViewVo.SearchFilterDefaultable {

    //核心区域对应的id
    var areaId: String? = null

    /**
     * 显示内容
     */
    var showText: String? = null
        get() = field ?: "区域"

    val menuName: String = "区域"

    override val originName: String
        get() = menuName

    @CallSuper
    override fun doUnselected() {
        super.doUnselected()
    }
}
