/*
 * Holds two optional strings, add and add_price_zh, both defaulting to null.
 */
package com.ralbenor.module_recycle.bean.data

data class SubmitAddPriceZh(
        val add: String? = null,
        val add_price_zh: String? = null
)
