/*
 * The price-range filter item, with every field taken from the base FilterViewVo JSON constructor.
 */
package com.ralsavex.module.searchfilter.vo.filter

import androidx.annotation.Keep
import com.google.gson.JsonObject

/**
 * Label: 筛选-价格区间
 */
@Keep
class FilterCorePriceItemVo : FilterViewVo {
    constructor(jsonObject: JsonObject) : super(jsonObject)
}
