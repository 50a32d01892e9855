/*
 * A button that opens the full filter panel. It has no fields beyond the base class and always
 * reports the fixed origin name "筛选".
 */
package com.ralsavex.module.searchfilter.vo.filter

import androidx.annotation.Keep
import com.google.gson.JsonObject
import com.ralsavex.module.searchfilter.vo.filter.FilterViewVo.OriginNameProvider

/**
 * Label: 筛选-打开筛选框按钮
 */
@Keep
class FilterCoreOpenAllVo : FilterViewVo, OriginNameProvider {

    constructor(jsonObject: JsonObject) : super(jsonObject)

    /**
     * A fixed value, independent of the JSON.
     */
    override val originName: String
        get() = "筛选"
}
