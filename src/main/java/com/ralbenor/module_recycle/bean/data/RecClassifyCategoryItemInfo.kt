/*
 * Holds two nullable strings, both null by default, so either can be omitted.
 */
package com.ralbenor.module_recycle.bean.data

data class RecClassifyCategoryItemInfo(
        val category_id: String? = null,
        val category_name: String? = null
) {
}
