/*
 * Holds one nullable string that defaults to null, so the no-argument constructor works.
 */
package com.ralbenor.module_recycle.bean.data

data class QueryOrderInfo(
        val limit_order_desc: String? = null
) {
}
