/*
 * Holds compile-time string constants for filter type keys; being const val, each value is inlined
 * wherever it is used, so a changed string takes effect only in recompiled dependent code.
 */
package com.ralsavex.module.searchfilter.constant

/**
 *@className com.ralsavex.module.searchfilter.constant.SearchFilterType
 *@description 框架参数 - 类型 - ENUM
 */
object SearchFilterType {

    const val TYPE_HOT_RANK_LIST = "hotRankList"

    const val TYPE_CATE = "cate"

    const val TYPE_BRAND = "brand"

    const val TYPE_MODEL = "model"

    const val TYPE_MODEL_FILTER = "modelFilter"

    const val TYPE_SYS_CATE_WALL = "sysCateWall"

    const val TYPE_PRICE_INPUT = "priceInput"

    const val TYPE_STANDARD_PROPERTIES = "standardProperties"

}
