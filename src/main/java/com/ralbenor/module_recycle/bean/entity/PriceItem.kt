package com.ralbenor.module_recycle.bean.entity

/**
 *功能：配置价格
 */
data class PriceItem(
        val text: String? = "",
        val symbol: String? = "",
        val price: String
)
