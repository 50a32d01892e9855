/*
 * Holds one required key that, unlike sibling beans, has no default and cannot be null.
 */
package com.ralbenor.module_recycle.bean.entity

data class RecycleExchangeEvaPriceInfo(
    // 唯一标识 用来接口：获取评估报告详情页接口
    val unique_key: String
)
